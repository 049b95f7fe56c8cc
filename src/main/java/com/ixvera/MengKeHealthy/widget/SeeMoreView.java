/*
 * Text view that, after measuring, replaces text longer than its line limit (2 unless a subclass
 * passes another) with a cut prefix, an ellipsis and a bold clickable 更多 link; clicking the link
 * shows the full text and keeps it unfolded. A setText from outside stores the new full text and
 * resets the folded and opened flags. The private show() raises mInner so its own setText calls
 * leave that state alone. New text is therefore folded again on its next measure.
 */
package com.ixvera.MengKeHealthy.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 超过几行就折叠、末尾带“更多”的文字，点“更多”展开全文
 */
public class SeeMoreView extends AppCompatTextView {

    private static final String MORE = "更多";
    private final int mMaxLines;
    private CharSequence mFullText;
    private boolean mFolded;
    private boolean mOpened;
    private boolean mInner;

    public SeeMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 2);
    }

    protected SeeMoreView(Context context, AttributeSet attrs, int maxLines) {
        super(context, attrs);
        mMaxLines = maxLines;
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mInner) {
            mFullText = text;
            mFolded = false;
            mOpened = false;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (mOpened || mFolded || layout == null || getLineCount() <= mMaxLines) {
            return;
        }
        // Cuts the full text where the last allowed line ends, less room for the link and the
        // ellipsis, and clamps at 0: a line end of 40 keeps 40 - 2 - 2 = 36 characters.
        int end = Math.max(0, layout.getLineEnd(mMaxLines - 1) - MORE.length() - 2);
        SpannableStringBuilder builder = new SpannableStringBuilder(mFullText.subSequence(0, end)).append("…");
        int start = builder.length();
        builder.append(MORE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mOpened = true;
                show(mFullText);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getCurrentTextColor());
                ds.setFakeBoldText(true);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mFolded = true;
        show(builder);
        // Measures again so the view's size fits the shortened text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void show(CharSequence text) {
        mInner = true;
        setText(text);
        mInner = false;
    }
}

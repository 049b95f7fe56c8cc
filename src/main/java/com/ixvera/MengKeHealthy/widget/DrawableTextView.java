/*
 * Builds a SpannableString in which the first match of each key gets a ClickableSpan in the given
 * color with no underline, then turns on link clicks for the view. A click passes the key's index
 * in keys and the key itself to the listener set with setProtocolClickeListner.
 */
package com.ixvera.MengKeHealthy.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字中指定字词变色且可点击的 TextView（如用户协议、#标签）
 */
public class DrawableTextView extends AppCompatTextView {

    private OnProtocolClickListener mListener;

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示 text，其中每个 keys[i] 首次出现处用 color 显示，点击时回调 (i, keys[i])
     */
    public DrawableTextView setTitle(Activity activity, int color, String text, String... keys) {
        SpannableString span = new SpannableString(text);
        for (int i = 0; i < keys.length; i++) {
            final int position = i;
            final String key = keys[i];
            // Only the first occurrence gets a span. A missing key is skipped but keeps its index:
            // with keys "A" and "B" and no "A" in the text, tapping "B" reports (1, "B").
            int start = text.indexOf(key);
            if (start < 0) {
                continue;
            }
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The listener is read at click time, so it may be set before or after
                    // setTitle.
                    if (mListener != null) {
                        mListener.onClick(position, key);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(span);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the default highlight drawn behind a pressed span.
        setHighlightColor(Color.TRANSPARENT);
        return this;
    }

    public void setProtocolClickeListner(OnProtocolClickListener listener) {
        mListener = listener;
    }

    public interface OnProtocolClickListener {
        void onClick(int position, String text);
    }
}

/*
 * Full-screen confirmation popup that inflates pop_worn and forwards cancel and submit taps to the
 * OnWornCallback given at construction. setButton relabels the two buttons. setTitle turns the
 * privacy-policy and user-agreement markers in the title's current text into links that open web
 * pages through Goto.toWebView. Neither button closes the popup, so dismissing it is up to the
 * callback or the caller.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.Goto;
import com.example.framwork.utils.ScreenUtils;

public class WornPopup extends PopupWindow {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.llyt_pop)
    LinearLayout llytPop;

    private View view;
    private Activity mContext;
    private OnWornCallback mOnWornCallback;

    public WornPopup(Activity context, OnWornCallback onWornCallback) {
        super(context);
        mContext = context;
        mOnWornCallback = onWornCallback;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_worn, null);
        ButterKnife.bind(this, view);
        // Tapping a button only notifies the callback, so the popup stays open and repeated taps
        // fire again.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWornCallback != null) {
                    mOnWornCallback.cancel();
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWornCallback != null) {
                    mOnWornCallback.submit();
                }
            }
        });

        setContentView(view);
        // With clipping disabled the window can extend past the screen. The height below relies on
        // this, since it adds the status and navigation bar heights to the screen height.
        setClippingEnabled(false);
        //设置动画
        setAnimationStyle(R.style.AppTheme);
        //设置宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ScreenUtils.getScreenHeight(mContext) + ScreenUtils.getStatusHeight(mContext) + ScreenUtils.getNavigationBarHeight(mContext));
        setFocusable(true);//设置获取焦点
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.findViewById(R.id.llyt_pop).getTop();
                v.findViewById(R.id.llyt_pop).getBottom();
                event.getY();
                event.getAction();
                // Touches are always consumed; the popup is closed only through its buttons
                return true;
            }
        });
    }

    public void setButton(String cancel, String submit) {
        tvCancel.setText(cancel);
        tvSubmit.setText(submit);
    }

    /**
     * Spans are built over the text tvTitle already shows. Both markers must occur in it:
     * otherwise indexOf returns -1 and setSpan rejects the negative start.
     */
    public void setTitle(String content) {
        String string = tvTitle.getText().toString();
        SpannableString spannableString = new SpannableString(string);
        MyClickText clickText1 = new MyClickText(mContext, 0);
        MyClickText clickText2 = new MyClickText(mContext, 1);
        // 6 is each marker's length, counting 《, four characters and 》. For example, a marker
        // found at index 10 gets a span from 10 to 16, end exclusive.
        spannableString.setSpan(clickText1, string.indexOf("《隐私政策》"), string.indexOf("《隐私政策》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickText2, string.indexOf("《用户协议》"), string.indexOf("《用户协议》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableString);
        // LinkMovementMethod is what delivers taps to the ClickableSpans. The transparent
        // highlight hides the press colour on a tapped span.
        tvTitle.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * TextView可点击部分
     */
    private class MyClickText extends ClickableSpan {
        private Context context;
        /**
         * 0 selects the privacy policy and any other value the user agreement, as read in onClick.
         */
        private int type;

        public MyClickText(Activity context, int position) {
            this.context = context;
            type = position;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The theme colour and the removed underline override the default link styling that
            // the superclass call applies.
            ds.setColor(context.getResources().getColor(R.color.colorTheme));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {

            // The page opens with the outer popup's mContext, not this span's own context field.
            if (type == 0) {
                //隐私政策
                Goto.toWebView(mContext, "隐私政策", Constants.AGREE_PRIVATE);
            } else {
                //用户协议
                Goto.toWebView(mContext, "用户协议", Constants.AGREE_USER);
            }

        }
    }

    public interface OnWornCallback {
        void cancel();

        void submit();
    }

}

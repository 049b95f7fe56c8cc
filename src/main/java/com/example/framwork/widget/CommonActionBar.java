/*
 * Builds a 48dp white title bar in code: a back icon at the start, a single-line title centered in
 * the bar, and a text button and an icon button at the end that stay hidden until set. Child views
 * are exposed through getters so callers can attach click listeners, and the setters reveal the
 * end views as they fill them.
 */
package com.example.framwork.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.framwork.R;

/**
 * 默认标题栏：左侧返回图标，中间标题，右侧文字或图标
 */
public class CommonActionBar extends RelativeLayout {

    private final ImageView leftRes;
    private final TextView centerTxt;
    private final TextView rightTxt;
    private final ImageView rightRes;

    public CommonActionBar(Context context) {
        super(context);
        // 48dp rounded to pixels, e.g. 144 px at density 3. It is used both for the bar and for
        // the square icon buttons.
        int height = dp(48);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        setBackgroundColor(Color.WHITE);

        leftRes = new ImageView(context);
        // A fixed id, so layouts and callers can find the back button with findViewById.
        leftRes.setId(R.id.left_res);
        // 12dp padding on each side leaves a 24dp icon inside the 48dp square.
        leftRes.setPadding(dp(12), dp(12), dp(12), dp(12));
        leftRes.setImageResource(R.mipmap.ic_back_black);
        LayoutParams leftParams = new LayoutParams(height, height);
        leftParams.addRule(ALIGN_PARENT_START);
        addView(leftRes, leftParams);

        centerTxt = new TextView(context);
        centerTxt.setTextColor(Color.parseColor("#333333"));
        centerTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerTxt.setSingleLine(true);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centered on the whole bar, not between the side views, so the title stays in the middle
        // whatever the side widths.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerTxt, centerParams);

        rightTxt = new TextView(context);
        rightTxt.setTextColor(Color.parseColor("#333333"));
        rightTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTxt.setGravity(Gravity.CENTER);
        rightTxt.setPadding(dp(12), 0, dp(12), 0);
        // Hidden until setRightText.
        rightTxt.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Both end views align to the parent end, so if both are shown they overlap, with
        // rightRes, added last, drawn on top.
        rightParams.addRule(ALIGN_PARENT_END);
        addView(rightTxt, rightParams);

        rightRes = new ImageView(context);
        rightRes.setPadding(dp(12), dp(12), dp(12), dp(12));
        rightRes.setVisibility(GONE);
        LayoutParams rightResParams = new LayoutParams(height, height);
        rightResParams.addRule(ALIGN_PARENT_END);
        addView(rightRes, rightResParams);
    }

    private int dp(int value) {
        // Same round-half-up conversion as DensityUtil.dip2px, using this view's resources.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ImageView getLeftRes() {
        return leftRes;
    }

    public ImageView getRightRes() {
        return rightRes;
    }

    public TextView getRightTxt() {
        return rightTxt;
    }

    public TextView getCenterTxt() {
        return centerTxt;
    }

    public void setCenterText(String text) {
        centerTxt.setText(text);
    }

    /**
     * 标题颜色（颜色资源 id）
     */
    public void setConterTextColor(int colorRes) {
        // Takes a color resource id, not a color int, and resolves it through ContextCompat.
        centerTxt.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setRightText(String text) {
        // Shows the text button, which is GONE until this is called.
        rightTxt.setVisibility(VISIBLE);
        rightTxt.setText(text);
    }

    public void setRightRes(int resId) {
        // Shows the icon button, which is GONE until this is called.
        rightRes.setVisibility(VISIBLE);
        rightRes.setImageResource(resId);
    }
}

// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter: a one-line text footer that
// SmartRefreshLayout shows below its content while the user pulls up, while it loads more and
// when there is no more data.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ClassicsFooter extends LinearLayout {

    private final TextView titleText;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setTextColor(0xff666666);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showPulling(false);
    }

    /** While dragging up: whether letting go now starts loading more. */
    public void showPulling(boolean releaseToLoad) {
        titleText.setText(releaseToLoad ? "释放立即加载" : "上拉加载更多");
    }

    public void showLoading() {
        titleText.setText("正在加载...");
    }

    public void showNoMoreData() {
        titleText.setText("没有更多数据了");
    }

    /** Primary color is the background, accent color the text. */
    public void setColors(int primary, int accent) {
        setBackgroundColor(primary);
        titleText.setTextColor(accent);
    }
}

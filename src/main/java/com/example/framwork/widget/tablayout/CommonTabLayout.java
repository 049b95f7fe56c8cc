/*
 * A horizontal bar of equal-width tabs, each a vertical LinearLayout with an icon above a
 * single-line title. setTabData copies the entries, rebuilds every child view and selects tab 0.
 * updateTabSelection walks the children by index and relies on each one holding the ImageView at
 * index 0 and the TextView at index 1. A click on a different tab changes the selection and calls
 * onTabSelect, and a click on the current tab calls onTabReselect; setCurrentTab changes only the
 * look. tabEntities and the child views share indexes, so the two are rebuilt together.
 */
package com.example.framwork.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.framwork.widget.tablayout.listener.CustomTabEntity;
import com.example.framwork.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 图标在上、文字在下的等分标签栏（如首页底部导航）。
 * setTabData 建标签，点击时回调 OnTabSelectListener；setCurrentTab 只切换选中样式，不回调。
 * 选中文字为主题的 colorAccent，未选中为 #999999。标签和视图都在代码里生成。
 */
public class CommonTabLayout extends LinearLayout {

    /**
     * A private copy, so later changes to the caller's list do not shift the indexes used here.
     */
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private OnTabSelectListener listener;
    /**
     * Index of the selected tab; reset to 0 by setTabData.
     */
    private int currentTab;
    private int textSelectColor;
    private int textUnselectColor = 0xFF999999;
    private float textSize = 11;
    /**
     * The icon side, 24 dp converted to pixels in the constructor.
     */
    private int iconSize;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // The selected title color comes from the theme accent, dark grey when the theme does not
        // define it.
        textSelectColor = themeAccent(context);
        iconSize = dp(24);
    }

    private static int themeAccent(Context context) {
        TypedArray ta = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int color = ta.getColor(0, 0xFF333333);
        ta.recycle();
        return color;
    }

    private int dp(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 2 dp at density 1.75 is
        // 3.5 and becomes 4 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 按数据重建所有标签，选中第一个（不回调）
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        // A null or empty list is rejected before any state changes.
        if (tabEntitys == null || tabEntitys.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        tabEntities.clear();
        tabEntities.addAll(tabEntitys);
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            // Width 0 with weight 1 gives every tab the same share of the bar.
            addView(createTab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = 0;
        // Selecting the first tab here does not notify the listener.
        updateTabSelection(currentTab);
    }

    private View createTab(final int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);

        ImageView icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        tab.addView(icon, new LayoutParams(iconSize, iconSize));

        TextView title = new TextView(getContext());
        title.setText(tabEntities.get(position).getTabTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine();
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(2);
        tab.addView(title, lp);

        tab.setOnClickListener(v -> {
            // The selection is updated before onTabSelect runs, so inside the listener
            // getCurrentTab already equals position.
            if (currentTab != position) {
                setCurrentTab(position);
                if (listener != null) {
                    listener.onTabSelect(position);
                }
            } else if (listener != null) {
                listener.onTabReselect(position);
            }
        });
        return tab;
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            ImageView icon = (ImageView) tab.getChildAt(0);
            TextView title = (TextView) tab.getChildAt(1);
            boolean selected = i == position;
            CustomTabEntity entity = tabEntities.get(i);
            int res = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            // A resource id of 0 hides the icon with GONE, so the title sits alone in the middle
            // of the tab.
            if (res != 0) {
                icon.setVisibility(VISIBLE);
                icon.setImageResource(res);
            } else {
                icon.setVisibility(GONE);
            }
            title.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setSelected(selected);
        }
    }

    /**
     * 切换选中的标签，不回调监听。不在主线程调用时转到主线程执行。
     */
    public void setCurrentTab(final int currentTab) {
        // From another thread the call is posted to the view's queue and runs later, so
        // getCurrentTab can still return the old index right after this returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> setCurrentTab(currentTab));
            return;
        }
        // Out-of-range indexes are ignored, and so is any call made before setTabData.
        if (currentTab < 0 || currentTab >= tabEntities.size()) {
            return;
        }
        this.currentTab = currentTab;
        updateTabSelection(currentTab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabEntities.size();
    }

    public TextView getTitleView(int tab) {
        // An index without a tab causes a NullPointerException, because getChildAt returns null
        // there.
        return (TextView) ((LinearLayout) getChildAt(tab)).getChildAt(1);
    }

    public void setTextSelectColor(int textSelectColor) {
        // Colors are applied to every tab at once; before setTabData there are no children, and
        // only the field changes.
        this.textSelectColor = textSelectColor;
        updateTabSelection(currentTab);
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabSelection(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}

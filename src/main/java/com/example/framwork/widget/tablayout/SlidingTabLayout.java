/*
 * A horizontally scrollable row of text tabs bound to a ViewPager, with a short indicator line
 * drawn under the selected tab. setViewPager registers this view as the pager's page listener and
 * builds one TextView for each adapter page. onPageScrolled feeds the page index and fraction into
 * currentTab and currentPositionOffset, which scrollToCurrentTab and onDraw use to keep the tab
 * centered and to slide the line. Text colors change only in onPageSelected or setCurrentTab,
 * while the line moves continuously during a swipe. The container's children and the pager's pages
 * share indexes.
 */
package com.example.framwork.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.framwork.widget.tablayout.listener.OnTabSelectListener;

/**
 * 跟随 ViewPager 的文字标签栏：标题取自 PagerAdapter.getPageTitle，选中标签下方有指示线，
 * 随滑动移动。标签放得下时等分宽度，放不下时可横向滚动。
 * 选中文字和指示线为主题的 colorAccent，未选中文字为 #666666。视图都在代码里生成。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The only child of the scroll view; its children are the tabs in page order.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    /**
     * How far, from 0 to 1, the pager has moved from currentTab toward the next page, as reported
     * by onPageScrolled.
     */
    private float currentPositionOffset;
    private int textSelectColor;
    private int textUnselectColor = 0xFF666666;
    private float textSize = 15;
    private int indicatorWidth;
    private int indicatorHeight;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the container to at least the view width, so the weighted tabs share the width
        // when they fit; wider content makes the bar scroll.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; this turns drawing on so the indicator appears.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TypedArray ta = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        textSelectColor = ta.getColor(0, 0xFF333333);
        ta.recycle();
        indicatorPaint.setColor(textSelectColor);
        indicatorWidth = dp(20);
        indicatorHeight = dp(2);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 关联 ViewPager，按它的页数和标题建标签
     */
    public void setViewPager(ViewPager vp) {
        // A pager without an adapter is rejected, because the tab count and titles come from the
        // adapter.
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        // Detaching from the previous pager stops it from moving this indicator after the switch.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(this);
        // Starting from the pager's current page keeps the highlight on the page already shown.
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * 按 ViewPager 的适配器重建标签
     */
    public void notifyDataSetChanged() {
        // Rebuilds every tab; call it after the adapter's page count or titles change. A null
        // title becomes an empty label.
        tabsContainer.removeAllViews();
        // viewPager is read without a null check, so this must only be called after setViewPager.
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            tabsContainer.addView(createTab(i, title == null ? "" : title),
                    new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection(currentTab);
    }

    private View createTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tab.setPadding(dp(10), 0, dp(10), 0);
        tab.setOnClickListener(v -> {
            // Moving the pager makes it report the change through onPageScrolled and
            // onPageSelected, which restyle the tabs; the listener is then called.
            if (viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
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
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setSelected(selected);
        }
    }

    /**
     * 切到第几页（ViewPager 跟着切换）
     */
    public void setCurrentTab(int currentTab) {
        // The index is not range-checked here; when no tab matches it, no title gets the selected
        // color.
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabSelection(currentTab);
        invalidate();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTitleView(int tab) {
        return (TextView) tabsContainer.getChildAt(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, position is the page on the left of the visible area, so dragging from
        // page 2 toward page 1 reports position 1 with an offset near 1.
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Colors switch only when a page is selected, not while the user is dragging.
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 让当前标签尽量滚到中间
     */
    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || getWidth() == 0) {
            return;
        }
        // The offset moves the target along the tab as the page slides: halfway across a 200 px
        // tab adds 100 px.
        int offset = (int) (currentPositionOffset * tab.getWidth());
        // Subtracting half the leftover width centers the tab, e.g. a 200 px tab at left 300 in a
        // 600 px view gives 300 - 200 = 100; HorizontalScrollView.scrollTo clamps values that fall
        // outside the content.
        int newScrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Positions come from the tabs inside the container, and onDraw's canvas scrolls with the
        // content, so the line follows the tabs.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // Moves both edges toward the next tab: with tabs at 0-100 and 100-300 and offset 0.5,
        // left becomes 50 and right 200, centered at 125.
        if (next != null && currentPositionOffset > 0) {
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        float center = (left + right) / 2;
        float bottom = getHeight() - getPaddingBottom();
        // The line keeps a fixed 20 dp width whatever the tab width, sits on the bottom padding
        // edge, and is 2 dp thick with fully rounded ends.
        indicatorRect.set(center - indicatorWidth / 2f, bottom - indicatorHeight,
                center + indicatorWidth / 2f, bottom);
        canvas.drawRoundRect(indicatorRect, indicatorHeight / 2f, indicatorHeight / 2f, indicatorPaint);
    }
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout):
// a FrameLayout around the content declared in XML. Pulling down at the top of the content (or
// autoRefresh()) starts a refresh and calls the OnRefreshListener; pulling up at the bottom,
// scrolling the content to its end, or autoLoadMore() starts a load-more and calls the
// OnLoadMoreListener. finishRefresh/finishLoadMore end those states (after an optional delay).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A FrameLayout that claims a vertical move once it passes the touch slop in a direction the
 * content cannot scroll. During the drag it shifts the content by half the finger travel and shows
 * the header at the top or the footer at the bottom, creating them on demand. Letting go at 60dp
 * or more starts a refresh or a load-more. Unlike the library, nothing animates here: the content
 * snaps back on release, and the header and footer are just shown or hidden.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int triggerDistance;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private Integer primaryColor;
    private Integer accentColor;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;

    private float downY;
    /** 1 while dragging down to refresh, -1 while dragging up to load more, 0 otherwise. */
    private int dragDirection;
    private float dragOffset;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    View content = getContentView();
                    // Scrolled to the end of a content that scrolls: load the next page.
                    if (content != null && dragDirection == 0 && content.canScrollVertically(-1)
                            && !content.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A header or footer declared in XML is used as this layout's header or footer.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader && header == null) {
                header = (ClassicsHeader) child;
                placeHeader();
            } else if (child instanceof ClassicsFooter && footer == null) {
                footer = (ClassicsFooter) child;
                placeFooter();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private void placeHeader() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP);
        if (header.getParent() == null) {
            addView(header, lp);
        } else {
            header.setLayoutParams(lp);
        }
        header.setVisibility(refreshing ? VISIBLE : GONE);
        if (primaryColor != null) {
            header.setColors(primaryColor, accentColor);
        }
    }

    private void placeFooter() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        if (footer.getParent() == null) {
            addView(footer, lp);
        } else {
            footer.setLayoutParams(lp);
        }
        footer.setVisibility(loading ? VISIBLE : GONE);
        if (primaryColor != null) {
            footer.setColors(primaryColor, accentColor);
        }
    }

    private ClassicsHeader header() {
        if (header == null) {
            header = new ClassicsHeader(getContext());
            placeHeader();
        }
        header.bringToFront();
        return header;
    }

    private ClassicsFooter footer() {
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            placeFooter();
        }
        footer.bringToFront();
        return footer;
    }

    /**
     * Takes only a ClassicsHeader, where the library accepts any RefreshHeader; setRefreshFooter
     * likewise takes only a ClassicsFooter.
     */
    public SmartRefreshLayout setRefreshHeader(ClassicsHeader newHeader) {
        if (header != null) {
            removeView(header);
        }
        header = newHeader;
        placeHeader();
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(ClassicsFooter newFooter) {
        if (footer != null) {
            removeView(footer);
        }
        footer = newFooter;
        placeFooter();
        return this;
    }

    /** The first color is the header/footer background, the second their text color. */
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        if (colorIds.length > 0) {
            primaryColor = ContextCompat.getColor(getContext(), colorIds[0]);
            accentColor = colorIds.length > 1
                    ? ContextCompat.getColor(getContext(), colorIds[1]) : 0xff666666;
            if (header != null) {
                header.setColors(primaryColor, accentColor);
            }
            if (footer != null) {
                footer.setColors(primaryColor, accentColor);
            }
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (!loading && footer != null) {
            footer.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /** Starts a refresh as if the user had pulled down; false if one can't start now. */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        // Posted, like the library's animated start, so a listener set right after still runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    /** Starts a load-more as if the user had pulled up; false if one can't start now. */
    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                startLoadMore();
            }
        });
        return true;
    }

    private void startRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return;
        }
        refreshing = true;
        // A refresh reloads from the first page, so load-more is offered again.
        noMoreData = false;
        ClassicsHeader h = header();
        h.showRefreshing();
        h.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return;
        }
        loading = true;
        ClassicsFooter f = footer();
        f.showLoading();
        f.setVisibility(VISIBLE);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        // The header is simply hidden after the delay, whereas the library's ClassicsHeader first
        // shows a finished text and then closes with an animation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                if (header != null) {
                    header.setVisibility(GONE);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                endLoading();
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        // The footer's showNoMoreData text is never shown by this stub, which hides the footer and
        // then refuses any pull up, unlike the library's footer, which can show its no-more-data
        // text.
        noMoreData = true;
        endLoading();
        return this;
    }

    private void endLoading() {
        loading = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                dragOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = dragDirectionFor(ev.getY() - downY);
                }
                return dragDirection != 0;
            default:
                break;
        }
        return false;
    }

    /** Which pull (if any) a vertical move of dy starts, given where the content is scrolled. */
    private int dragDirectionFor(float dy) {
        if (refreshing || loading) {
            return 0;
        }
        View content = getContentView();
        if (dy > touchSlop && enableRefresh
                && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadMore && !noMoreData
                && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                dragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = dragDirectionFor(ev.getY() - downY);
                }
                if (dragDirection != 0) {
                    onDrag((ev.getY() - downY) * DRAG_RATE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(dragOffset) >= triggerDistance;
                int direction = dragDirection;
                endDrag();
                if (release && direction == 1) {
                    startRefresh();
                } else if (release && direction == -1) {
                    startLoadMore();
                }
                return true;
            default:
                return true;
        }
    }

    private void onDrag(float offset) {
        View content = getContentView();
        if (dragDirection == 1) {
            dragOffset = Math.max(0, offset);
            ClassicsHeader h = header();
            h.showPulling(dragOffset >= triggerDistance);
            h.setVisibility(dragOffset > 0 ? VISIBLE : GONE);
        } else {
            dragOffset = Math.min(0, offset);
            ClassicsFooter f = footer();
            f.showPulling(-dragOffset >= triggerDistance);
            f.setVisibility(dragOffset < 0 ? VISIBLE : GONE);
        }
        if (content != null) {
            content.setTranslationY(dragOffset);
        }
    }

    private void endDrag() {
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(0);
        }
        if (header != null && !refreshing) {
            header.setVisibility(GONE);
        }
        if (footer != null && !loading) {
            footer.setVisibility(GONE);
        }
        dragDirection = 0;
        dragOffset = 0;
    }
}

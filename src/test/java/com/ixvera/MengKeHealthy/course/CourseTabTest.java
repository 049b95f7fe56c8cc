/*
 * Tests MainActivity's course tab against the shared TestServer. It covers the category tabs, each
 * category's paged list with load-more and pull-to-refresh, and the category manager that removes,
 * restores and reorders categories, with the tab rebuilt afterwards. It also covers likes and
 * collects on list rows, with and without a logged-in user. openCourseTab, course and titles are
 * also called from CourseSearchTest, so their signatures are shared. drag builds a long press
 * followed by a stepped move out of raw MotionEvents, idling the main looper between events so
 * that timed handlers run.
 */
package com.ixvera.MengKeHealthy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.MainActivity;
import com.ixvera.MengKeHealthy.ui.course.CourseFragment;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseTabMangerActivity;
import com.ixvera.MengKeHealthy.ui.course.adapter.CourseVideosPlayAdapter;
import com.ixvera.MengKeHealthy.ui.course.bean.ArticleTypeBean;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseVideosBean;
import com.ixvera.MengKeHealthy.ui.course.fragment.CourseListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {

    /**
     * The fresh user from setUp, whose stars and collects are read back from the store.
     */
    private String userId;

    @Before
    public void setUp() {
        TestServer.get();
        Course.playableMedia();
        userId = Course.newUser();
    }

    @After
    public void tearDown() {
        Course.closeAll();
    }

    @Test
    public void courseTabShowsTheCategoriesAndPagesEachList() {
        MainActivity main = openCourseTab();
        CourseFragment course = course(main);
        // The category names are read from the tabs' custom views, in the order the server gives
        // them.
        assertEquals(Arrays.asList("养生保健", "运动健身", "饮食营养", "睡眠调理", "心理健康"), tabNames(course));

        // the first category: a page of ten, scrolling to the end loads the other two
        RecyclerView list = page(course, 0).getView().findViewById(R.id.rv_view);
        // The first category's first page holds ten courses.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("四季养生要点", titles(list).get(0));
        // Scrolls to the very end so the upward pull on the refresh layout acts as a load-more
        // rather than a refresh.
        list.scrollBy(0, 100000);
        Course.pull(page(course, 0).getView().findViewById(R.id.sl_view), -600);
        // 10 + 2 = 12. subList(9, 12) is the last course of page one followed by both courses of
        // page two.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(Arrays.asList("办公室护腰", "手部穴位保健", "足浴养生"), titles(list).subList(9, 12));
        // pulling down at the top, once the load-more has closed, reloads the first page
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        list.scrollBy(0, -100000);
        Course.pull(page(course, 0).getView().findViewById(R.id.sl_view), 600);
        // A refresh replaces the list with the first page, so the count drops back to 10 rather
        // than growing.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);

        // another tab shows its own category's courses
        Course.click(((ViewGroup) ((TabLayout) course.getView().findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1));
        // The tab tap moves the pager to page 1.
        assertEquals(1, ((ViewPager) course.getView().findViewById(R.id.vp_fragment)).getCurrentItem());
        RecyclerView second = page(course, 1).getView().findViewById(R.id.rv_view);
        TestServer.waitFor(() -> second.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("八段锦跟练", "晨起拉伸十分钟"), titles(second));
        // an empty category shows the empty view
        assertEquals(View.VISIBLE, page(course, 4).getView().findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void categoryManagerRemovesAddsAndReordersAndTheTabsFollow() {
        MainActivity main = openCourseTab();
        Course.click(course(main).getView().findViewById(R.id.tv_tab_manger));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseTabMangerActivity.class.getName(), next.getComponent().getClassName());
        CourseTabMangerActivity manager = Course.start(CourseTabMangerActivity.class, next);
        RecyclerView mine = manager.findViewById(R.id.recycler_my_classify);
        RecyclerView other = manager.findViewById(R.id.recycler_other_classify);
        assertEquals(Arrays.asList("养生保健", "运动健身", "饮食营养", "睡眠调理", "心理健康"), names(mine));

        // outside edit mode the delete marks are hidden and a drag changes nothing
        assertEquals(View.GONE, holder(mine, 0).findViewById(R.id.iv_delete).getVisibility());
        // Before edit mode a drag from index 0 to 2 leaves the order unchanged.
        drag(mine, 0, 2);
        assertEquals("养生保健", names(mine).get(0));

        // right_title enters edit mode, and its text becomes "完成".
        Course.click(manager.findViewById(R.id.right_title));
        assertEquals("完成", ((android.widget.TextView) manager.findViewById(R.id.right_title)).getText().toString());
        // remove 饮食营养 and 心理健康 to the other grid, take 心理健康 back
        Course.click(holder(mine, 2).findViewById(R.id.iv_delete));
        // After index 2 (饮食营养) is removed, the list closes up, so index 3 is now 心理健康. Removed
        // categories are appended to the other grid in removal order.
        Course.click(holder(mine, 3).findViewById(R.id.iv_delete));
        assertEquals(Arrays.asList("饮食营养", "心理健康"), names(other));
        // Tapping 心理健康 in the other grid returns it to the end of mine, which becomes 养生保健, 运动健身,
        // 睡眠调理, 心理健康.
        Course.click(holder(other, 1));
        assertEquals(Arrays.asList("饮食营养"), names(other));
        // long press 养生保健 and drag it onto the third place
        drag(mine, 0, 2);
        // Dragging index 0 onto index 2 puts 养生保健 third, and the two before it shift up.
        assertEquals(Arrays.asList("运动健身", "睡眠调理", "养生保健", "心理健康"), names(mine));
        Course.click(manager.findViewById(R.id.right_title));

        // leaving the manager rebuilds the course tab in the saved order
        Course.click(manager.findViewById(R.id.img_back));
        // The back tap finishes the manager; Course.close then completes its destruction.
        assertTrue(manager.isFinishing());
        // The old fragment is kept so the wait below can tell when a different instance has
        // replaced it.
        CourseFragment before = course(main);
        Course.close(manager);
        TestServer.waitFor(() -> course(main) != before && course(main) != null && course(main).getView() != null
                && tabNames(course(main)).size() == 4);
        assertEquals(Arrays.asList("运动健身", "睡眠调理", "养生保健", "心理健康"), tabNames(course(main)));
        RecyclerView first = page(course(main), 0).getView().findViewById(R.id.rv_view);
        TestServer.waitFor(() -> first.getAdapter().getItemCount() == 2);
        // The rebuilt first tab is 运动健身, whose two courses start with 八段锦跟练.
        assertEquals("八段锦跟练", titles(first).get(0));
    }

    @Test
    public void listLikesAndCollectsFlipOnTheServerAndNeedALogin() {
        MainActivity main = openCourseTab();
        RecyclerView list = page(course(main), 1).getView().findViewById(R.id.rv_view);
        // Also waits for row 0's holder, which is looked up right away.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        android.widget.TextView zan = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_zan);
        Course.click(zan);
        TestServer.waitFor(() -> "点赞成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The adapter's bean for course 413 now has is_star 1, the icon has switched, and the
        // server holds the star.
        assertEquals(Integer.valueOf(1), ((CourseVideosPlayAdapter) list.getAdapter()).getData().get(0).getIs_star());
        assertEquals(R.mipmap.video_zan_select, shadowOf(zan.getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals("413", Course.rows("course_stars", userId).get(0).getString("course_id"));
        Course.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_collect));
        TestServer.waitFor(() -> "收藏成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // A second tap on the same view unlikes: the icon reverts and the star row is gone.
        Course.click(zan);
        TestServer.waitFor(() -> "取消点赞".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.video_zan, shadowOf(zan.getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(0, Course.rows("course_stars", userId).size());
        // back on the tab, the list shows what the server keeps
        Course.back(main);
        // Waits until the reloaded list shows the collect the server kept.
        TestServer.waitFor(() -> ((CourseVideosPlayAdapter) list.getAdapter()).getData().get(0).getIs_collect() == 1);

        // logged out: like, collect and opening a course send the user to login, nothing is stored
        com.ixvera.MengKeHealthy.common.AccountManger.getInstance(main).clearUserInfo();
        // Each of like, collect and the row itself must start LoginActivity.
        for (int id : new int[]{R.id.tv_zan, R.id.tv_collect, R.id.ll_item}) {
            Course.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(id));
            assertEquals(com.ixvera.MengKeHealthy.ui.login.LoginActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Nothing was stored while logged out: no stars, and only the collect made earlier.
        assertEquals(0, Course.rows("course_stars", userId).size());
        assertEquals(1, Course.rows("course_collects", userId).size());
    }

    /** MainActivity from its start, then a tap on the course tab until its categories are shown. */
    static MainActivity openCourseTab() {
        MainActivity main = Course.start(MainActivity.class, null);
        ViewGroup tabs = main.findViewById(R.id.tl_main);
        // Child 1 of MainActivity's tab bar is the course tab.
        Course.click(tabs.getChildAt(1));
        // A non-empty tab list means the categories have arrived from the server.
        TestServer.waitFor(() -> course(main) != null && course(main).getView() != null
                && !tabNames(course(main)).isEmpty());
        return main;
    }

    /**
     * isAdded skips a fragment that is no longer attached, so after the tab is rebuilt the new
     * instance is returned.
     */
    static CourseFragment course(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseFragment && f.isAdded()) return (CourseFragment) f;
        }
        return null;
    }

    /**
     * Casts the pager's page at index and waits until its view exists.
     */
    static CourseListFragment page(CourseFragment course, int index) {
        ViewPager pager = course.getView().findViewById(R.id.vp_fragment);
        CourseListFragment page = (CourseListFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        TestServer.waitFor(() -> page.getView() != null);
        return page;
    }

    /**
     * Reads each tab's label from its custom view's tv_tab_name, in tab order.
     */
    static List<String> tabNames(CourseFragment course) {
        TabLayout tabs = course.getView().findViewById(R.id.tab_layout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(((android.widget.TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_name)).getText().toString());
        }
        return names;
    }

    /**
     * Titles come from the adapter's beans, so courses that are off screen are included.
     */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (CourseVideosBean bean : ((CourseVideosPlayAdapter) list.getAdapter()).getData()) titles.add(bean.getTitle());
        return titles;
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (Object bean : ((com.chad.library.adapter.base.BaseQuickAdapter<ArticleTypeBean, ?>) grid.getAdapter()).getData()) {
            names.add(((ArticleTypeBean) bean).getName());
        }
        return names;
    }

    /**
     * Idles first so the grid is laid out; a position that is not laid out has no holder, and this
     * method would then throw.
     */
    private static View holder(RecyclerView grid, int position) {
        ShadowLooper.idleMainLooper();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A long press on the item at from, then a move of the finger onto the item at to, then up. */
    private static void drag(RecyclerView grid, int from, int to) {
        View source = holder(grid, from);
        View target = holder(grid, to);
        // The press starts at the centre of the source item and aims at the centre of the target
        // item, in the grid's coordinates.
        float x = source.getLeft() + source.getWidth() / 2f;
        float y = source.getTop() + source.getHeight() / 2f;
        float toX = target.getLeft() + target.getWidth() / 2f;
        float toY = target.getTop() + target.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Lets 700 ms of looper time pass after the down, beyond the platform long-press timeout,
        // so the drag starts as a long press.
        ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Thirty moves: the finger reaches its end point at step 20 and holds there for ten more
        // steps, giving the drag handler time to swap.
        for (int step = 1; step <= 30; step++) {
            // a finger passes a little beyond the middle of the place it takes
            float px = x + (toX - x + Math.signum(toX - x) * source.getWidth() * 0.6f) * Math.min(step, 20) / 20;
            // Example: with a width of 100, x = 50 and toX = 250, the end point is 50 + 200 + 60 =
            // 310, and step 10 sits at 180. An axis where the source and target share a coordinate
            // has signum 0, so there is no overshoot along it.
            float py = y + (toY - y + Math.signum(toY - y) * source.getHeight() * 0.6f) * Math.min(step, 20) / 20;
            // Every move keeps the down's downTime, so all events form one gesture.
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, px, py, 0));
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // The finger lifts at the target's centre, and 500 ms of idling lets the drop settle
        // before the caller reads the grid.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}

/*
 * Tests the mine area's watch-history, favourites and liked-courses screens against the shared
 * TestServer. Each test seeds rows for the fresh user straight into the server store through
 * watched, collected and row. It opens the screen, often by going through MainActivity's mine tab
 * and starting the intent that tab fires. It then drives taps, edit mode, select-all and delete,
 * and checks both the list on screen and the rows left in the store. Helpers read the adapters'
 * beans, and they idle the main looper before looking up view holders so that layout has run.
 */
package com.ixvera.MengKeHealthy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.MainActivity;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.MineFragment;
import com.ixvera.MengKeHealthy.ui.mine.activity.CourseHistoryActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.Great1Activity;
import com.ixvera.MengKeHealthy.ui.mine.activity.MyCollectActivity;
import com.ixvera.MengKeHealthy.ui.mine.bean.CourseHistoryBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseHistoryAndFavouritesTest {

    /**
     * Set in setUp. row() stamps it on every seeded row, and Course.rows reads by it.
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
    public void watchHistoryListsOpensAndDeletesTheSelected() {
        // The three rows are seeded in order 416, 413, 401. The list shows the last seeded first,
        // so row 0 is 401 with progress 80, and row 1 is 413.
        watched("416", 100);
        watched("413", 20);
        watched("401", 80);
        // fromMineTab hands back the intent the mine tab's history entry fired; it is started here
        // because Robolectric only records it.
        CourseHistoryActivity history = Course.start(CourseHistoryActivity.class, fromMineTab(R.id.tv_history));
        RecyclerView list = history.findViewById(R.id.rv_content);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("四季养生要点", "八段锦跟练", "助眠呼吸法"), names(list));
        // An integer progress of 80 is shown with one decimal place, as "观看至80.0%".
        assertEquals("观看至80.0%", ((TextView) holder(list, 0).findViewById(R.id.tv_progress)).getText().toString());

        // a tap opens the course
        Course.click(holder(list, 1));
        // Tapping outside edit mode opens the course rather than picking it.
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("413", next.getStringExtra("itemId"));

        // edit mode: the marks and the bottom bar; nothing picked: the code's own toast
        TextView edit = Course.text(history.getWindow().getDecorView(), "编辑");
        // The edit label is found by its text. The same TextView is kept because its text toggles
        // between "编辑" and "取消".
        Course.click(edit);
        assertEquals("取消", edit.getText().toString());
        assertEquals(View.VISIBLE, history.findViewById(R.id.rl_bottom).getVisibility());
        assertEquals(View.VISIBLE, holder(list, 0).findViewById(R.id.iv_select).getVisibility());
        Course.click(history.findViewById(R.id.tv_delete));
        assertEquals("请选择数据", ShadowToast.getTextOfLatestToast());
        // A delete with nothing picked stops at the toast: all three rows are still stored.
        assertEquals(3, Course.rows("course_history", userId).size());

        // two are picked and deleted: the server drops them, the list shows the one left
        Course.click(holder(list, 0));
        // Rows 0 and 2 (courses 401 and 416) are picked, so 413 is the only one that should
        // survive.
        Course.click(holder(list, 2));
        // The pick mark is checked by the resource its drawable was created from, not by its
        // pixels.
        assertEquals(R.mipmap.login_check, resource(((ImageView) holder(list, 0).findViewById(R.id.iv_select)).getDrawable()));
        Course.click(history.findViewById(R.id.tv_delete));
        // Waits for the server to answer the delete and the list to reload down to one.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("八段锦跟练"), names(list));
        assertEquals("413", Course.rows("course_history", userId).get(0).getString("course_id"));
        // A successful delete also leaves edit mode: the label reverts and the bottom bar hides.
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.GONE, history.findViewById(R.id.rl_bottom).getVisibility());
    }

    @Test
    public void editModeSelectionFollowsSelectAllAndIsClearedOnLeaving() {
        // The rows are shown newest first as 403, 402, 401, so row 2 is 401, which is the course
        // the last tap is expected to open.
        watched("401", 20);
        watched("402", 50);
        watched("403", 80);
        // Opened directly rather than through the mine tab; the screen needs no extras for this
        // path.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CourseHistoryActivity.class);
        CourseHistoryActivity history = Course.start(CourseHistoryActivity.class, intent);
        RecyclerView list = history.findViewById(R.id.rv_content);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        TextView edit = Course.text(history.getWindow().getDecorView(), "编辑");
        TextView all = history.findViewById(R.id.tv_select);
        Course.click(edit);
        // 全选 marks every row; taking one off turns 全选 off; picking it again turns it on
        Course.click(all);
        assertEquals(Arrays.asList(true, true, true), selected(list));
        assertEquals(R.mipmap.login_check, resource(all.getCompoundDrawables()[0]));
        Course.click(holder(list, 1));
        assertEquals(Arrays.asList(true, false, true), selected(list));
        assertEquals(R.mipmap.login_no_check, resource(all.getCompoundDrawables()[0]));
        Course.click(holder(list, 1));
        assertEquals(R.mipmap.login_check, resource(all.getCompoundDrawables()[0]));
        // 全选 again clears all
        Course.click(all);
        assertEquals(Arrays.asList(false, false, false), selected(list));
        // leaving edit mode clears what was picked, and a tap opens again instead of picking
        Course.click(holder(list, 2));
        // Row 2 was picked just before, so leaving edit mode here clears a non-empty selection.
        Course.click(edit);
        assertEquals(Arrays.asList(false, false, false), selected(list));
        assertEquals(View.GONE, holder(list, 0).findViewById(R.id.iv_select).getVisibility());
        // Outside edit mode the same tap opens course 401 and leaves every bean unselected.
        Course.click(holder(list, 2));
        assertEquals(Arrays.asList(false, false, false), selected(list));
        assertEquals("401", shadowOf(history).getNextStartedActivity().getStringExtra("itemId"));
    }

    @Test
    public void favouritesListCoursesArticlesAndAudioAndDeleteTheSelected() {
        // Four favourites are seeded across three tables: two courses, one article row carrying
        // type "2" and a numeric aid, and one audio row.
        collected("course_collects", row("course_id", "401"));
        collected("course_collects", row("course_id", "415"));
        JSONObject article = row("type", "2");
        article.put("aid", 4802);
        article.put("title", "春季养肝小妙招");
        collected("collects", article);
        JSONObject audio = row("audio_id", "4852");
        audio.put("title", "午间小憩音乐");
        collected("audio_collects", audio);

        MyCollectActivity collect = Course.start(MyCollectActivity.class, fromMineTab(R.id.tv_collect));
        // Page 0 of the favourites pager is the course tab.
        Fragment courses = page(collect, 0);
        RecyclerView courseList = courses.getView().findViewById(R.id.rv_content);
        TestServer.waitFor(() -> courseList.getAdapter().getItemCount() == 2);
        // Row 0 is the later-seeded 415. Deleting it below leaves 401's title, in line with the
        // newest-first order of the history list.
        assertEquals("控糖饮食", ((TextView) holder(courseList, 0).findViewById(R.id.tv_name)).getText().toString());

        // 编辑 puts the tab in edit mode; one course is picked and deleted on the server
        TextView edit = Course.text(collect.getWindow().getDecorView(), "编辑");
        Course.click(edit);
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, courses.getView().findViewById(R.id.rl_bottom).getVisibility());
        Course.click(courses.getView().findViewById(R.id.tv_delete));
        // The empty-pick delete is refused with this screen's own toast text, which differs from
        // the history screen's.
        assertEquals("请选择收藏内容", ShadowToast.getTextOfLatestToast());
        Course.click(holder(courseList, 0));
        Course.click(courses.getView().findViewById(R.id.tv_delete));
        TestServer.waitFor(() -> courseList.getAdapter().getItemCount() == 1);
        assertEquals("四季养生要点", ((TextView) holder(courseList, 0).findViewById(R.id.tv_name)).getText().toString());
        // One of the two course favourites remains on the server.
        assertEquals(1, Course.rows("course_collects", userId).size());
        assertEquals("编辑", edit.getText().toString());

        // the article tab: all picked and deleted leaves it empty
        Course.click(((ViewGroup) ((ViewGroup) collect.findViewById(R.id.xTablayout)).getChildAt(0)).getChildAt(1));
        // The tab strip is the TabLayout's first child, and its child 1 is the article tab.
        Fragment articles = page(collect, 1);
        RecyclerView articleList = articles.getView().findViewById(R.id.rv_content);
        TestServer.waitFor(() -> articleList.getAdapter().getItemCount() == 1);
        // The one edit label in the activity toggles edit mode for the tab now shown. tv_select
        // picks every row before the delete.
        Course.click(edit);
        Course.click(articles.getView().findViewById(R.id.tv_select));
        Course.click(articles.getView().findViewById(R.id.tv_delete));
        // The emptied list is detected through the empty layout turning visible, not through an
        // item count of zero.
        TestServer.waitFor(() -> articles.getView().findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, Course.rows("collects", userId).size());

        // the audio tab lists the audio kept
        Fragment audios = page(collect, 2);
        // The audio tab is reached without a tab tap; page() waits until its view exists.
        RecyclerView audioList = audios.getView().findViewById(R.id.rv_content);
        TestServer.waitFor(() -> audioList.getAdapter().getItemCount() == 1);
        // Course.texts gathers the row's texts, so the title is matched wherever it sits in the
        // row.
        assertTrue(Course.texts(holder(audioList, 0)).contains("午间小憩音乐"));
        Course.click(edit);
        Course.click(holder(audioList, 0));
        Course.click(audios.getView().findViewById(R.id.tv_delete));
        TestServer.waitFor(() -> audios.getView().findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, Course.rows("audio_collects", userId).size());
    }

    @Test
    public void likedCoursesListUnderTheMineTabsLikesAndAreUnlikedThere() {
        // Likes course 413 on its detail page through CourseDetailsTest.openDetails, so a
        // course_stars row exists before the likes screen opens.
        Course.click(CourseDetailsTest.openDetails("413", "").findViewById(R.id.tv_zan));
        TestServer.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));

        // 我的 → 获赞 → 系列课程 lists the liked course; unliking it there empties the list
        Great1Activity likes = Course.start(Great1Activity.class, fromMineTab(R.id.tv_zan));
        ViewPager pager = likes.findViewById(R.id.vp_content);
        // Child 1 of the tab strip is the 系列课程 tab.
        Course.click(((ViewGroup) ((ViewGroup) likes.findViewById(R.id.xTablayout)).getChildAt(0)).getChildAt(1));
        // The test then waits on this fragment's view, so it relies on getItem returning the
        // fragment the pager has attached.
        Fragment courses = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        TestServer.waitFor(() -> courses.getView() != null);
        RecyclerView list = courses.getView().findViewById(R.id.rv_view);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(Course.texts(holder(list, 0)).toString().contains("八段锦跟练"));
        // Unliking from the row removes the star on the server, and the page then shows its empty
        // layout.
        Course.click(holder(list, 0).findViewById(R.id.tv_zan));
        TestServer.waitFor(() -> courses.getView().findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals("取消点赞", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Course.rows("course_stars", userId).size());
    }

    /** The mine tab from the app's start, a tap on its entry; the screen it opens. */
    private static Intent fromMineTab(int entry) {
        MainActivity main = Course.start(MainActivity.class, null);
        // Child 3 of MainActivity's tab bar is the mine tab.
        Course.click(((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(3));
        // Waits until the mine fragment has been added and its view exists, so the entry can be
        // found in it.
        TestServer.waitFor(() -> mine(main) != null && mine(main).getView() != null);
        Course.click(mine(main).getView().findViewById(entry));
        // Returns the intent rather than starting it, so each caller starts it with Course.start.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Returns the first MineFragment among the activity's fragments, or null until the mine tab
     * has been opened.
     */
    private static MineFragment mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        return null;
    }

    /**
     * Fetches the pager's page at index and waits for its view, since the page may not have been
     * created yet.
     */
    private static Fragment page(MyCollectActivity collect, int index) {
        ViewPager pager = collect.findViewById(R.id.vp_content);
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        TestServer.waitFor(() -> page.getView() != null);
        return page;
    }

    /**
     * Seeds a history row with the given progress and an empty "lists" object, which the history
     * list reads alongside the course id.
     */
    private void watched(String courseId, int progress) {
        JSONObject row = row("course_id", courseId);
        row.put("progress", progress);
        row.put("lists", new JSONObject());
        collected("course_history", row);
    }

    /**
     * Builds a row owned by this test's user with one extra key.
     */
    private JSONObject row(String key, String value) {
        JSONObject row = new JSONObject();
        row.put("user_id", userId);
        row.put(key, value);
        return row;
    }

    /**
     * Inserts under the store's lock, so the row exists before any screen asks the server.
     */
    private static void collected(String table, JSONObject row) {
        synchronized (TestServer.get().store) {
            TestServer.get().store.insert(table, row);
        }
    }

    /**
     * Idles first so pending layout has placed the holders. findViewHolderForAdapterPosition
     * returns null for a position that is not laid out, and this method would then throw.
     */
    private static View holder(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads titles from the adapter's beans, not from the views, so rows that are off screen are
     * included.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object bean : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) names.add(((CourseHistoryBean) bean).getTitle());
        return names;
    }

    /**
     * One flag per bean in list order, which gives the selection for every row at once.
     */
    private static List<Boolean> selected(RecyclerView list) {
        List<Boolean> selected = new ArrayList<>();
        for (Object bean : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) selected.add(((CourseHistoryBean) bean).isSelect());
        return selected;
    }

    /**
     * Robolectric records which resource a drawable was created from. That id is compared with
     * R.mipmap constants.
     */
    private static int resource(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}

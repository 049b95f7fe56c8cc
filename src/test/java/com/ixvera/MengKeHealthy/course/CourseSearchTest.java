/*
 * Tests the course search screen and its results screen against the shared TestServer. The course
 * tab's search field opens CourseSearchActivity. An empty keyword is refused with a toast, while a
 * keyword starts SearchListActivity with the word in "content" and adds it to the history shown by
 * HomeRecordAdapter. The results screen has one tab per kind, each loading its own list, and a new
 * keyword there reloads those lists. The second test covers the history's cap, order,
 * deduplication, comma handling and confirmed clearing, which survives a fresh start of the
 * screen.
 */
package com.ixvera.MengKeHealthy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.MainActivity;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseSearchActivity;
import com.ixvera.MengKeHealthy.ui.course.activity.SearchListActivity;
import com.ixvera.MengKeHealthy.ui.course.adapter.HomeRecordAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.FollowBean;
import com.ixvera.MengKeHealthy.ui.video.bean.HomeVideoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseSearchTest {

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
    public void searchKeepsTheHistoryAndShowsResultsInTabsByKind() {
        // Reuses CourseTabTest's helpers to reach the course tab and its fragment.
        MainActivity main = CourseTabTest.openCourseTab();
        Course.click(CourseTabTest.course(main).getView().findViewById(R.id.tv_search_content));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseSearchActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the intent, so the search screen is started from it here.
        CourseSearchActivity search = Course.start(CourseSearchActivity.class, next);
        assertEquals(0, history(search).size());

        // an empty keyword: the code's own toast, nothing opens
        Course.click(search.findViewById(R.id.tv_course_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Null means no activity was queued by the empty search.
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.et_course_search)).setText("养生");
        Course.click(search.findViewById(R.id.tv_course_search));
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("养生", results.getStringExtra("content"));
        assertEquals(Arrays.asList("养生"), history(search));

        // the results: courses, videos and users in their own tabs
        SearchListActivity list = Course.start(SearchListActivity.class, results);
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        // Of the five tabs, the test uses index 0 for courses, 1 for videos and 3 for users.
        assertEquals(5, tabs.getTabCount());
        assertEquals("课程", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_name)).getText().toString());
        RecyclerView courses = pageList(list, 0);
        // the shared server's courses whose title or a tag holds the word: the course area's seven
        // and the home area's 八段锦入门 (tagged 养生 in seed-home.json), in the server's order
        TestServer.waitFor(() -> courses.getAdapter().getItemCount() == 8);
        List<String> found = CourseTabTest.titles(courses);
        assertTrue(found.contains("八段锦入门"));
        assertTrue(found.contains("足浴养生"));
        assertTrue(found.indexOf("四季养生要点") >= 0 && found.indexOf("四季养生要点") < found.indexOf("足浴养生"));
        assertTrue(!found.contains("经络按摩入门"));
        RecyclerView videos = pageList(list, 1);
        TestServer.waitFor(() -> videos.getAdapter().getItemCount() == 1);
        assertEquals("养生操跟我练", ((HomeVideoBean) item(videos, 0)).getTitle());
        RecyclerView users = pageList(list, 3);
        TestServer.waitFor(() -> users.getAdapter().getItemCount() == 1);
        assertEquals("养生老师", ((FollowBean) item(users, 0)).getUser_nickname());

        // a tab tap shows its page; the user found is followed from there
        Course.click(((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(3));
        // The tab strip is the TabLayout's first child, and its child 3 is the user tab.
        assertEquals(3, ((ViewPager) list.findViewById(R.id.vp_fragment)).getCurrentItem());
        Course.click(users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_follow));
        TestServer.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", ((TextView) users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_follow)).getText().toString());
        // The follow is stored on the server with the found user's id as to_user_id.
        assertEquals("401", Course.rows("follows", userId).get(0).getString("to_user_id"));

        // a new keyword on the results page searches every tab again and goes into the history
        ((EditText) list.findViewById(R.id.et_course_search)).setText("健身");
        Course.click(list.findViewById(R.id.tv_course_search));
        // The user list already held one item from the first search, so the count alone would pass
        // at once. The nickname is checked as well to know the new answer has arrived.
        TestServer.waitFor(() -> users.getAdapter().getItemCount() == 1
                && "健身教练阿强".equals(((FollowBean) item(users, 0)).getUser_nickname()));
        // Likewise, the video list is checked by its new title rather than by its size.
        TestServer.waitFor(() -> "健身热身动作".equals(((HomeVideoBean) item(videos, 0)).getTitle()));
        // No course matches the new word: the list hides, and the empty layout in its grandparent
        // shows.
        TestServer.waitFor(() -> courses.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, ((View) courses.getParent().getParent()).findViewById(R.id.empty_layout).getVisibility());
        Course.close(list);
        Course.close(search);
        com.example.framwork.noHttp.CallServer.getRequestInstance().cancelAll(); // the closed pages' answers under way go nowhere
        // Started again from the same intent, a new instance still shows both words, newest first,
        // so the history persists beyond the activity.
        CourseSearchActivity again = Course.start(CourseSearchActivity.class, next);
        assertEquals(Arrays.asList("健身", "养生"), history(again));
    }

    @Test
    public void historyKeepsEightNewestFirstOnceEachAndClears() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CourseSearchActivity.class);
        intent.putExtra("type", 0);
        CourseSearchActivity search = Course.start(CourseSearchActivity.class, intent);
        EditText keyword = search.findViewById(R.id.et_course_search);
        // Nine searches in a row, one word each.
        for (String word : new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九"}) {
            keyword.setText(word);
            Course.click(search.findViewById(R.id.tv_course_search));
        }
        // The history holds eight: the oldest word, 一, has been dropped.
        assertEquals(Arrays.asList("九", "八", "七", "六", "五", "四", "三", "二"), history(search));
        // searching an old word again takes it to the front, once
        keyword.setText("五");
        Course.click(search.findViewById(R.id.tv_course_search));
        // 五 moves to the front without a second copy, and the list stays at eight.
        assertEquals(Arrays.asList("五", "九", "八", "七", "六", "四", "三", "二"), history(search));
        // a tap on a history word searches it
        RecyclerView records = search.findViewById(R.id.rv_record_view);
        // Idles so the history rows are laid out and have holders.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Position 3 of 五, 九, 八, 七 is 七.
        Course.click(records.findViewHolderForAdapterPosition(3).itemView);
        // Every earlier search queued a started intent, so the queue is drained until the intent
        // carrying 七 appears.
        Intent results = shadowOf(search).getNextStartedActivity();
        while (results != null && !"七".equals(results.getStringExtra("content"))) results = shadowOf(search).getNextStartedActivity();
        assertEquals("七", results.getStringExtra("content"));
        assertEquals("七", history(search).get(0));
        // a word with a comma stays one word
        keyword.setText("太极,八段锦");
        Course.click(search.findViewById(R.id.tv_course_search));
        // The ASCII comma is stored as the full-width "，", so the whole entry stays one word.
        assertEquals(Arrays.asList("太极，八段锦", "七"), history(search).subList(0, 2));

        // clearing asks first; 取消 keeps the history, 确定 clears it
        Course.click(search.findViewById(R.id.iv_delete));
        Course.click(Course.text("取消"));
        // 取消 keeps all eight entries: 太极，八段锦, 七, 五, 九, 八, 六, 四 and 三.
        assertEquals(8, history(search).size());
        Course.click(search.findViewById(R.id.iv_delete));
        Course.click(Course.text("确定"));
        assertEquals(0, history(search).size());
        Course.close(search);
        // A fresh instance started with the same intent shows no history after the clear.
        assertEquals(0, history(Course.start(CourseSearchActivity.class, intent)).size());
    }

    /**
     * Copies the adapter's data, so later changes to the adapter do not alter the returned list.
     */
    private static List<String> history(CourseSearchActivity search) {
        RecyclerView records = search.findViewById(R.id.rv_record_view);
        return new ArrayList<>(((HomeRecordAdapter) records.getAdapter()).getData());
    }

    /** The result list of the tab at index. */
    private static RecyclerView pageList(SearchListActivity list, int index) {
        ViewPager pager = list.findViewById(R.id.vp_fragment);
        androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // The page's view exists only after the pager has attached the page, so the view is waited
        // for before its list is read.
        TestServer.waitFor(() -> page.getView() != null);
        return page.getView().findViewById(R.id.rv_view);
    }

    /**
     * Returns the raw bean; callers cast it to the bean type of that tab.
     */
    private static Object item(RecyclerView list, int position) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(position);
    }
}

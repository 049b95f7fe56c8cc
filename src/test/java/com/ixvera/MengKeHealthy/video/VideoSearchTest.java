/*
 * Tests the video search screen in one pass, using a new author with twelve published videos whose
 * titles share one keyword. An empty query is refused with a toast. A keyword query fills the
 * results ten at a time and records the keyword in the history. A like from the results reloads
 * the list, a result opens the details pager at its position, and a query with no match brings
 * back the history with the empty view.
 */
package com.ixvera.MengKeHealthy.video;

import static com.ixvera.MengKeHealthy.video.VideoTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.course.adapter.HomeRecordAdapter;
import com.ixvera.MengKeHealthy.ui.video.activity.VideoDetailsActivity;
import com.ixvera.MengKeHealthy.ui.video.activity.VideoSearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoSearchTest {

    @Test
    public void searchesByKeywordPageByPageAndOpensAResult() {
        JSONObject me = loginNewUser("找视频的人");
        JSONObject author = newUser("跳绳教练");
        // Check 2 marks each video published; titles run day 1 to day 12 in insert order.
        for (int day = 1; day <= 12; day++) {
            addVideo(author, "跳绳打卡第" + day + "天", 2, "");
        }
        VideoSearchActivity search = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
        // The search button is tapped before any text is entered, to hit the empty-query toast.
        click(search.findViewById(R.id.tv_course_search));
        assertEquals("请输入想要搜索的内容", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_course_search)).setText("跳绳打卡");
        click(search.findViewById(R.id.tv_course_search));
        RecyclerView results = search.findViewById(R.id.rv_view);
        // Ten of the twelve matches make the first page.
        TestServer.waitFor(() -> results.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        // The keyword just searched is at the head of the history adapter's data.
        assertEquals("跳绳打卡", ((HomeRecordAdapter) ((RecyclerView) search.findViewById(R.id.rv_record_view)).getAdapter()).getData().get(0));
        // Newest first: day 12, inserted last, is at the top.
        assertTrue(text(item(results, 0), R.id.tv_title).contains("跳绳打卡第12天"));
        ((SmartRefreshLayout) search.findViewById(R.id.sl_view)).autoLoadMore();
        // Loading more brings the remaining two.
        TestServer.waitFor(() -> results.getAdapter().getItemCount() == 12);

        // like from the results: the list comes back with the count
        click(item(results, 1).findViewById(R.id.tv_collect));
        // The like reloads the list from page one, so the count drops back to ten; position 1 is
        // day 11 (day 12 at 0), now with one like.
        TestServer.waitFor(() -> results.getAdapter().getItemCount() == 10 && text(item(results, 1), R.id.tv_collect).equals("1"));
        // The like row is matched to the day 11 video by looking up its aid from its title.
        assertNotNull(pair("video_likes", "user_id", me.getString("user_id"), "article_id", row("videos", "title", "跳绳打卡第11天").getString("aid")));

        // a result opens the video pages on that video
        click(item(results, 3).findViewById(R.id.ll_item));
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        VideoDetailsActivity page = Robolectric.buildActivity(VideoDetailsActivity.class, details).setup().get();
        ViewPager2 videos = page.findViewById(R.id.vp_video);
        // The pager receives the ten results currently loaded and opens at the tapped position, 3.
        TestServer.waitFor(() -> videos.getAdapter().getItemCount() == 10 && videos.getCurrentItem() == 3);
        assertTrue(text(item(pagerList(videos), 3), R.id.tv_content).endsWith("跳绳打卡第9天"));

        // nothing found: the history comes back with the empty view
        ((EditText) search.findViewById(R.id.et_course_search)).setText("没有这样的视频");
        click(search.findViewById(R.id.tv_course_search));
        // The empty view appears only after the server's empty reply, so it is awaited.
        TestServer.waitFor(() -> search.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_history).getVisibility());
    }
}

/*
 * Drives the video detail pages end to end against the test server, with three separate routes
 * into them: a work on someone's profile, one's own videos still under review, and an entry in the
 * message list. Each test builds an activity with Robolectric and waits with TestServer.waitFor
 * until the asynchronously loaded lists reach the expected size. It then checks the bound views
 * against rows looked up or counted in the server's store. Robolectric records started activities
 * but does not launch them, so each test takes the recorded Intent from the shadow and builds the
 * next activity from it, which exercises the extras passed along.
 */
package com.ixvera.MengKeHealthy.video;

import static com.ixvera.MengKeHealthy.video.VideoTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.mine.activity.MessageCommentActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.MessageVideoActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.OtherUserDetailsActivity;
import com.ixvera.MengKeHealthy.ui.video.activity.VideoDetails1Activity;
import com.ixvera.MengKeHealthy.ui.video.activity.VideoDetailsActivity;
import com.ixvera.MengKeHealthy.ui.video.adapter.VideoItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class VideoPagesTest {

    @Test
    public void aWorkOpensTheVideoPagesAtThatVideoWithItsCountsAndComments() throws Exception {
        // A fresh user, so seeded follows and likes of other users cannot change what this viewer
        // sees.
        loginNewUser("看作品的人");
        // profile returns only once the tab strip has a tab, that is after the server's profile
        // reply is bound, so works can look for the list.
        OtherUserDetailsActivity profile = profile("502");
        RecyclerView works = works(profile);
        // The list fills after a server reply, so the count is awaited rather than asserted at
        // once.
        TestServer.waitFor(() -> works.getAdapter().getItemCount() == 6);
        // newest first: the sixth work is the oldest, 511
        click(item(works, 5));
        // getNextStartedActivity returns and removes the recorded intent, so a later check cannot
        // see this launch again.
        Intent details = shadowOf(profile).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tapped index travels as the position extra; the details page must use it to start on
        // the same video.
        assertEquals(5, details.getIntExtra("position", -1));

        VideoDetailsActivity page = Robolectric.buildActivity(VideoDetailsActivity.class, details).setup().get();
        ViewPager2 videos = page.findViewById(R.id.vp_video);
        // Both conditions are needed: the adapter must hold the same six videos, and only after
        // they load can the pager sit at position 5.
        TestServer.waitFor(() -> videos.getAdapter().getItemCount() == 6 && videos.getCurrentItem() == 5);
        View video = item(pagerList(videos), 5);
        assertTrue(text(video, R.id.tv_content).endsWith("晨跑前的五分钟热身"));
        assertEquals("上海市·世纪公园", text(video, R.id.tv_city));
        // Expected counts are counted from store rows keyed by article_id, so the test follows the
        // seed data rather than fixed numbers.
        assertEquals("" + count("video_likes", "article_id", 511), text(video, R.id.tv_like));
        assertEquals("" + count("video_comments", "article_id", 511), text(video, R.id.tv_message));
        // the player stand-in is handed the file the server serves
        String url = ((VideoItemAdapter) videos.getAdapter()).findPlayerInfo(5).playURL;
        // The play address handed to the player equals the stored video_id column unchanged.
        assertEquals(row("videos", "aid", 511).getString("video_id"), url);
        // The address is actually fetched from the test server; try-with-resources closes the
        // stream.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals("placeholder video 511".getBytes(), in.readAllBytes());
        }

        // The comment count opens a popup; popup idles the main looper first so the window exists
        // before its content is read.
        click(video.findViewById(R.id.tv_message));
        View comments = popup();
        RecyclerView list = comments.findViewById(R.id.rl_comments);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The seeded comment is expected last; item scrolls to it when its holder is not yet
        // bound.
        View seeded = item(list, list.getAdapter().getItemCount() - 1);
        assertEquals("瑜伽小林", text(seeded, R.id.tv_user_name));
        assertEquals("热身真的很重要，收藏了", text(seeded, R.id.tv_comment_content));
        // Replies are a nested list inside the comment's own item view.
        assertTrue(text(item(seeded.findViewById(R.id.rl_child_comments), 0), R.id.dtv_view).contains("谢谢，一起坚持"));
    }

    @Test
    public void ownVideosUnderReviewOpenWithTheRefusalAndCanBeDeleted() {
        // Neither video is published (check 0 and 1), which is why the tabs read 0 works and 2
        // under review.
        JSONObject me = loginNewUser("等审核的人");
        JSONObject reviewing = addVideo(me, "正在审核的视频", 0, "");
        JSONObject refused = addVideo(me, "没通过的视频", 1, "画面不清晰");
        // isUserState opens the profile as the owner's own, which shows the review tab; the
        // controller is kept for the recreate at the end.
        Intent own = new Intent().putExtra("userId", me.getString("user_id")).putExtra("isUserState", true);
        ActivityController<OtherUserDetailsActivity> controller = Robolectric.buildActivity(OtherUserDetailsActivity.class, own).setup();
        OtherUserDetailsActivity profile = controller.get();
        TabLayout tabs = profile.findViewById(R.id.tab_category);
        TestServer.waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("作品 0", text(tabs.getTabAt(0).getCustomView(), R.id.tv_tab_name));
        assertEquals("审核 2", text(tabs.getTabAt(1).getCustomView(), R.id.tv_tab_name));
        click(tabs.getTabAt(1).view);
        Fragment auditPage = ((FragmentPagerAdapter) ((ViewPager) profile.findViewById(R.id.vp_content)).getAdapter()).getItem(1);
        TestServer.waitFor(() -> auditPage.getView() != null);
        RecyclerView audit = auditPage.getView().findViewById(R.id.rv_view);
        TestServer.waitFor(() -> audit.getAdapter().getItemCount() == 2);
        // The refused video is listed first and the one under review second.
        assertEquals("审核失败", text(item(audit, 0), R.id.tv_count));
        assertEquals("审核中", text(item(audit, 1), R.id.tv_count));

        click(item(audit, 0));
        Intent details = shadowOf(profile).getNextStartedActivity();
        // A review item opens VideoDetails1Activity, not the page used for published videos.
        assertEquals(VideoDetails1Activity.class.getName(), details.getComponent().getClassName());
        VideoDetails1Activity page = Robolectric.buildActivity(VideoDetails1Activity.class, details).setup().get();
        ViewPager2 videos = page.findViewById(R.id.vp_video);
        TestServer.waitFor(() -> videos.getAdapter().getItemCount() == 2);
        View first = item(pagerList(videos), 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_refuse_content).getVisibility());
        assertEquals("画面不清晰", text(first, R.id.tv_refuse_msg));

        click(first.findViewById(R.id.tv_video_delete));
        // Deletion is confirmed by the list shrinking to one, the toast, and the refused row gone
        // from the store while the other stays.
        TestServer.waitFor(() -> videos.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(row("videos", "aid", refused.getString("aid")));
        assertNotNull(row("videos", "aid", reviewing.getString("aid")));

        // the system re-creates the page (a rotation): its restored pages list the same user's videos
        OtherUserDetailsActivity again = controller.recreate().get();
        // FragmentPagerAdapter tags the fragments it adds as android:switcher:<pager
        // id>:<position>, so this finds the fragment restored with the new activity rather than
        // one from getItem.
        Fragment restored = again.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":1");
        // The restored review page must reload and show the single remaining video.
        TestServer.waitFor(() -> restored.getView() != null
                && ((RecyclerView) restored.getView().findViewById(R.id.rv_view)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void aVideoOpenedFromAMessageShowsItsAuthorCountsAndTheViewersState() {
        // 瑜伽小林's comments (我的 → 消息 → 评论): 跑步的阿杰 answered her comment on his video
        TestServer.login("503");
        Intent comments = new Intent().putExtra("msg_type", 4);
        MessageCommentActivity list = Robolectric.buildActivity(MessageCommentActivity.class, comments).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_view);
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        click(item(rows, 0));
        // The open may wait for a server reply, so the intent is peeked without consuming until it
        // appears, then taken.
        TestServer.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent open = shadowOf(list).getNextStartedActivity();
        MessageVideoActivity page = Robolectric.buildActivity(MessageVideoActivity.class, open).setup().get();
        View video = item(pagerList(page.findViewById(R.id.vp_video)), 0);
        assertEquals("@跑步的阿杰", text(video, R.id.tv_name));
        assertTrue(text(video, R.id.tv_content).endsWith("晨跑前的五分钟热身"));
        // The like count is captured before the taps so each toggle can be checked against it.
        int stars = count("video_likes", "article_id", 511);
        assertEquals("" + stars, text(video, R.id.tv_like));
        assertEquals("" + count("video_comments", "article_id", 511), text(video, R.id.tv_message));
        // she follows him (no 关注 button) and has liked the video: a tap takes the like back, another gives it again
        assertEquals(View.GONE, video.findViewById(R.id.tv_concern).getVisibility());
        click(video.findViewById(R.id.tv_like));
        TestServer.waitFor(() -> text(video, R.id.tv_like).equals("" + (stars - 1)));
        // After the first tap the viewer's like row is gone and the count is one lower; the second
        // tap restores both.
        assertNull(pair("video_likes", "user_id", "503", "article_id", 511));
        click(video.findViewById(R.id.tv_like));
        TestServer.waitFor(() -> text(video, R.id.tv_like).equals("" + stars));
        assertNotNull(pair("video_likes", "user_id", "503", "article_id", 511));
    }
}

/*
 * Tests the video tab of the main screen in two passes. Logged out, the feeds still load but like,
 * follow and comment send the user to the login screen. Logged in, the user likes, follows,
 * comments, shares, pages through the hot feed, and replies to and likes a seeded comment. The
 * test then logs in as the other users to check what their message centres received. Each test
 * reaches the tab by tapping the third entry of the bottom bar and waits for the feeds ViewPager
 * to get its adapter. Comment text goes through the latest dialog's EditText and its 发送 view, both
 * found by walking the dialog's view tree.
 */
package com.ixvera.MengKeHealthy.video;

import static com.ixvera.MengKeHealthy.video.VideoTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.ixvera.MengKeHealthy.ui.video.adapter.CommentDetailAdapter;
import com.ixvera.MengKeHealthy.ui.video.adapter.VideoItemAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.MainActivity;
import com.ixvera.MengKeHealthy.ui.login.LoginActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.MessageCommentActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.MessageVideoActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.MyMessagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    @Test
    public void loggedOutUserSeesTheFeedsAndIsSentToLogin() {
        // With no stored account the second tab cannot take a city name.
        logout();
        // location allowed, but no stored user to take the city from: the plain tab names
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.tl_main);
        // Child 2 of the bottom bar is the video tab.
        click(tabs.getChildAt(2));
        ViewPager pages = main.findViewById(R.id.vp_fragment);
        TestServer.waitFor(() -> pages.getAdapter() != null);
        TabLayout names = main.findViewById(R.id.tab_layout);
        assertEquals("同城", text(names.getTabAt(1).getCustomView(), R.id.tv_tab_name));
        // findViewById returns the first vp_video among the pages the ViewPager has built, here
        // the official feed.
        ViewPager2 official = (ViewPager2) pages.findViewById(R.id.vp_video);
        TestServer.waitFor(() -> official.getAdapter().getItemCount() == 3);
        View first = item(pagerList(official), 0);
        assertEquals("@萌课健康官方", text(first, R.id.tv_name));

        // like, follow and comment need a login
        for (int id : new int[]{R.id.tv_like, R.id.tv_concern}) {
            // Each tap must open the login screen; taking the intent removes it, so the next check
            // sees only its own launch.
            click(first.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        click(first.findViewById(R.id.tv_message));
        freshTapGuard(); // the other test's 发送 may have been less than a second ago
        // Even the send button of the comment popup must redirect to login.
        click(popup().findViewById(R.id.tv_send));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userLikesFollowsCommentsRepliesAndPagesThroughTheFeeds() {
        JSONObject me = loginNewUser("刷视频的人");
        String myId = me.getString("user_id");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(2));
        ViewPager pages = main.findViewById(R.id.vp_fragment);
        TestServer.waitFor(() -> pages.getAdapter() != null);
        // with the location allowed, the second tab is the user's city
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The city matches last_login_city, which newUser stores for every new user.
        assertEquals("北京市", text(tabs.getTabAt(1).getCustomView(), R.id.tv_tab_name));

        // 官方: the newest official video first; like, unlike, follow its author
        ViewPager2 official = page(pages, 0).findViewById(R.id.vp_video);
        TestServer.waitFor(() -> official.getAdapter().getItemCount() == 3);
        View video = item(pagerList(official), 0);
        // The first official item is the newest official video.
        assertEquals("#早餐#养胃   秋冬养胃从早餐开始", text(video, R.id.tv_content));
        // count compares via String.valueOf, so the id can be given as text here and as a number
        // elsewhere.
        int stars = count("video_likes", "article_id", "503");
        click(video.findViewById(R.id.tv_like));
        TestServer.waitFor(() -> text(video, R.id.tv_like).equals("" + (stars + 1)));
        assertNotNull(pair("video_likes", "user_id", myId, "article_id", "503"));
        click(video.findViewById(R.id.tv_like));
        TestServer.waitFor(() -> text(video, R.id.tv_like).equals("" + stars));
        assertNull(pair("video_likes", "user_id", myId, "article_id", "503"));
        click(video.findViewById(R.id.tv_concern));
        // The follow button hides once the follow succeeds; the row links this user to 501, the
        // video's author.
        TestServer.waitFor(() -> video.findViewById(R.id.tv_concern).getVisibility() == View.GONE);
        assertNotNull(pair("follows", "user_id", myId, "to_user_id", "501"));

        // comment on it: the popup's count and the feed's count follow
        click(video.findViewById(R.id.tv_message));
        View comments = popup();
        freshTapGuard();
        // The send button opens the input dialog; send then types the text and taps 发送.
        click(comments.findViewById(R.id.tv_send));
        send("三分钟就看懂了");
        RecyclerView commentList = comments.findViewById(R.id.rl_comments);
        TestServer.waitFor(() -> commentList.getAdapter().getItemCount() == 1);
        assertEquals("三分钟就看懂了", text(item(commentList, 0), R.id.tv_comment_content));
        // The popup header and the feed's count button both read one after this single comment.
        assertEquals("1条评论", text(comments, R.id.tv_show_count));
        assertEquals("1", text(video, R.id.tv_message));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // share: the share service is not available here, nothing is counted
        click(video.findViewById(R.id.tv_share));
        click(popup().findViewById(R.id.tv_share_wx));
        // With no share service the share count stays at zero.
        assertEquals("0", text(video, R.id.tv_share));

        // 热门: most played first, ten a page; the rest come with the next page
        pages.setCurrentItem(2);
        ViewPager2 hot = page(pages, 2).findViewById(R.id.vp_video);
        TestServer.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 10);
        // Video 531 is the most played and leads the first page of ten.
        assertEquals(531, ((VideoItemAdapter) hot.getAdapter()).getData().get(0).getAid());
        ((SmartRefreshLayout) page(pages, 2).findViewById(R.id.sl_view)).autoLoadMore();
        TestServer.waitFor(() -> hot.getAdapter().getItemCount() > 10);
        // Index 11, on the second page, is video 511.
        assertEquals(511, ((VideoItemAdapter) hot.getAdapter()).getData().get(11).getAid());

        // reply to the seeded comment under video 511
        hot.setCurrentItem(11, false);
        View running = item(pagerList(hot), 11);
        click(running.findViewById(R.id.tv_message));
        View thread = popup();
        RecyclerView threadList = thread.findViewById(R.id.rl_comments);
        TestServer.waitFor(() -> threadList.getAdapter().getItemCount() > 0);
        // The reply count before replying, used to find where the new reply lands.
        int replies = ((CommentDetailAdapter) threadList.getAdapter()).getData().get(0).getReplay_list().size();
        click(item(threadList, 0));
        // Tapping the comment makes it the reply target, shown in the input's hint.
        assertEquals("回复 瑜伽小林:", ((EditText) findInput()).getHint().toString());
        send("我也每天热身");
        TestServer.waitFor(() -> ((CommentDetailAdapter) threadList.getAdapter()).getData().get(0).getReplay_list().size() == replies + 1);
        RecyclerView replyList = item(threadList, 0).findViewById(R.id.rl_child_comments);
        // The new reply is appended after the existing ones, at index replies.
        View reply = item(replyList, replies);
        assertTrue(((TextView) reply.findViewById(R.id.dtv_view)).getText().toString().contains("回复@瑜伽小林：我也每天热身"));
        JSONObject stored = row("video_comments", "content", "我也每天热身");
        // quote_id is the replied comment's id, 501, and to_user_id its author, 503.
        assertEquals("501", stored.getString("quote_id"));
        assertEquals("503", stored.getString("to_user_id"));
        // and a like on that comment
        click(item(threadList, 0).findViewById(R.id.tv_zan));
        // Waits until the like row exists and the shown count equals the number of like rows for
        // comment 501.
        TestServer.waitFor(() -> pair("comment_likes", "user_id", myId, "comment_id", "501") != null
                && text(item(threadList, 0), R.id.tv_zan).equals("" + count("comment_likes", "comment_id", "501")));

        // the message centres of the others: 501 has the follow (newest), the like and the comment
        TestServer.login("501");
        MyMessagesActivity messagesOf501 = Robolectric.buildActivity(MyMessagesActivity.class).setup().get();
        View centre = messagesOf501.findViewById(android.R.id.content);
        // The comment slot is awaited; the follow, being newer, shows in the general slot.
        TestServer.waitFor(() -> "评论了你的作品：三分钟就看懂了".equals(text(centre, R.id.tv_message_comment)));
        assertEquals("关注了你", text(centre, R.id.tv_message));
        click(centre.findViewById(R.id.ll_item1));
        MessageCommentActivity likes = Robolectric.buildActivity(MessageCommentActivity.class,
                shadowOf(messagesOf501).getNextStartedActivity()).setup().get();
        RecyclerView likeList = likes.findViewById(R.id.rv_view);
        // At least two likes are awaited, and this test's user is expected at position 1.
        TestServer.waitFor(() -> likeList.getAdapter().getItemCount() >= 2);
        assertEquals("刷视频的人", text(item(likeList, 1), R.id.tv_name));
        assertEquals("赞了你的作品", text(item(likeList, 1), R.id.tv_content));
        // the like opens 501's own video, where his own like makes him no message
        click(item(likeList, 1));
        TestServer.waitFor(() -> shadowOf(likes).peekNextStartedActivity() != null);
        MessageVideoActivity own = Robolectric.buildActivity(MessageVideoActivity.class, shadowOf(likes).getNextStartedActivity()).setup().get();
        // Message rows for 501 are counted before his own like.
        int messages = count("messages", "user_id", "501");
        click(item(pagerList(own.findViewById(R.id.vp_video)), 0).findViewById(R.id.tv_like));
        TestServer.waitFor(() -> pair("video_likes", "user_id", "501", "article_id", "503") != null);
        // The unchanged count shows a like on one's own video creates no message.
        assertEquals(messages, count("messages", "user_id", "501"));
        // 503 has the reply and the like of the comment
        TestServer.login("503");
        View replied = Robolectric.buildActivity(MyMessagesActivity.class).setup().get().findViewById(android.R.id.content);
        TestServer.waitFor(() -> "回复了你的评论：我也每天热身".equals(text(replied, R.id.tv_message_comment)));
        assertEquals("赞了你的评论", text(replied, R.id.tv_message));
    }

    private static StubServer server() {
        return TestServer.get();
    }

    /** The root view of a page of the video tab. */
    private static View page(ViewPager pages, int position) {
        Fragment fragment = ((FragmentPagerAdapter) pages.getAdapter()).getItem(position);
        // The fragment's view exists only after the pager attaches it, so it is awaited before it
        // is returned.
        TestServer.waitFor(() -> fragment.getView() != null);
        return fragment.getView();
    }

    /** The comment input dialog's text box. */
    private static View findInput() {
        // The latest dialog is taken to be the comment input dialog.
        return findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static View findEditText(View root) {
        // Depth-first search in child order: returns the first EditText found, or null when the
        // tree has none.
        if (root instanceof EditText) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findEditText(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types into the comment input dialog and taps 发送. */
    private static void send(String text) {
        // The text box and the 发送 view are both looked up in the same, latest dialog.
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) findEditText(decor)).setText(text);
        // findText needs an exact text match, so 发送 must be the whole label.
        click(findText(decor, "发送"));
    }
}

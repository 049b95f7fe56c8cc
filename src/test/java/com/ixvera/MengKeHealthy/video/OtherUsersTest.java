/*
 * Exercises the social screens against the stub server: following a user from the profile and from
 * the follow lists, blocking and unblocking, and the list of liked videos. Each test begins with
 * loginNewUser and uses helpers statically imported from VideoTestSupport. A follow or block made
 * on one activity is checked by opening another activity or by querying the store with count, pair
 * or row. Switching TestServer.login between users lets one test act on both sides of a follow.
 */
package com.ixvera.MengKeHealthy.video;

import static com.ixvera.MengKeHealthy.video.VideoTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.mine.activity.BlackActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.FollowActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.Great1Activity;
import com.ixvera.MengKeHealthy.ui.mine.activity.OtherUserDetailsActivity;
import com.ixvera.MengKeHealthy.ui.video.activity.VideoDetailsActivity;
import com.ixvera.MengKeHealthy.ui.video.activity.VideoSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherUsersTest {

    @Test
    public void followAndUnfollowWithTheCountsAndTheFollowLists() {
        // The id is kept so the test can later log back in as this user.
        JSONObject fan = loginNewUser("关注别人的人");
        String fanId = fan.getString("user_id");
        OtherUserDetailsActivity profile = profile("503");
        assertEquals("瑜伽小林", text(profile.findViewById(android.R.id.content), R.id.tv_name));
        assertEquals("一起慢下来", text(profile.findViewById(android.R.id.content), R.id.tv_autograph));
        // The fan count is read from the store instead of being fixed, so follows left by other
        // tests still match the screen; after one follow the label must read fans + 1.
        int fans = count("follows", "to_user_id", 503);
        View screen = profile.findViewById(android.R.id.content);
        assertEquals("+关注", text(screen, R.id.tv_follow));
        assertEquals("" + fans, text(screen, R.id.tv_fans_count));
        // Follow, unfollow, follow again: the count goes fans, fans + 1, fans, and the last follow
        // is kept so the following list below has a row.
        click(screen.findViewById(R.id.tv_follow));
        TestServer.waitFor(() -> text(screen, R.id.tv_follow).equals("已关注"));
        assertEquals("" + (fans + 1), text(screen, R.id.tv_fans_count));
        click(screen.findViewById(R.id.tv_follow));
        TestServer.waitFor(() -> text(screen, R.id.tv_follow).equals("+关注"));
        assertEquals("" + fans, text(screen, R.id.tv_fans_count));
        click(screen.findViewById(R.id.tv_follow));
        TestServer.waitFor(() -> text(screen, R.id.tv_follow).equals("已关注"));

        // 我关注的人: the row opens the profile; unfollowing asks first, then the list empties
        FollowActivity following = Robolectric.buildActivity(FollowActivity.class, new Intent().putExtra("type", 1)).setup().get();
        RecyclerView list = following.findViewById(R.id.rv_view);
        // Exactly one row, because this new user follows only 503.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = item(list, 0);
        assertEquals("瑜伽小林", text(row, R.id.tv_name));
        assertEquals("已关注", text(row, R.id.tv_follow));
        click(row);
        // The row starts the profile with the followed user's id as the string extra userId.
        assertEquals("503", shadowOf(following).getNextStartedActivity().getStringExtra("userId"));
        // Unfollowing from the list asks first; tv_take_picture in the popup confirms, and only
        // then the row goes and the empty layout shows.
        click(row.findViewById(R.id.tv_follow));
        click(popup().findViewById(R.id.tv_take_picture));
        TestServer.waitFor(() -> following.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        // No follows row is left for this pair, so the unfollow reached the store.
        assertNull(pair("follows", "user_id", fanId, "to_user_id", 503));

        // 我的粉丝: someone follows this user, who follows back from the list
        JSONObject star = loginNewUser("被关注的人");
        // Back to the first user, so the follow of star below is made by fanId.
        TestServer.login(fanId);
        click(profile(star.getString("user_id")).findViewById(R.id.tv_follow));
        // The profile activity is not kept, so the store is polled for the follow instead.
        TestServer.waitFor(() -> pair("follows", "user_id", fanId, "to_user_id", star.getString("user_id")) != null);
        // As star, whose fans list then holds one row: the user fanId.
        TestServer.login(star.getString("user_id"));
        FollowActivity fansList = Robolectric.buildActivity(FollowActivity.class, new Intent().putExtra("type", 2)).setup().get();
        RecyclerView fansRows = fansList.findViewById(R.id.rv_view);
        TestServer.waitFor(() -> fansRows.getAdapter().getItemCount() == 1);
        assertEquals("关注别人的人", text(item(fansRows, 0), R.id.tv_name));
        // +关注 on a fan's row means star does not follow this fan yet.
        assertEquals("+关注", text(item(fansRows, 0), R.id.tv_follow));
        click(item(fansRows, 0).findViewById(R.id.tv_follow));
        TestServer.waitFor(() -> text(item(fansRows, 0), R.id.tv_follow).equals("已关注"));
        // The follow back is stored in the reverse direction, from star to fanId.
        assertNotNull(pair("follows", "user_id", star.getString("user_id"), "to_user_id", fanId));
    }

    @Test
    public void blockAndUnblockAsTheListsThenShowThem() {
        JSONObject me = loginNewUser("拉黑别人的人");
        // Six videos of 瑜伽小林 are found before the block; the block and unblock steps compare
        // against this number.
        assertEquals(6, search("瑜伽小林"));

        // block from the profile's menu: the screen closes and the user's videos leave the lists
        OtherUserDetailsActivity profile = profile("503");
        click(profile.findViewById(R.id.iv_more));
        View menu = popup();
        // The menu item reads 拉黑 while the user is not blocked; the same item reads 取消拉黑 once
        // blocked.
        assertEquals("拉黑", text(menu, R.id.tv_take_picture));
        click(menu.findViewById(R.id.tv_take_picture));
        TestServer.waitFor(profile::isFinishing);
        assertEquals("拉黑成功", ShadowToast.getTextOfLatestToast());
        // Search finds nothing once blocked, so the block hides this user's videos from search.
        assertEquals(0, search("瑜伽小林"));

        // the black list shows the user; removing empties it and the videos come back
        BlackActivity blacks = Robolectric.buildActivity(BlackActivity.class).setup().get();
        RecyclerView list = blacks.findViewById(R.id.rv_view);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("瑜伽小林", text(item(list, 0), R.id.tv_name));
        click(item(list, 0).findViewById(R.id.tv_remove));
        // The removal happens only after the dialog is accepted.
        confirm();
        TestServer.waitFor(() -> blacks.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(6, search("瑜伽小林"));

        // blocked again, the profile's menu offers to take the block back
        click(menu(profile("503")).findViewById(R.id.tv_take_picture));
        TestServer.waitFor(() -> search("瑜伽小林") == 0);
        OtherUserDetailsActivity again = profile("503");
        View menu2 = menu(again);
        assertEquals("取消拉黑", text(menu2, R.id.tv_take_picture));
        click(menu2.findViewById(R.id.tv_take_picture));
        confirm();
        // The unblock is checked in the store's blacks table first, then by searching.
        TestServer.waitFor(() -> pair("blacks", "user_id", me.getString("user_id"), "to_user_id", 503) == null);
        assertEquals(6, search("瑜伽小林"));
    }

    @Test
    public void theLikesListShowsTheLikedVideosAndOpensThem() {
        JSONObject me = loginNewUser("点赞的人");
        JSONObject author = newUser("被点赞的作者");
        JSONObject first = addVideo(author, "先赞的视频", 2, "");
        JSONObject second = addVideo(author, "后赞的视频", 2, "");
        // Likes are written straight into the store, holding the store's monitor; first is liked
        // before second.
        for (JSONObject video : new JSONObject[]{first, second}) {
            JSONObject like = new JSONObject();
            like.put("user_id", me.getString("user_id"));
            like.put("article_id", video.getString("aid"));
            synchronized (TestServer.get().store) {
                TestServer.get().store.insert("video_likes", like);
            }
        }
        Great1Activity likes = Robolectric.buildActivity(Great1Activity.class).setup().get();
        ViewPager pages = likes.findViewById(R.id.vp_content);
        // The fragment of the first page; its view exists only once the pager has attached it,
        // hence the wait.
        Fragment videos = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(0);
        TestServer.waitFor(() -> videos.getView() != null);
        RecyclerView grid = videos.getView().findViewById(R.id.rv_view);
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // Opens the second row of the liked videos.
        click(item(grid, 1));
        Intent details = shadowOf(likes).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        VideoDetailsActivity page = Robolectric.buildActivity(VideoDetailsActivity.class, details).setup().get();
        ViewPager2 pager = page.findViewById(R.id.vp_video);
        // The details pager holds both liked videos and opens on position 1, the row that was
        // tapped.
        TestServer.waitFor(() -> pager.getAdapter().getItemCount() == 2 && pager.getCurrentItem() == 1);
        // Row 1 shows 先赞的视频, the video liked first, so the list shows the later like first and the
        // details keep the list's order.
        assertTrue(text(item(pagerList(pager), 1), R.id.tv_content).endsWith("先赞的视频"));
    }

    /**
     * Opens the profile's more menu and returns its popup.
     */
    private static View menu(OtherUserDetailsActivity profile) {
        click(profile.findViewById(R.id.iv_more));
        return popup();
    }

    /** How many videos the video search finds for the keyword. */
    private static int search(String keyword) {
        // A fresh search screen on each call, so no rows from an earlier search are counted.
        VideoSearchActivity search = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_course_search)).setText(keyword);
        click(search.findViewById(R.id.tv_course_search));
        RecyclerView results = search.findViewById(R.id.rv_view);
        View empty = search.findViewById(R.id.empty_layout);
        // Waits for either result rows or the empty layout, since a search with no hits never
        // fills the adapter.
        TestServer.waitFor(() -> results.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE);
        // A visible empty layout counts as zero whatever the adapter holds.
        return empty.getVisibility() == View.VISIBLE ? 0 : results.getAdapter().getItemCount();
    }
}

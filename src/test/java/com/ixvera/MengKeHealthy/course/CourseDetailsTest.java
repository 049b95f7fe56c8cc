/*
 * Robolectric tests of the course detail page and its full-screen player, run against TestServer
 * with a new logged-in user per test. Screens are started with Course.start from the intents
 * earlier screens recorded, and tearDown closes them all. The Course helpers make the recorded
 * VideoView act as if it played: ready at MEDIA_MS long, moving position, end. Effects on the
 * server are read back as this user's rows in course_history, course_stars and course_collects.
 * openDetails and the history lookup are shared by the tests, and CourseDownloadTest uses
 * openDetails too.
 */
package com.ixvera.MengKeHealthy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.MainActivity;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseDetailsActivity;
import com.ixvera.MengKeHealthy.ui.course.activity.VideoDetailsFullActivity;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseDetailsListBean;
import com.ixvera.MengKeHealthy.ui.course.adapter.TeacherAllAdapter;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailsTest {

    private String userId;

    @Before
    public void setUp() {
        TestServer.get();
        // This must run before any screen starts: it installs the listener that records every
        // MediaPlayer created and clears the list left by the previous test, so Course.playing
        // sees only this test's players.
        Course.playableMedia();
        // Ids come from a counter, so each test has its own user, and counting rows by user_id
        // never picks up rows written by an earlier test.
        userId = Course.newUser();
    }

    @After
    public void tearDown() {
        // Screens are destroyed newest first and their pending requests are cancelled, so a late
        // answer cannot reach a screen of this test while the next one runs.
        Course.closeAll();
    }

    @Test
    public void detailPlaysEpisodesSendsTheProgressAndLikesAndCollects() {
        MainActivity main = CourseTabTest.openCourseTab();
        RecyclerView list = CourseTabTest.page(CourseTabTest.course(main), 0).getView().findViewById(R.id.rv_view);
        // Both conditions are needed: the adapter can hold data before row 0 is laid out, and a
        // null holder would fail the click below.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        Course.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item));
        // Robolectric only records the intent a tap would start, so it is read here and started by
        // hand with Course.start.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("401", next.getStringExtra("itemId"));

        CourseDetailsActivity details = Course.start(CourseDetailsActivity.class, next);
        RecyclerView episodes = details.findViewById(R.id.rv_view_video);
        // Three episodes and three recommended courses come from the server's data for course 401,
        // so the wait only ends once both lists are filled.
        TestServer.waitFor(() -> episodes.getAdapter().getItemCount() == 3);
        assertEquals("#养生四季养生要点", ((TextView) details.findViewById(R.id.dtv_view)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.tv_play_time)).getText().toString().endsWith("次播放 · 2026-11-01 09:00:00"));
        RecyclerView recommended = details.findViewById(R.id.rv_view);
        TestServer.waitFor(() -> recommended.getAdapter().getItemCount() == 3);

        // the course's own video plays; then the second episode is tapped and plays
        SuperPlayerView player = details.findViewById(R.id.superVodPlayerView);
        // Before any episode is picked, the player holds the course's own video.
        assertTrue(Course.video(player).getVideoURIString().endsWith("course_401.mp4"));
        Course.videoReady(player);
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, player.getPlayerState());
        // The tap swaps the source at once, before the looper runs. The play mark moves from row 0
        // to row 1 only after the idle below.
        Course.click(episodes.findViewHolderForAdapterPosition(1).itemView);
        List<CourseDetailsListBean> items = ((TeacherAllAdapter) episodes.getAdapter()).getData();
        assertEquals(items.get(1).getFile_id(), Course.video(player).getVideoURIString());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, episodes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.GONE, episodes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_play).getVisibility());
        // A new source must be prepared again before its position can move.
        Course.videoReady(player);

        // nine seconds of the ten: the progress goes through 20 and 50 to 80, and the server keeps it
        for (int second = 1; second <= 9; second++) {
            Course.videoAt(player, second * 1000);
        }
        TestServer.waitFor(() -> history("401") != null && history("401").getIntValue("progress") == 80);
        // The per-episode map under lists is keyed by episode id, and 4012 is the second episode
        // that is now playing.
        assertEquals(80, history("401").getJSONObject("lists").getIntValue("4012"));
        // its end starts the next episode
        Course.videoEnds(player);
        assertEquals(items.get(2).getFile_id(), Course.video(player).getVideoURIString());
        assertTrue(items.get(2).isPlay());

        // like and collect flip on the server, with its messages
        Course.click(details.findViewById(R.id.tv_zan));
        // Requests answer on their own thread, so each step waits for its toast before it reads
        // the server's rows.
        TestServer.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Course.rows("course_stars", userId).size());
        Course.click(details.findViewById(R.id.tv_collect));
        TestServer.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        Course.click(details.findViewById(R.id.tv_zan));
        TestServer.waitFor(() -> "取消点赞".equals(ShadowToast.getTextOfLatestToast()));
        // A second tap on like removes the star row, while the collect row stays in place.
        assertEquals(0, Course.rows("course_stars", userId).size());
        assertEquals("401", Course.rows("course_collects", userId).get(0).getString("course_id"));
    }

    @Test
    public void fullScreenPlaysWithSpeedAndEpisodePopups() {
        CourseDetailsActivity details = openDetails("401", "401");
        SuperPlayerView small = details.findViewById(R.id.superVodPlayerView);
        // the page's player offers full screen only
        assertEquals(null, Course.text(small, "倍速"));
        Course.click(Course.text(small, "全屏"));
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(VideoDetailsFullActivity.class.getName(), next.getComponent().getClassName());

        VideoDetailsFullActivity full = Course.start(VideoDetailsFullActivity.class, next);
        SuperPlayerView player = full.findViewById(R.id.superVodPlayerView);
        assertTrue(Course.video(player).getVideoURIString().endsWith("course_401.mp4"));
        Course.videoReady(player);
        assertEquals(null, Course.text(player, "全屏"));

        // speed: the list marks 1.0X, 1.5X is picked, the player and its button take it
        Course.click(Course.text(player, "倍速"));
        // Course.text searches the newest window first, which is the speed popup. White marks a
        // rate that is not current, and the theme colour marks 1.0X.
        assertEquals(0xFFFFFFFF, Course.text("0.5X").getCurrentTextColor());
        assertEquals(full.getResources().getColor(R.color.colorTheme), Course.text("1.0X").getCurrentTextColor());
        // Course.row climbs from the text to the list item, so the row's click handler runs and
        // not the text view's.
        Course.click(Course.row(Course.text("1.5X")));
        assertEquals(1.5f, player.getSuperPlayer().getRate(), 0f);
        assertTrue(Course.text(player, "1.5X") != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Course.click(Course.text(player, "1.5X"));
        assertEquals(full.getResources().getColor(R.color.colorTheme), Course.text("1.5X").getCurrentTextColor());
        Course.click(Course.row(Course.text("1.0X")));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // episodes: the list of the course's three, the third is picked and plays
        Course.click(Course.text(player, "选集"));
        // 第三讲 is the third episode, whose file is named after episode id 4013.
        Course.click(Course.row(Course.text("第三讲 秋冬养阴")));
        assertTrue(Course.video(player).getVideoURIString().endsWith("course_401_4013.mp4"));

        // back closes the full-screen page
        Course.click(Course.text(player, "返回"));
        // finish() is only recorded until the controller moves the activity on, so the test checks
        // isFinishing, not isDestroyed.
        assertTrue(full.isFinishing());
    }

    @Test
    public void leavingByBackSendsTheProgressReached() {
        CourseDetailsActivity details = openDetails("401", "401");
        SuperPlayerView player = details.findViewById(R.id.superVodPlayerView);
        Course.videoReady(player);
        Course.videoAt(player, 4000);
        Course.click(details.findViewById(R.id.rl_back));
        // Leaving sends the exact share reached: 4000 of 10000 ms gives 40, which is not one of
        // the 20/50/80 marks sent during play.
        TestServer.waitFor(() -> history("401") != null && history("401").getIntValue("progress") == 40);
    }

    @Test
    public void shareAndDownloadWaitForTheDetails() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CourseDetailsActivity.class);
        // Nothing waits for details here. Share and download tapped before details load must not
        // open a dialog with 确定.
        intent.putExtra("itemId", "999");
        CourseDetailsActivity details = Course.start(CourseDetailsActivity.class, intent);
        Course.click(details.findViewById(R.id.tv_share));
        Course.click(details.findViewById(R.id.tv_video_down));
        assertEquals(null, Course.text("确定"));
    }

    /** The course detail as the list opens it, once its episodes are shown. */
    static CourseDetailsActivity openDetails(String itemId, String category) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CourseDetailsActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("mParam1", category);
        CourseDetailsActivity details = Course.start(CourseDetailsActivity.class, intent);
        TestServer.waitFor(() -> ((RecyclerView) details.findViewById(R.id.rv_view_video)).getAdapter().getItemCount() > 0
                || ((TextView) details.findViewById(R.id.tv_play_time)).getText().length() > 0);
        return details;
    }

    /**
     * Returns the first matching row, or null while the server has none yet, so callers inside
     * waitFor check for null before they read progress.
     */
    private JSONObject history(String courseId) {
        for (JSONObject row : Course.rows("course_history", userId)) {
            if (courseId.equals(row.getString("course_id"))) return row;
        }
        return null;
    }
}

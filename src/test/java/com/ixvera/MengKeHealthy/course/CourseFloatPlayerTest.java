/*
 * Checks the DKPlayer course detail screen and its floating window against the shared TestServer.
 * The test opens course 413 with an explicit intent and checks the click count and history row the
 * server stores. It then starts playback from the player's cover and leaves the screen with the
 * overlay permission granted. It follows the same VideoView object into the PIPManager window,
 * taps the window to reopen the regular detail screen, and taps the window's last child to stop
 * playback. PIPManager is a singleton, so tearDown stops and resets it to keep window state from
 * leaking into the next test.
 */
package com.ixvera.MengKeHealthy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseDetailsActivity;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseDetailsDkPlayerActivity;
import com.ixvera.MengKeHealthy.utils.floatview.PIPManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The course detail on DKPlayer (CourseDetailsDkPlayerActivity), started by name as nothing in the
 * app opens it, and its floating window (PIPManager).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseFloatPlayerTest {

    /**
     * Id of the user made fresh in setUp; Course.rows uses it to read only this user's rows from
     * the store.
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
        PIPManager.getInstance().stopFloatWindow();
        PIPManager.getInstance().reset();
    }

    @Test
    public void playsOnDkPlayerAndGoesOnInTheFloatingWindow() {
        // Read before the screen opens, so the checks below can expect one more: a stored 7 should
        // become 8, and the play-time label should then start with "8次播放".
        int clicks = course("413").getIntValue("click");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsDkPlayerActivity.class);
        intent.putExtra("itemId", "413");
        intent.putExtra("mParam1", "402");
        CourseDetailsDkPlayerActivity details = Course.start(CourseDetailsDkPlayerActivity.class, intent);
        RecyclerView episodes = details.findViewById(R.id.rv_view_video);
        // The checks that follow read server-side counters, so they wait until the episode list
        // has been filled from the server's answer.
        TestServer.waitFor(() -> episodes.getAdapter().getItemCount() == 2);
        // the opening counts a play and starts the user's history
        assertEquals(clicks + 1, course("413").getIntValue("click"));
        assertEquals(1, Course.rows("course_history", userId).size());
        assertTrue(((TextView) details.findViewById(R.id.tv_play_time)).getText().toString().startsWith((clicks + 1) + "次播放"));

        // the player sits in the page; a tap on its cover plays the course's file
        FrameLayout holder = details.findViewById(R.id.superVodPlayerView);
        // The VideoView is the holder's first child while it sits in the page. This reference is
        // kept so the same player can be followed after it is reparented into the floating window.
        VideoView video = (VideoView) holder.getChildAt(0);
        // find walks the player's own view tree to reach its PrepareView cover, whatever its
        // depth.
        Course.click(find(video, PrepareView.class));
        // Runs the main-thread work posted by the tap, so the play state is settled before it is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(Course.playing(course("413").getString("file_id")));
        assertEquals(VideoView.STATE_PLAYING, video.getCurrentPlayState());

        // back: with the overlay permission the player moves to the floating window and keeps playing
        ShadowSettings.setCanDrawOverlays(true);
        Course.click(details.findViewById(R.id.rl_back));
        ShadowLooper.idleMainLooper();
        assertTrue(details.isFinishing());
        assertTrue(PIPManager.getInstance().isStartFloatWindow());
        // The floating container is found as the player's new parent rather than through
        // PIPManager. A non-View parent gives null, so the next assertion fails instead of
        // throwing.
        View floating = video.getParent() instanceof View ? (View) video.getParent() : null;
        assertTrue(floating != null && floating.isAttachedToWindow() && Course.windows().contains(floating));
        assertEquals(VideoView.STATE_PLAYING, video.getCurrentPlayState());
        // After the detail activity is closed outright, the player must still be playing, since it
        // now lives in the window and not in the activity.
        Course.close(details);
        assertEquals(VideoView.STATE_PLAYING, video.getCurrentPlayState());

        // a tap on the window opens the course page again
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart and sharing one downTime, read as a tap
        // rather than a drag or a long press.
        floating.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 50, 50, 0));
        floating.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 50, 50, 0));
        // The window belongs to no activity, so the started intent is taken from the application's
        // queue.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), back.getComponent().getClassName());

        // its close mark ends the floating playback
        View close = ((ViewGroup) floating).getChildAt(((ViewGroup) floating).getChildCount() - 1);
        // The close mark is taken to be the floating container's last child.
        Course.click(close);
        assertFalse(PIPManager.getInstance().isStartFloatWindow());
        assertFalse(Course.windows().contains(floating));
        // Closing the window must also release playback, leaving the player idle rather than
        // paused.
        assertEquals(VideoView.STATE_IDLE, video.getCurrentPlayState());
    }

    /**
     * Reads the course row under the store's monitor, the same lock every store access in these
     * tests takes.
     */
    private static JSONObject course(String id) {
        synchronized (TestServer.get().store) {
            return TestServer.get().store.find("courses", "id", id);
        }
    }

    /**
     * Depth-first, pre-order search that checks the view itself first and then each child in
     * order. It returns the first match, or null when none is found.
     */
    private static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}

/*
 * Robolectric tests drive the featured-videos and selected-videos screens against the shared stub
 * server, checking what the screens show and what they write back to the server's store. The
 * expected list is computed from the server's own courses table, so the tests follow whatever the
 * seed holds rather than fixed counts. setUp logs in as user 101 and makes every shadowed
 * MediaPlayer prepare at once with 8000 ms of media. tearDown destroys the screens and services
 * each test started, but the server store is shared and keeps its rows between tests.
 */
package com.ixvera.MengKeHealthy.home;

import static com.ixvera.MengKeHealthy.home.HomeTests.click;
import static com.ixvera.MengKeHealthy.home.HomeTests.intent;
import static com.ixvera.MengKeHealthy.home.HomeTests.lastPlayer;
import static com.ixvera.MengKeHealthy.home.HomeTests.next;
import static com.ixvera.MengKeHealthy.home.HomeTests.nextName;
import static com.ixvera.MengKeHealthy.home.HomeTests.row;
import static com.ixvera.MengKeHealthy.home.HomeTests.settle;
import static com.ixvera.MengKeHealthy.home.HomeTests.start;
import static com.ixvera.MengKeHealthy.home.HomeTests.text;
import static com.ixvera.MengKeHealthy.home.HomeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseDetailsActivity;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseVideosBean;
import com.ixvera.MengKeHealthy.ui.home.activity.FeaturedVideosActivity;
import com.ixvera.MengKeHealthy.ui.home.adapter.FeaturedVideosAdapter;
import com.ixvera.MengKeHealthy.ui.login.LoginActivity;
import com.ixvera.MengKeHealthy.ui.video.activity.SelectedVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeaturedVideosTest {

    /**
     * The shared stub server; its store is read directly, both to work out expected values and to
     * check what the screens wrote.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        TestServer.login("101");
        // Clears the recorded players and registers a create listener, so lastPlayer() is the
        // newest player made during this test.
        HomeTests.media(8000);
    }

    @After
    public void tearDown() {
        // Destroys the screens newest first, then the services, cancels requests still under way
        // and removes the floating view, so nothing from this test answers in the next one.
        HomeTests.cleanUp();
    }

    @Test
    public void featuredVideosAreListedLikedCollectedAndOpenTheirCourse() {
        // as the home menu opens it
        FeaturedVideosActivity activity = start(FeaturedVideosActivity.class, intent(FeaturedVideosActivity.class));
        RecyclerView list = activity.findViewById(R.id.rv_view);
        FeaturedVideosAdapter adapter = (FeaturedVideosAdapter) list.getAdapter();
        // every recommended course of the shared server (the home seed's come first)
        List<String> recommended = recommendedIds();
        // waitFor runs the main looper and polls every 20 ms until the adapter holds exactly these
        // ids in this order, and fails after 10 s.
        waitFor(() -> ids(adapter).equals(recommended));
        assertEquals("261", recommended.get(0));
        assertEquals("262", recommended.get(1));
        // the first row is the header
        assertEquals("#养生八段锦入门", text(row(list, 1), R.id.dtv_view));
        assertEquals("护眼操", text(row(list, 2), R.id.dtv_view));

        // Each wait pairs the toast with the adapter's state, because the server answers on
        // another thread and the row updates only after that answer is handled.
        click(row(list, 1).findViewById(R.id.tv_zan));
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()) && star(adapter, 0) == 1);
        click(row(list, 1).findViewById(R.id.tv_collect));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()) && adapter.getData().get(0).getIs_collect() == 1);
        click(row(list, 1).findViewById(R.id.tv_zan));
        waitFor(() -> "取消点赞".equals(ShadowToast.getTextOfLatestToast()) && star(adapter, 0) == 0);
        // After a like and then an unlike, no star row for user 101 is left, while the collect
        // stays stored against course 261.
        assertNull(server.store.find("course_stars", "user_id", "101"));
        assertEquals("261", server.store.find("course_collects", "user_id", "101").getString("course_id"));

        // Row 2 is data index 1, which is course 262; next() takes the next started intent off the
        // activity's queue.
        click(row(list, 2));
        Intent course = next(activity);
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("262", course.getStringExtra("itemId"));
    }

    @Test
    public void theSelectedVideosPagePlaysTheFirstVideoAndAGuestIsSentToLogin() {
        SelectedVideoActivity activity = start(SelectedVideoActivity.class, intent(SelectedVideoActivity.class));
        RecyclerView list = activity.findViewById(R.id.rv_view);
        FeaturedVideosAdapter adapter = (FeaturedVideosAdapter) list.getAdapter();
        // Waits for both videos, at least one created player and the newest one started, which
        // shows that the first video plays on its own.
        waitFor(() -> adapter.getData().size() == 2 && !HomeTests.players.isEmpty()
                && lastPlayer().getState() == ShadowMediaPlayer.State.STARTED);
        // The player may have been given a Uri or a plain data source, so whichever is set is
        // compared with the course's file_id.
        assertEquals(server.store.find("courses", "id", "261").getString("file_id"),
                lastPlayer().getSourceUri() != null ? lastPlayer().getSourceUri().toString() : String.valueOf(lastPlayer().getDataSource()));

        // leaving the page stops the video
        // (the player stops at once and releases on a thread of its own)
        activity.onPause();
        // Taken before the wait, so the check follows this player even if another one is created
        // meanwhile.
        ShadowMediaPlayer stopped = lastPlayer();
        waitFor(() -> stopped.getState() == ShadowMediaPlayer.State.END);

        // Clearing the stored user makes the next screen open as a guest.
        AccountManger.getInstance(RuntimeEnvironment.getApplication()).clearUserInfo();
        SelectedVideoActivity guest = start(SelectedVideoActivity.class, intent(SelectedVideoActivity.class));
        RecyclerView guestList = guest.findViewById(R.id.rv_view);
        waitFor(() -> ((FeaturedVideosAdapter) guestList.getAdapter()).getData().size() == 2);
        // Lets the looper run for 600 ms, so any late answers land before the likes are counted.
        settle();
        int likes = server.store.table("course_stars").size();
        click(row(guestList, 0).findViewById(R.id.tv_zan));
        assertEquals(LoginActivity.class.getName(), nextName(guest));
        click(row(guestList, 0).findViewById(R.id.tv_collect));
        assertEquals(LoginActivity.class.getName(), nextName(guest));
        // The table size is unchanged, which shows that the guest's taps sent nothing to the
        // server.
        assertEquals(likes, server.store.table("course_stars").size());
    }

    /** The ids of the courses the server recommends, in its order. */
    private List<String> recommendedIds() {
        // Reads the table under the store's lock, because the server's own threads use the same
        // store.
        List<String> ids = new ArrayList<>();
        synchronized (server.store) {
            for (Object row : server.store.table("courses")) {
                JSONObject course = (JSONObject) row;
                if (course.getIntValue("is_recommand") == 1) ids.add(course.getString("id"));
            }
        }
        // the screen asks for the first page only
        return ids.subList(0, Math.min(ids.size(), 10));
    }

    private static List<String> ids(FeaturedVideosAdapter adapter) {
        List<String> ids = new ArrayList<>();
        // String.valueOf turns the numeric ids into the string form the server's rows use, so the
        // two lists compare with equals.
        for (CourseVideosBean bean : adapter.getData()) ids.add(String.valueOf(bean.getId()));
        return ids;
    }

    private static int star(FeaturedVideosAdapter adapter, int index) {
        CourseVideosBean bean = adapter.getData().get(index);
        // A course that has never been liked has a null is_star, which is counted as 0.
        return bean.getIs_star() == null ? 0 : bean.getIs_star();
    }
}

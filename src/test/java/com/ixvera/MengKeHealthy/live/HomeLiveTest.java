/*
 * Exercises the home live list against the test server as user 602. Each row's state button shows
 * its live's state, and reserving or cancelling a preview changes both the row and the server's
 * live_reserves table. A second case follows each kind of row to the screen it opens: a preview to
 * its detail page, where reserving also toggles and holds across leaving and reopening; a running
 * live to the viewer's room; and an ended live to its playback. A third case opens a preview's
 * detail as a guest. Rows are found by their title text, and TestServer.waitFor polls until the
 * server's answers reach the views.
 */
package com.ixvera.MengKeHealthy.live;

import static com.ixvera.MengKeHealthy.live.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeLiveActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeLiveDetailActivity;
import com.ixvera.MengKeHealthy.ui.live.activity.LookLiveActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.LivePlaybackDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Job 35: the live list by state, reserving a preview, a preview's detail, entering a live, a playback. */
@RunWith(RobolectricTestRunner.class)
public class HomeLiveTest {

    private StubServer server;

    @Before
    public void setUp() {
        // Every test starts logged in as 602; the guest test clears this again itself.
        server = TestServer.get();
        TestServer.login("602");
    }

    @Test
    public void listsLivesByStateAndReservesAPreview() {
        HomeLiveActivity activity = Robolectric.buildActivity(HomeLiveActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_view);
        // The three titles cover the three labels the state button can show: 直播中, 回放 and 预约.
        assertEquals("直播中", state(Screens.row(list, "春季养生：睡好觉的五个习惯")));
        assertEquals("回放", state(Screens.row(list, "颈椎保健操")));
        View preview = Screens.row(list, "冬季进补误区");
        assertEquals("预约", state(preview));
        // The count goes from 1 to 2 when 602 reserves, so the starting reservation belongs to
        // another user.
        assertTrue(Screens.texts(preview).contains("1人已预约"));

        // On a preview row the state button toggles the reservation. Each poll looks the row up
        // again rather than reusing the view from before the click.
        click(preview.findViewById(R.id.tv_live_state));
        Screens.toast("预约成功");
        TestServer.waitFor(() -> "已预约".equals(state(Screens.row(list, "冬季进补误区"))));
        assertTrue(Screens.texts(Screens.row(list, "冬季进补误区")).contains("2人已预约"));
        // The server now holds a reservation by user 602 for plan 603, which is this preview's
        // plan.
        assertNotNull(reserve("603", "602"));

        click(Screens.row(list, "冬季进补误区").findViewById(R.id.tv_live_state));
        Screens.toast("已取消预约");
        TestServer.waitFor(() -> "预约".equals(state(Screens.row(list, "冬季进补误区"))));
        // Cancelling leaves no matching row at all, not just a changed one, since reserve finds
        // none.
        assertNull(reserve("603", "602"));
    }

    @Test
    public void rowsOpenThePreviewsDetailTheLiveAndThePlayback() {
        // The controller is kept so the list can be paused and resumed after the detail closes.
        ActivityController<HomeLiveActivity> home = Robolectric.buildActivity(HomeLiveActivity.class).setup();
        HomeLiveActivity activity = home.get();
        RecyclerView list = activity.findViewById(R.id.rv_view);

        // a preview's row opens its detail, where it is reserved
        click(Screens.row(list, "冬季进补误区").findViewById(R.id.rl_item));
        // getNextStartedActivity removes the intent it returns, so each later click's intent is
        // read on its own.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeLiveDetailActivity.class.getName(), next.getComponent().getClassName());
        HomeLiveDetailActivity detail = Robolectric.buildActivity(HomeLiveDetailActivity.class, next).setup().get();
        TextView reserve = detail.findViewById(R.id.tv_reserve);
        assertEquals("冬季进补误区", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The detail shows the start time after a 直播时间： prefix.
        assertEquals("直播时间：2030-06-01 19:30", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("预约", reserve.getText().toString());
        click(reserve);
        Screens.toast("预约成功");
        TestServer.waitFor(() -> "已预约".equals(reserve.getText().toString()));
        assertNotNull(reserve("603", "602"));

        // left and opened again, the detail shows 已预约, and a tap cancels the reservation
        detail.finish();
        // The list is resumed before its row is checked, and the row must then show the
        // reservation made on the detail screen.
        home.pause().resume();
        TestServer.waitFor(() -> "已预约".equals(state(Screens.row(list, "冬季进补误区"))));
        click(Screens.row(list, "冬季进补误区").findViewById(R.id.rl_item));
        HomeLiveDetailActivity again = Robolectric.buildActivity(HomeLiveDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView reserved = again.findViewById(R.id.tv_reserve);
        assertEquals("已预约", reserved.getText().toString());
        click(reserved);
        Screens.toast("已取消预约");
        TestServer.waitFor(() -> "预约".equals(reserved.getText().toString()));
        assertNull(reserve("603", "602"));

        // a running live's row enters its room (the host's user id)
        click(Screens.row(list, "春季养生：睡好觉的五个习惯").findViewById(R.id.rl_item));
        // Unlike the preview and playback clicks, this one polls for the started activity before
        // reading it.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookLiveActivity.class.getName(), next.getComponent().getClassName());
        // The extra is a String, holding 601 rather than a plan id.
        assertEquals("601", next.getStringExtra("liveinfoId"));

        // an ended live's button opens its playback
        click(Screens.row(list, "颈椎保健操").findViewById(R.id.tv_live_state));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlaybackDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The plan id travels as an int extra; 0 is only the fallback if it is missing, so 604
        // shows it was set.
        assertEquals(604, next.getIntExtra("plan_id", 0));
    }

    @Test
    public void aGuestOpensAPreviewsDetail() {
        // With the stored account cleared, the detail still opens, and its button shows the
        // unreserved label 预约.
        AccountManger.getInstance(RuntimeEnvironment.getApplication()).clearUserInfo();
        HomeLiveActivity activity = Robolectric.buildActivity(HomeLiveActivity.class).setup().get();
        click(Screens.row(activity.findViewById(R.id.rv_view), "冬季进补误区").findViewById(R.id.rl_item));
        HomeLiveDetailActivity detail = Robolectric.buildActivity(HomeLiveDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("预约", ((TextView) detail.findViewById(R.id.tv_reserve)).getText().toString());
    }

    /**
     * Text of the row's state button, which is also the reserve toggle on preview rows.
     */
    private static String state(View row) {
        return ((TextView) row.findViewById(R.id.tv_live_state)).getText().toString();
    }

    /**
     * Scans live_reserves linearly for the first row whose plan_id and user_id both match as
     * strings. It returns null when none matches, which the tests use to show that a cancel
     * removed the row.
     */
    private com.alibaba.fastjson.JSONObject reserve(String planId, String userId) {
        for (Object row : server.store.table("live_reserves")) {
            com.alibaba.fastjson.JSONObject r = (com.alibaba.fastjson.JSONObject) row;
            if (planId.equals(r.getString("plan_id")) && userId.equals(r.getString("user_id"))) return r;
        }
        return null;
    }
}

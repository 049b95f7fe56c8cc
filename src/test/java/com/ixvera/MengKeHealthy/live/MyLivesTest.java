/*
 * Covers host 601's list of own lives and a playback page, using plans created through the stub
 * server's API inside the tests. The first test creates a future plan and opens the management
 * list from the mine tab. It reads each row's state label and follows the state button to the wait
 * screen, the playback page or a toast, then deletes the new plan. The second uses host 611 to run
 * a plan through the API, checks the refusals while it runs, and checks that its playback page
 * closes with a toast.
 */
package com.ixvera.MengKeHealthy.live;

import static com.ixvera.MengKeHealthy.live.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.live.activity.LiveStartWaitActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.LiveManagementActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.LivePlaybackDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Job 40: my lives by state — start, not yet time, delete — and a playback's page. */
@RunWith(RobolectricTestRunner.class)
public class MyLivesTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // The list is host 601's own lives.
        TestServer.login("601");
    }

    @Test
    public void listsMyLivesByStateStartsOneAndDeletesAPreview() throws Exception {
        // The plan's start time lies ahead, so it lists as 预约中 and cannot start; data.plan_id is
        // kept for the store check.
        String planId = Api.post("v2/622eef2113c41", "token-601", "title", "秋冬皮肤护理", "intro", "干燥季节怎么保湿",
                "thumb", Api.upload("token-601"), "start_time", "2030-01-05 20:00").getJSONObject("data").getString("plan_id");

        LiveManagementActivity mine = com.ixvera.MengKeHealthy.MineTab.start("直播管理", LiveManagementActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_view);
        // Each row's tv_live_state shows its state: 需直播 ready to go live, 预约中 booked, 回放 playback.
        assertEquals("需直播", state(Screens.row(list, "春季养生：睡好觉的五个习惯")));
        assertEquals("预约中", state(Screens.row(list, "秋冬皮肤护理")));
        assertEquals("回放", state(Screens.row(list, "颈椎保健操")));
        // The live that can start now is the first row.
        assertEquals(0, list.getChildAdapterPosition(Screens.row(list, "春季养生：睡好觉的五个习惯")));

        // a later live whose time hasn't come can't start yet; the first one opens the wait screen
        click(Screens.row(list, "秋冬皮肤护理").findViewById(R.id.tv_live_state));
        // Tapping start on the future plan only shows this toast.
        assertEquals("还未到开播时间", ShadowToast.getTextOfLatestToast());
        click(Screens.row(list, "春季养生：睡好觉的五个习惯").findViewById(R.id.tv_live_state));
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(LiveStartWaitActivity.class.getName(), next.getComponent().getClassName());
        // The wait screen gets the plan's id as plan_id.
        assertEquals("601", next.getStringExtra("plan_id"));

        // an ended live opens its playback
        click(Screens.row(list, "颈椎保健操").findViewById(R.id.tv_live_state));
        next = shadowOf(mine).getNextStartedActivity();
        assertEquals(LivePlaybackDetailsActivity.class.getName(), next.getComponent().getClassName());
        LivePlaybackDetailsActivity playback = Robolectric.buildActivity(LivePlaybackDetailsActivity.class, next).setup().get();
        // The playback page writes its ID with an ASCII colon, "ID:601".
        TestServer.waitFor(() -> "ID:601".equals(((TextView) playback.findViewById(R.id.tv_user_id)).getText().toString()));
        assertEquals("萌主播", ((TextView) playback.findViewById(R.id.tv_user_nickname)).getText().toString());
        assertEquals("跟着做十分钟。", ((TextView) playback.findViewById(R.id.tv_other_info)).getText().toString());

        // deleting the preview, after confirming
        click(Screens.row(list, "秋冬皮肤护理").findViewById(R.id.iv_delete));
        // Deleting asks first; only 确定 removes the plan.
        Screens.dialogButton("确定");
        TestServer.waitFor(() -> !Screens.texts(list).contains("秋冬皮肤护理"));
        // The plan is gone from the server's store as well as from the list.
        assertNull(server.store.find("live_plans", "id", planId));
    }

    @Test
    public void aLiveWithoutRecordingHasNoPlaybackAndARunningOneCantBeDeleted() throws Exception {
        // another host's live, started and closed: the stand-in pusher recorded nothing
        String planId = Api.post("v2/622eef2113c41", "token-611", "title", "用药小常识", "intro", "别把药混着吃",
                "thumb", Api.upload("token-611")).getJSONObject("data").getString("plan_id");
        // Posting the plan id returns the stream of the live now running.
        String stream = Api.post("v2/5fc9faf641df6", "token-611", "plan_id", planId).getJSONObject("data").getString("stream");
        // While running, deleting is refused with 直播中，不能删除.
        assertEquals("直播中，不能删除", Api.post("v2/6230458ee7c2e", "token-611", "plan_id", planId).getString("msg"));
        // Another host asking for its playback gets 直播还未结束 while it runs.
        assertEquals("直播还未结束", Api.post("v2/62e35b0551fee", "token-601", "plan_id", planId).getString("msg"));
        // Posting the stream ends the live.
        Api.post("v2/5fca021761cda", "token-611", "stream", stream);

        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LivePlaybackDetailsActivity.class)
                .putExtra("plan_id", Integer.parseInt(planId));
        LivePlaybackDetailsActivity playback = Robolectric.buildActivity(LivePlaybackDetailsActivity.class, intent).setup().get();
        // With no recording the page finishes itself and shows 暂无回放.
        TestServer.waitFor(playback::isFinishing);
        assertEquals("暂无回放", ShadowToast.getTextOfLatestToast());
    }

    private static String state(View row) {
        return ((TextView) row.findViewById(R.id.tv_live_state)).getText().toString();
    }
}

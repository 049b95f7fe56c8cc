/*
 * Checks host 601's room management under Robolectric: muting, unmuting, kicking and making
 * admins, with RoomMember socket clients as viewers in room mk_601. The tests that use the live
 * screen first call hostThe601Live, which ends any earlier socket session and opens
 * OpenLiveActivity afresh. Each test then drives screens and checks what the room members receive,
 * plus what the stub store or RoomRules reports. Screens opened by a tap are rebuilt from the
 * started intent with open, because Robolectric records an activity start without launching it.
 */
package com.ixvera.MengKeHealthy.live;

import static com.ixvera.MengKeHealthy.live.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.pop.LiveManagePopup;
import com.ixvera.MengKeHealthy.pop.LiveUserInfoPop;
import com.ixvera.MengKeHealthy.pop.MoreLivePop;
import com.ixvera.MengKeHealthy.pop.SettingManagePopup;
import com.ixvera.MengKeHealthy.ui.live.OpenLiveActivity;
import com.ixvera.MengKeHealthy.ui.live.activity.ManageSettingActivity;
import com.ixvera.MengKeHealthy.ui.live.activity.WatchPersonActivity;
import com.ixvera.MengKeHealthy.ui.live.util.SocketIoUtils;
import com.ixvera.MengKeHealthy.ui.live.fragment.ManageListFragment;
import com.ixvera.MengKeHealthy.ui.mine.activity.ManageLiveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Job 39: the host manages the room — viewers, mutes (the muted member's chat is not relayed), kicks, admins. */
@RunWith(RobolectricTestRunner.class)
public class ManageRoomTest {

    /**
     * The shared stub server; the mute-list test adds rows to its store and removes them again.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Every test here acts as host 601, the owner of room mk_601.
        TestServer.login("601");
        Screens.grantLivePermissions();
    }

    @Test
    public void mutesAViewerFromTheViewersListAndUnmutesItInTheMuteList() throws Exception {
        // one request at a time: the host's count shows the answer of its last viewers' list request.
        // A viewer already in the room tells the host's first answer from the count's default.
        RoomMember other = RoomMember.join("mk_601", "token-604");
        OpenLiveActivity host = hostThe601Live();
        int before = showsTheRoomsViewerCount(host);
        // viewer is 607, shown as 观众小周 in the lists.
        RoomMember viewer = RoomMember.joinWith("mk_601", "token-607", "601");
        // One more viewer must raise the count by one, e.g. from 1 to 2.
        assertEquals(before + 1, showsTheRoomsViewerCount(host));

        // the viewers' count opens the viewers list; a viewer's card, manage, mute
        WatchPersonActivity people = open(host, R.id.tv_count, WatchPersonActivity.class);
        RecyclerView list = people.findViewById(R.id.rv_view);
        click(Screens.row(list, "观众小周"));
        LiveUserInfoPop card = Screens.field(people, "liveUserInfoPop");
        // The card must be showing with its manage entry visible before that entry is tapped.
        TestServer.waitFor(() -> card.isShowing() && card.getContentView().findViewById(R.id.tv_manage).getVisibility() == View.VISIBLE);
        click(card.getContentView().findViewById(R.id.tv_manage));
        LiveManagePopup manage = Screens.field(people, "liveManagePopup");
        TestServer.waitFor(manage::isShowing);
        // tv_four reads 禁言 for a viewer who is not muted yet.
        assertEquals("禁言", manage.tv_four.getText().toString());
        click(manage.tv_four);
        Screens.toast("禁言成功");
        // The viewers list closes itself after a mute succeeds.
        TestServer.waitFor(people::isFinishing);
        // The room is told through ShutUpUser naming touid 607, with mute 1 for muting.
        JSONObject told = viewer.await(m -> "ShutUpUser".equals(m.getString("_method_")) && "607".equals(m.getString("touid")));
        assertEquals("1", told.getJSONArray("msg").getJSONObject(0).getString("mute"));
        // The host's chat shows the mute as a system line.
        Screens.row(host.findViewById(R.id.rlv_chat_info), "系统消息： 观众小周 已被禁言");

        // the muted viewer's chat doesn't reach the room
        viewer.send(RoomMember.chat("607", "观众小周", "为什么禁我"));
        // Once viewer has the message back, a further 300 ms lets any relay to other arrive before
        // asserting none did.
        viewer.await(m -> "为什么禁我".equals(m.getString("ct")));
        Thread.sleep(300);
        assertFalse(other.has(m -> "为什么禁我".equals(m.getString("ct"))));

        // the mute list, as a room admin's more menu opens it (LookLiveFragment), where the viewer is unmuted
        Intent next = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ManageSettingActivity.class).putExtra("user_id", 601);
        ManageSettingActivity mutes = Robolectric.buildActivity(ManageSettingActivity.class, next).setup().get();
        View row = Screens.row(mutes.findViewById(R.id.rv_view), "观众小周");
        click(row.findViewById(R.id.tv_cancel_mute));
        Screens.dialogButton("确定");
        // Unmuting sends ShutUpUser again with mute 0.
        viewer.await(m -> "ShutUpUser".equals(m.getString("_method_")) && "0".equals(m.getString("mute")));
        // With its only row gone, the list shows its empty layout.
        TestServer.waitFor(() -> mutes.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        viewer.send(RoomMember.chat("607", "观众小周", "谢谢主播"));
        // After the unmute, the viewer's chat reaches other again.
        other.await(m -> "谢谢主播".equals(m.getString("ct")));

        // kicking the other viewer out: the room is told, it is put out and banned from this live
        WatchPersonActivity again = open(host, R.id.tv_count, WatchPersonActivity.class);
        click(Screens.row(again.findViewById(R.id.rv_view), "观众小赵"));
        LiveUserInfoPop card2 = Screens.field(again, "liveUserInfoPop");
        TestServer.waitFor(() -> card2.isShowing() && card2.getContentView().findViewById(R.id.tv_manage).getVisibility() == View.VISIBLE);
        click(card2.getContentView().findViewById(R.id.tv_manage));
        LiveManagePopup manage2 = Screens.field(again, "liveManagePopup");
        TestServer.waitFor(manage2::isShowing);
        // tv_three is the kick entry on the manage popup.
        click(manage2.tv_three);
        viewer.await(m -> "KickUser".equals(m.getString("_method_")) && "604".equals(m.getString("touid")));
        // The kicked member's socket is closed by the server.
        TestServer.waitFor(() -> !other.connected());
        // RoomRules.banned reports the ban of 604 from room mk_601 kept in the stub server.
        assertTrue(com.ixvera.MengKeHealthy.live.RoomRules.banned(server, "mk_601", "604"));
        viewer.leave();
    }

    @Test
    public void theMuteListsSecondPageComesBelowTheFirst() {
        // 21 mutes for host 698 fill one 20-row page plus 1, so a second page holds exactly one
        // row.
        java.util.List<JSONObject> added = new java.util.ArrayList<>();
        for (int i = 0; i < 21; i++) {
            JSONObject mute = new JSONObject();
            mute.put("anchor_id", "698");
            mute.put("user_id", "607");
            added.add(server.store.insert("live_mutes", mute));
        }
        // The finally removes the added rows, so later tests see the shared store as before.
        try {
            Intent next = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ManageSettingActivity.class).putExtra("user_id", 698);
            ManageSettingActivity mutes = Robolectric.buildActivity(ManageSettingActivity.class, next).setup().get();
            RecyclerView rows = mutes.findViewById(R.id.rv_view);
            // The first page stops at 20 rows.
            TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 20);
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) mutes.findViewById(R.id.sl_view)).autoLoadMore();
            // The load-more page adds its one row below, making 21, not replacing the first 20.
            TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 21);
        } finally {
            server.store.table("live_mutes").removeAll(added);
        }
    }

    @Test
    public void setsAndRemovesAnAdminInTheAdminList() throws Exception {
        OpenLiveActivity host = hostThe601Live();
        // viewer is 610, shown as 观众小郑 in the pick list.
        RoomMember viewer = RoomMember.joinWith("mk_601", "token-610", "601");
        // the host's more menu: manage opens the admin and mute lists
        click(host.findViewById(R.id.iv_more));
        MoreLivePop more = Screens.field(host, "moreLivePop");
        click(more.getContentView().findViewById(R.id.tv_live_manage));
        // The manage entry starts ManageLiveActivity, rebuilt here from the recorded intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ManageLiveActivity.class.getName(), intent.getComponent().getClassName());
        ManageLiveActivity manage = Robolectric.buildActivity(ManageLiveActivity.class, intent).setup().get();
        ManageListFragment admins = null;
        for (androidx.fragment.app.Fragment f : manage.getSupportFragmentManager().getFragments()) {
            // The admin list is the ManageListFragment whose index argument is "0".
            if (f instanceof ManageListFragment && "0".equals(f.getArguments().getString("index"))) admins = (ManageListFragment) f;
        }
        assertNotNull(admins);
        View page = admins.getView();
        RecyclerView list = page.findViewById(R.id.rv_view);
        // 观众小王 is already an admin in the stub data.
        Screens.row(list, "观众小王");

        // add: the viewers of the room, one made admin; the room is told
        click(page.findViewById(R.id.tv_add_message));
        SettingManagePopup pick = Screens.field(admins, "mSettingManagePopup");
        TestServer.waitFor(pick::isShowing);
        // tv_mai_state on a viewer's row in the pick list makes that viewer an admin.
        click(Screens.row(pick.getContentView().findViewById(R.id.rlv_reason), "观众小郑").findViewById(R.id.tv_mai_state));
        // The room is told with a SystemNot whose ct names the viewer and the change.
        viewer.await(m -> "SystemNot".equals(m.getString("_method_")) && "观众小郑被设为管理员".equals(m.getString("ct")));
        Screens.row(list, "观众小郑");
        // RoomRules.admin reads from the stub server whether 610 is an admin of host 601.
        assertTrue(RoomRules.admin(server, "601", "610"));

        // remove him again
        click(Screens.row(list, "观众小郑").findViewById(R.id.tv_remove));
        Screens.dialogButton("确定");
        viewer.await(m -> "SystemNot".equals(m.getString("_method_")) && "观众小郑被取消管理员".equals(m.getString("ct")));
        // Removal is waited for, since the server is updated after the confirm.
        TestServer.waitFor(() -> !RoomRules.admin(server, "601", "610"));
        viewer.leave();
    }

    /** The host back in his running live (as the wait screen opens it), his earlier screens gone from the room. */
    private OpenLiveActivity hostThe601Live() throws Exception {
        // Ending the socket singleton takes screens from earlier tests out of the room.
        SocketIoUtils.getInstance().onDestroy();
        RoomMember.waitGone("mk_601", "token-609", "601");
        // The room's viewers must no longer include "609" before the host screen is built.
        TestServer.waitFor(() -> !viewers().toJSONString().contains("\"609\""));
        // plan_id 601 opens the host's own running live.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OpenLiveActivity.class).putExtra("plan_id", "601");
        OpenLiveActivity host = Robolectric.buildActivity(OpenLiveActivity.class, intent).setup().get();
        // Both the nickname and mLiveRoomBean must be set, so the room data has arrived before any
        // tap.
        TestServer.waitFor(() -> "萌主播".equals(((android.widget.TextView) host.findViewById(R.id.tv_user_nickname)).getText().toString())
                && Screens.<Object>field(host, "mLiveRoomBean") != null);
        return host;
    }

    /** The server's viewers of the room now. */
    private static JSONObject viewers() {
        try {
            // Posts with the host's token and stream mk_601, and returns the data object whose
            // nums is the viewer count.
            return Api.post("v2/62319ee4472f7", "token-601", "stream", "mk_601").getJSONObject("data");
        } catch (Exception e) {
            // Any failure becomes an AssertionError, which fails the test even from inside a
            // waitFor lambda.
            throw new AssertionError(e);
        }
    }

    /** Waits for the host's count to show the number of viewers the server has in the room, and returns it. */
    private static int showsTheRoomsViewerCount(OpenLiveActivity host) {
        // A one-slot array lets the lambda pass out the count, since it cannot assign a local.
        int[] nums = new int[1];
        TestServer.waitFor(() -> {
            // The server is asked again on every poll, so a count that is still changing is
            // followed until the screen matches.
            nums[0] = viewers().getIntValue("nums");
            return String.valueOf(nums[0]).equals(((android.widget.TextView) host.findViewById(R.id.tv_count)).getText().toString());
        });
        return nums[0];
    }

    /**
     * Taps the view, checks that the recorded start targets type, and builds that activity from
     * the intent.
     */
    private static <T extends android.app.Activity> T open(android.app.Activity from, int id, Class<T> type) {
        click(from.findViewById(id));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}

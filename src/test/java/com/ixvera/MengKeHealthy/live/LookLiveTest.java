/*
 * Drives the viewer's live screen under Robolectric against the stub server, with a RoomMember
 * socket client acting as the host inside room mk_601. It watches what the viewer sends and pushes
 * replies back. Each test logs a viewer in, opens LookLiveActivity through enter, and waits for
 * the host to see the viewer's join message (msgtype 0). It then taps views and checks the screen,
 * the host's received messages and the stub server's store. Popups are reached through the
 * fragment's private fields with Screens.field. The controller field holds the screen that is open
 * now, so tearDown can close it.
 */
package com.ixvera.MengKeHealthy.live;

import static com.ixvera.MengKeHealthy.live.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.pop.LiveGiftListPopupWindow;
import com.ixvera.MengKeHealthy.pop.LiveMoreListPop;
import com.ixvera.MengKeHealthy.pop.LiveSelectPopup;
import com.ixvera.MengKeHealthy.pop.LiveUserInfoPop;
import com.ixvera.MengKeHealthy.pop.MoreLivePop;
import com.ixvera.MengKeHealthy.ui.live.service.FloatVideoWindowService;
import com.ixvera.MengKeHealthy.pop.WaitLivePop;
import com.ixvera.MengKeHealthy.ui.live.LookLiveFragment;
import com.ixvera.MengKeHealthy.ui.live.activity.LookLiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Job 38: watching a live — chat over the room server both ways, likes, gifts, asking to co-host, more lives, the small window. */
@RunWith(RobolectricTestRunner.class)
public class LookLiveTest {

    /**
     * The shared stub server; its store is read to check the viewer's points and the co-host rows.
     */
    private StubServer server;
    /**
     * Set by enter and replaced on each call; tearDown closes whichever screen is current, and
     * null means none was opened.
     */
    private ActivityController<LookLiveActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        // Every test runs as viewer 602 unless it logs in again, as
        // acceptsTheHostsInvitationToCoHost does with 603.
        TestServer.login("602");
        Screens.grantLivePermissions();
        Screens.userInfoEndpoint();
    }

    @After
    public void tearDown() {
        // Pause, stop, destroy walks the lifecycle back down in order; after a re-entry this is
        // the newer screen, because the older one was closed in the test.
        if (controller != null) controller.pause().stop().destroy();
        // the closed screen's requests still under way answer no one
        com.example.framwork.noHttp.CallServer.getRequestInstance().cancelAll();
    }

    @Test
    public void chatsLikesAndSendsAGiftInTheRoom() throws Exception {
        // The host joins before the viewer enters, so it is already in the room when the viewer's
        // join message goes out.
        RoomMember host = RoomMember.join("mk_601", "token-601");
        View screen = enter("601");
        // A msgtype 0 message with the viewer's uid is the join, and waiting for it means the
        // viewer's socket is in the room before anything is sent.
        host.await(m -> "602".equals(m.getString("uid")) && "0".equals(m.getString("msgtype")));
        assertEquals("ID：601", text(screen, R.id.tv_user_id));
        assertEquals("萌主播", text(screen, R.id.tv_user_nickname));

        // 关注 follows the host: the button goes, his card (a tap on his picture) offers 取消关注
        click(screen.findViewById(R.id.tv_follow));
        Screens.toast("关注成功");
        assertEquals(View.GONE, screen.findViewById(R.id.tv_follow).getVisibility());
        click(screen.findViewById(R.id.civ_user_photo));
        LiveUserInfoPop card = Screens.field(fragment(), "liveUserInfoPop");
        // The card fills in after it opens, so the test waits until it shows and its follow button
        // reads 取消关注.
        TestServer.waitFor(() -> card.isShowing() && "取消关注".equals(text(card.getContentView(), R.id.tv_follow)));
        card.dismiss();

        // the viewer's chat goes to the room and comes back into the viewer's list
        EditText input = screen.findViewById(R.id.edt_input_content);
        input.setText("主播晚上好");
        // The message is sent through the editor's send action, as the keyboard's send key would
        // send it, not through a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The room receives the text under ct and the sender's nickname under uname.
        host.await(m -> "主播晚上好".equals(m.getString("ct")) && "观众小李".equals(m.getString("uname")));
        RecyclerView chat = screen.findViewById(R.id.rlv_chat_info);
        // A chat row reads nickname, colon, text; Screens.row waits for the row holding that text.
        Screens.row(chat, "观众小李: 主播晚上好");
        // The input is emptied once a message has been sent.
        assertEquals("", input.getText().toString());

        // another member's chat shows up too
        host.send(RoomMember.chat("601", "萌主播", "欢迎小李"));
        Screens.row(chat, "萌主播: 欢迎小李");

        // an empty message is not sent
        input.setText("");
        // Nothing is asserted here; the check that no empty SendMsg reached the room comes after
        // the light message, so anything sent before it has had time to arrive.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // a tap on the picture lights a heart for the room
        click(screen.findViewById(R.id.rl_live_content));
        // The heart goes to the room as a light message carrying the viewer's uid.
        host.await(m -> "light".equals(m.getString("_method_")) && "602".equals(m.getString("uid")));
        assertFalse(host.has(m -> "SendMsg".equals(m.getString("_method_")) && "".equals(m.getString("ct"))));

        // a gift: pick a flower, two of them, send; the room sees it, the points are paid
        TextView giftCount = screen.findViewById(R.id.tv_gift_count);
        // The label reads 礼物 followed by a number, e.g. 礼物5 gives 5; before + 2 is expected once
        // two flowers are sent.
        int before = Integer.parseInt(giftCount.getText().toString().replace("礼物", ""));
        click(screen.findViewById(R.id.iv_gift));
        LiveGiftListPopupWindow gifts = Screens.field(fragment(), "selectLiWuPopupWindow");
        assertTrue(gifts.isShowing());
        View content = gifts.getContentView();
        // Waits for the balance (200) and for the gift pages' adapter before tapping anything in
        // the window.
        TestServer.waitFor(() -> "200".equals(((TextView) content.findViewById(R.id.tv_money)).getText().toString())
                && ((ViewPager) content.findViewById(R.id.vp_content)).getAdapter() != null);
        // Sending with no gift picked only shows the 请选择礼物 toast.
        click(content.findViewById(R.id.tv_send));
        Screens.toast("请选择礼物");
        // Each ViewPager page is a GridView of gifts; item 0 of the first page is the gift the
        // SendGift check below finds as 鲜花.
        GridView grid = (GridView) ((ViewPager) content.findViewById(R.id.vp_content)).getChildAt(0);
        grid.performItemClick(null, 0, grid.getAdapter().getItemId(0));
        Thread.sleep(600);
        click(content.findViewById(R.id.tv_add));
        // One tap on tv_add raises the number from 1 to 2.
        assertEquals("2", ((TextView) content.findViewById(R.id.tv_number)).getText().toString());
        click(content.findViewById(R.id.tv_send));
        Screens.toast("赠送成功");
        // The gift reaches the room as SendGift from uid 602.
        JSONObject gift = host.await(m -> "SendGift".equals(m.getString("_method_")) && "602".equals(m.getString("uid")));
        // The gift's name sits at msg[0].ct.gift_name in the room message.
        assertEquals("鲜花", gift.getJSONArray("msg").getJSONObject(0).getJSONObject("ct").getString("gift_name"));
        TestServer.waitFor(() -> ("礼物" + (before + 2)).equals(giftCount.getText().toString()));
        Screens.row(chat, "观众小李： 送出鲜花 x2");
        // 200 points before and 198 after two flowers, so one flower costs 1 point here: 200 - 2 ×
        // 1 = 198.
        assertEquals("198", server.store.find("users", "user_id", "602").getString("score"));

        // the gift count opens this live's gift ranking, with the viewer's points
        click(screen.findViewById(R.id.ll_gift));
        // The tap only records the start in Robolectric, so the ranking screen is built from that
        // intent; type "1" is what the gift count sends.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("type"));
        com.ixvera.MengKeHealthy.ui.live.activity.WatchPersonActivity rank =
                Robolectric.buildActivity(com.ixvera.MengKeHealthy.ui.live.activity.WatchPersonActivity.class, next).setup().get();
        // The viewer's row in the ranking shows 2积分, the two points the flowers cost.
        assertTrue(Screens.texts(Screens.row(rank.findViewById(R.id.rv_view), "观众小李")).contains("2积分"));

        // back in the room later, the host shows as followed
        controller.pause().stop().destroy();
        View again = enter("601");
        // Room data loads after the screen opens, so the nickname is waited for before the follow
        // button is checked.
        TestServer.waitFor(() -> "萌主播".equals(text(again, R.id.tv_user_nickname)));
        // The follow made earlier is kept by the server, so the new screen hides the button from
        // the start.
        assertEquals(View.GONE, again.findViewById(R.id.tv_follow).getVisibility());
        host.leave();
    }

    @Test
    public void asksToCoHostMovesToAnotherLiveAndGoesToTheSmallWindow() throws Exception {
        RoomMember host = RoomMember.join("mk_601", "token-601");
        View screen = enter("601");
        host.await(m -> "602".equals(m.getString("uid")) && "0".equals(m.getString("msgtype")));

        // ask for a video co-host: the host is asked, the viewer waits
        click(screen.findViewById(R.id.iv_mai));
        LiveSelectPopup select = Screens.field(fragment(), "mLiveSelectPopup");
        TestServer.waitFor(select::isShowing);
        click(select.getContentView().findViewById(R.id.rl_video));
        // A ConnectVideo request with action 1 goes to the host; touid 601 names the host and type
        // 1 the video choice.
        JSONObject ask = host.await(m -> "ConnectVideo".equals(m.getString("_method_")) && "1".equals(m.getString("action")));
        assertEquals("601", ask.getJSONArray("msg").getJSONObject(0).getString("touid"));
        assertEquals("1", ask.getJSONArray("msg").getJSONObject(0).getString("type"));
        WaitLivePop wait = Screens.field(fragment(), "mWaitLivePop");
        assertTrue(wait.isShowing());

        // the host agrees: the viewer's wait closes and it asks the server for its co-host stream
        host.send("{\"retcode\":\"000000\",\"retmsg\":\"ok\",\"msg\":[{\"_method_\":\"ConnectVideo\",\"action\":\"2\",\"msgtype\":\"10\","
                + "\"ct\":\"连麦\",\"uid\":\"601\",\"uname\":\"萌主播\",\"touid\":\"602\",\"type\":\"1\",\"playitems\":[]}]}");
        // The co-host stream is named mk_ + host + _ + viewer, here mk_601_602; its row appearing
        // shows the viewer asked the server for it.
        TestServer.waitFor(() -> server.store.find("live_wheats", "stream", "mk_601_602") != null);
        // The waiting popup has closed by the time the stream row exists.
        assertFalse(wait.isShowing());

        // more lives: the other running room, where the viewer goes
        click(screen.findViewById(R.id.ll_more_live));
        LiveMoreListPop more = Screens.field(fragment(), "mLiveMoreListPop");
        RecyclerView lives = more.getContentView().findViewById(R.id.rv_view);
        // Tapping the room already being watched only shows the 您已在当前直播间 toast.
        click(Screens.row(lives, "萌主播"));
        Screens.toast("您已在当前直播间");
        click(Screens.row(lives, "营养师王老师"));
        // Switching rooms refills the same screen, so the nickname and ID change in place.
        TestServer.waitFor(() -> "营养师王老师".equals(text(screen, R.id.tv_user_nickname)));
        assertEquals("ID：605", text(screen, R.id.tv_user_id));
        // Leaving the old room sends a disconnect with the viewer's uid, which the old host still
        // receives.
        host.await(m -> "disconnect".equals(m.getString("_method_")) && "602".equals(m.getString("uid")));
        host.leave();

        // the more menu's small window: the screen closes, the floating window plays and leads back to the room
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.SYSTEM_ALERT_WINDOW);
        click(screen.findViewById(R.id.iv_more));
        MoreLivePop menu = Screens.field(fragment(), "moreLivePop");
        TestServer.waitFor(menu::isShowing);
        click(menu.getContentView().findViewById(R.id.tv_small_img));
        // Choosing the small window finishes the live screen.
        TestServer.waitFor(() -> controller.get().isFinishing());
        Intent window = shadowOf(controller.get()).getNextStartedService();
        assertEquals(FloatVideoWindowService.class.getName(), window.getComponent().getClassName());
        // The window carries the room the viewer moved to, 605, not the first room.
        assertEquals("605", window.getStringExtra("liveId"));
        // startCommand(0, 1) delivers the intent with flags 0 and start id 1, as the system would.
        FloatVideoWindowService floating = Robolectric.buildService(FloatVideoWindowService.class, window).create().startCommand(0, 1).get();
        // A tap on the window's outer frame reopens the live screen for the same room.
        click(Screens.<View>field(floating, "mFlOuter"));
        Intent back = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LookLiveActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("605", back.getStringExtra("liveinfoId"));
        // restarted by the system without its intent, the window stops instead of failing
        FloatVideoWindowService restarted = Robolectric.buildService(FloatVideoWindowService.class).create().get();
        restarted.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    @Test
    public void acceptsTheHostsInvitationToCoHost() throws Exception {
        // This test's viewer is 603, logged in after setUp's 602.
        TestServer.login("603");
        RoomMember host = RoomMember.join("mk_601", "token-601");
        View screen = enter("601");
        host.await(m -> "603".equals(m.getString("uid")) && "0".equals(m.getString("msgtype")));
        // Counting rows first means any new co-host row shows as a larger size.
        int before = server.store.table("live_wheats").size();

        // An invitation is action 1 from the host to touid 603; type 2 and lmAry list the voice
        // co-hosts, here only the viewer.
        host.send("{\"retcode\":\"000000\",\"retmsg\":\"ok\",\"msg\":[{\"_method_\":\"ConnectVideo\",\"action\":\"1\",\"msgtype\":\"10\","
                + "\"ct\":\"连麦\",\"uid\":\"601\",\"uname\":\"萌主播\",\"touid\":\"603\",\"type\":\"2\","
                + "\"lmAry\":[{\"uid\":\"603\",\"uname\":\"观众小王\",\"type\":\"2\"}],\"playitems\":[]}]}");
        com.ixvera.MengKeHealthy.pop.UserInvitationMaiPop invitation = Screens.field(fragment(), "mInvitationMaiPop");
        TestServer.waitFor(invitation::isShowing);
        // Type 2 is shown as a voice invitation.
        assertEquals("主播邀请你语音连麦",
                ((TextView) invitation.getContentView().findViewById(R.id.tv_invitation_state)).getText().toString());
        click(invitation.getContentView().findViewById(R.id.tv_agree));
        // Agreeing makes the viewer ask the server for a co-host stream, named mk_601_603 by the
        // host-viewer rule.
        TestServer.waitFor(() -> server.store.table("live_wheats").size() > before);
        assertNotNull(server.store.find("live_wheats", "stream", "mk_601_603"));
        // the viewer's screen takes the answer: its voice co-host list shows the viewer
        RecyclerView mics = screen.findViewById(R.id.rl_mai);
        // The voice co-host list is hidden until the answer fills it.
        TestServer.waitFor(() -> mics.getVisibility() == View.VISIBLE);
        Screens.row(mics, "观众小王");
        host.leave();
    }

    /** Opens the viewer's screen for the host's room as the live list does, and waits for the room. */
    private View enter(String hostId) {
        // liveinfoId carries the host's id, the extra the live list passes.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LookLiveActivity.class);
        intent.putExtra("liveinfoId", hostId);
        // setup() runs create, start and resume, so the screen is live when this returns.
        controller = Robolectric.buildActivity(LookLiveActivity.class, intent).setup();
        // The fragment and its view may come after setup returns, hence the wait for both.
        TestServer.waitFor(() -> fragment() != null && fragment().getView() != null);
        return fragment().getView();
    }

    /**
     * Returns the first LookLiveFragment among the activity's fragments, or null before it is
     * added, which lets enter's wait poll it.
     */
    private LookLiveFragment fragment() {
        for (androidx.fragment.app.Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof LookLiveFragment) return (LookLiveFragment) f;
        }
        return null;
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

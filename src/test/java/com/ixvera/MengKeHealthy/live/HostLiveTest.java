/*
 * Follows a host, user 606, from creating a live to closing it, against the test server and a
 * simulated room member. The creation form is checked for its required fields, a cover is fed back
 * as the picture picker's result, and the plan the server stores is read from live_plans. The wait
 * screen then starts OpenLiveActivity, whose room traffic is driven by a RoomMember connected with
 * another user's token. The co-host request, acceptance, mute, hang-up and invitation pass as
 * ConnectVideo frames, and closing shows the figures popup and ends the plan. A second case plans
 * a live for a time picked on the time wheel.
 */
package com.ixvera.MengKeHealthy.live;

import static com.ixvera.MengKeHealthy.live.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.pop.InvitationMaiPop;
import com.ixvera.MengKeHealthy.pop.LiveCloseInfoPop;
import com.ixvera.MengKeHealthy.pop.SelectUserPopup;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeLiveActivity;
import com.ixvera.MengKeHealthy.ui.live.OpenLiveActivity;
import com.ixvera.MengKeHealthy.ui.live.activity.CreateLiveActivity;
import com.ixvera.MengKeHealthy.ui.live.activity.LiveStartWaitActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import stubserver.StubServer;

/** Job 37: create a live (now or at a picked time), the wait screen, hosting it (room messages, co-host request and invitation), closing with the figures. */
@RunWith(RobolectricTestRunner.class)
public class HostLiveTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        TestServer.login("606");
        // Permissions are granted before any test opens a live screen.
        Screens.grantLivePermissions();
    }

    @Test
    public void createsALiveHostsItAndClosesIt() throws Exception {
        // the live list's create button opens the form
        HomeLiveActivity list = Robolectric.buildActivity(HomeLiveActivity.class).setup().get();
        // The list's create entry is the action bar's right icon, read through a private field.
        click(rightIcon(list));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CreateLiveActivity.class.getName(), next.getComponent().getClassName());
        CreateLiveActivity create = Robolectric.buildActivity(CreateLiveActivity.class, next).setup().get();

        // the form's own checks: a planned live needs its time; then title, intro, cover
        click(create.findViewById(R.id.tv_submit));
        // tv_submit plans a live for later, so with no time picked it fails on the time first.
        // tv_broadcast starts at once and checks the title, the intro and the cover in that order.
        assertEquals("请选择直播时间", ShadowToast.getTextOfLatestToast());
        click(create.findViewById(R.id.tv_broadcast));
        assertEquals("请输入直播标题", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_title)).setText("居家康复训练");
        click(create.findViewById(R.id.tv_broadcast));
        assertEquals("请输入直播介绍", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_introduce)).setText("膝关节术后怎么练");
        click(create.findViewById(R.id.tv_broadcast));
        assertEquals("请上传封面图", ShadowToast.getTextOfLatestToast());

        // the cover comes back from the picture picker; starting now uploads it, creates the live and opens the wait screen
        pastThePickersDoubleClickTime();
        click(create.findViewById(R.id.riv_add));
        // pickCover must come after the tap, because it answers the picker intent that this tap
        // started.
        pickCover(create);
        click(create.findViewById(R.id.tv_broadcast));
        // The form finishes after the live is created, so once it is finishing the new plan can be
        // looked up by the id passed to the wait screen.
        TestServer.waitFor(create::isFinishing);
        next = shadowOf(create).getNextStartedActivity();
        assertEquals(LiveStartWaitActivity.class.getName(), next.getComponent().getClassName());
        // plan_id is a String extra here, and the store is searched by that string.
        String planId = next.getStringExtra("plan_id");
        JSONObject plan = server.store.find("live_plans", "id", planId);
        assertEquals("居家康复训练", plan.getString("title"));
        assertEquals("606", plan.getString("user_id"));
        // The stored thumb must be an uploaded path, which shows the cover went through the
        // upload; on failure the message carries the actual value.
        assertTrue(plan.getString("thumb"), plan.getString("thumb").contains("/uploads/"));

        // the wait screen starts the live
        LiveStartWaitActivity wait = Robolectric.buildActivity(LiveStartWaitActivity.class, next).setup().get();
        // The wait screen's button starts the hosting screen with the same plan id.
        click(wait.findViewById(R.id.tv_start_live));
        next = shadowOf(wait).getNextStartedActivity();
        assertEquals(OpenLiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(planId, next.getStringExtra("plan_id"));

        // hosting: the room opens; a viewer comes in and chats, the host chats back
        OpenLiveActivity host = Robolectric.buildActivity(OpenLiveActivity.class, next).setup().get();
        // plan is the store's row object, so polling it sees the server set plan_status to 1 once
        // the room opens.
        TestServer.waitFor(() -> plan.getIntValue("plan_status") == 1);
        String stream = plan.getString("stream");
        // The viewer joins the plan's stream with user 610's token, for host 606; the host's
        // counter then reads 1人观看.
        RoomMember viewer = RoomMember.joinWith(stream, "token-610", "606");
        TestServer.waitFor(() -> "1人观看".equals(((TextView) host.findViewById(R.id.tv_other_info)).getText().toString()));
        // The viewer follows the host through the API, and the closing popup's fans count of 1
        // rests on this.
        assertEquals("关注成功", Api.post("v1/62270974d0144", "token-610", "user_id", "606").getString("msg"));
        viewer.send(RoomMember.chat("610", "观众小郑", "老师好"));
        RecyclerView chat = host.findViewById(R.id.rlv_chat_info);
        // The host's chat list shows a received chat as name, colon, text.
        Screens.row(chat, "观众小郑: 老师好");
        EditText input = host.findViewById(R.id.edt_input_content);
        input.setText("大家好，开始了");
        // Sending goes through the input's IME send action rather than a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The viewer receives the host's text in ct, with the host's id 606 in uid.
        viewer.await(m -> "大家好，开始了".equals(m.getString("ct")) && "606".equals(m.getString("uid")));

        // no one on the mic yet
        click(host.findViewById(R.id.iv_mai_manger));
        // With no one on the mic, the mic manager only shows a toast.
        assertEquals("暂无连麦用户", ShadowToast.getTextOfLatestToast());

        // the viewer asks to co-host; the host agrees in the popup
        viewer.send("{\"retcode\":\"000000\",\"retmsg\":\"ok\",\"msg\":[{\"_method_\":\"ConnectVideo\",\"action\":\"1\",\"msgtype\":\"10\","
                + "\"ct\":\"连麦\",\"uid\":\"610\",\"uname\":\"观众小郑\",\"touid\":\"606\",\"type\":\"2\",\"sex\":\"2\",\"age\":\"52\"}]}");
        // The frame just sent uses the room envelope (retcode, retmsg, msg array) with
        // ConnectVideo action 1 from 610 to 606, and the host's request popup is a private field
        // read through Screens.field.
        InvitationMaiPop ask = Screens.field(host, "mInvitationMaiPop");
        TestServer.waitFor(ask::isShowing);
        assertEquals("观众小郑", ((TextView) ask.getContentView().findViewById(R.id.tv_name)).getText().toString());
        click(ask.getContentView().findViewById(R.id.tv_agree));
        // Agreeing sends ConnectVideo action 2 back to the requester 610.
        JSONObject agree = viewer.await(m -> "ConnectVideo".equals(m.getString("_method_")) && "2".equals(m.getString("action")));
        assertEquals("610", agree.getJSONArray("msg").getJSONObject(0).getString("touid"));

        // the viewer is on the mic (voice): the host's co-host list and its manager mute him, then hang up
        viewer.send("{\"retcode\":\"000000\",\"retmsg\":\"ok\",\"msg\":[{\"_method_\":\"ConnectVideo\",\"action\":\"4\",\"msgtype\":\"10\","
                + "\"ct\":\"连麦\",\"uid\":\"610\",\"uname\":\"观众小郑\",\"type\":\"2\",\"status\":\"2\",\"playurl\":\"rtmp://127.0.0.1:1935/live/x\"}]}");
        // After the action 4 frame with a playurl, the host's on-mic list shows the viewer.
        RecyclerView onMic = host.findViewById(R.id.rl_mai);
        Screens.row(onMic, "观众小郑");
        click(host.findViewById(R.id.iv_mai_manger));
        com.ixvera.MengKeHealthy.pop.LiveMaiMangerPop mics = Screens.field(host, "mLiveMaiMangerPop");
        TestServer.waitFor(mics::isShowing);
        RecyclerView micRows = mics.getContentView().findViewById(R.id.recy_list);
        click(Screens.row(micRows, "观众小郑").findViewById(R.id.ll_mute));
        // The mute button sends action 8 with isMute set to 1.
        JSONObject mute = viewer.await(m -> "ConnectVideo".equals(m.getString("_method_")) && "8".equals(m.getString("action")));
        assertEquals("1", mute.getJSONArray("msg").getJSONObject(0).getString("isMute"));
        click(Screens.row(micRows, "观众小郑").findViewById(R.id.ll_close));
        // Hanging up needs the confirm dialog; only after 确定 is action 6 sent to 610 and the
        // on-mic list hidden.
        Screens.dialogButton("确定");
        viewer.await(m -> "ConnectVideo".equals(m.getString("_method_")) && "6".equals(m.getString("action")) && "610".equals(m.getString("touid")));
        TestServer.waitFor(() -> onMic.getVisibility() == View.GONE);

        // the viewers' list invites a viewer to co-host
        click(host.findViewById(R.id.iv_mai));
        SelectUserPopup people = Screens.field(host, "mSelectUserPopup");
        RecyclerView rows = people.getContentView().findViewById(R.id.rlv_reason);
        // The row's co-host button sends an action 1 invitation from host 606, with the invited
        // users listed in lmAry.
        click(Screens.row(rows, "观众小郑").findViewById(R.id.tv_mai_state));
        JSONObject invite = viewer.await(m -> "ConnectVideo".equals(m.getString("_method_")) && "1".equals(m.getString("action")) && "606".equals(m.getString("uid")));
        assertEquals("610", invite.getJSONArray("msg").getJSONObject(0).getJSONArray("lmAry").getJSONObject(0).getString("uid"));

        // closing: confirm, the room is told, the figures show, the live is over
        click(host.findViewById(R.id.iv_close));
        // Closing also needs confirming; the room then gets CloseLive and the figures popup opens.
        Screens.dialogButton("确定");
        viewer.await(m -> "CloseLive".equals(m.getString("_method_")));
        LiveCloseInfoPop figures = Screens.field(host, "mLiveCloseInfoPop");
        TestServer.waitFor(figures::isShowing);
        // A person count of 1 is the single viewer, and a fans count of 1 is the follow made
        // earlier.
        assertEquals("1", ((TextView) figures.getContentView().findViewById(R.id.tv_person_count)).getText().toString());
        assertEquals("1", ((TextView) figures.getContentView().findViewById(R.id.tv_fans_count)).getText().toString());
        // The server marks the closed live with plan_status 2.
        assertEquals(2, plan.getIntValue("plan_status"));
        click(figures.getContentView().findViewById(R.id.tv_sure));
        TestServer.waitFor(host::isFinishing);
        // The simulated member disconnects at the end of the test.
        viewer.leave();
    }

    @Test
    public void plansALiveAtAPickedTime() throws Exception {
        // Built with no intent, the form opens directly rather than from the list.
        CreateLiveActivity create = Robolectric.buildActivity(CreateLiveActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_title)).setText("肩颈放松十分钟");
        ((EditText) create.findViewById(R.id.et_introduce)).setText("办公室也能做");
        // The picker's double-call guard applies here too, so the clock is moved past it before
        // the cover tap.
        pastThePickersDoubleClickTime();
        click(create.findViewById(R.id.riv_add));
        pickCover(create);

        // the time wheel: the picked time (now, the wheel's first choice) shows and is sent as start_time
        click(create.findViewById(R.id.tv_live_time));
        // The time wheel is a dialog, taken as the latest one shown.
        android.app.Dialog wheel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Finishing without scrolling keeps the wheel's first choice.
        click(wheel.findViewById(R.id.tv_finish));
        String time = ((TextView) create.findViewById(R.id.tv_live_time)).getText().toString();
        // The label has the yyyy-MM-dd HH:mm form, and that exact string is what the plan must
        // store as start_time.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        // Count before submitting; the new plan is expected at this index.
        int before = server.store.table("live_plans").size();
        click(create.findViewById(R.id.tv_submit));
        TestServer.waitFor(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        JSONObject plan = (JSONObject) server.store.table("live_plans").get(before);
        assertEquals("肩颈放松十分钟", plan.getString("title"));
        assertEquals(time, plan.getString("start_time"));
        // A planned live is stored with plan_status -1, unlike the 1 and 2 this file sees for a
        // running and a closed live.
        assertEquals(-1, plan.getIntValue("plan_status"));
    }

    /** The picture picker drops a call within 600 ms (of the test clock) of its last one. */
    private static void pastThePickersDoubleClickTime() throws Exception {
        // lastClickTime is a private static field of the picker's DoubleUtils, read by reflection.
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Time left until 601 ms after the last call. A last call at 1000 with the clock at 1200
        // gives 401 ms to advance; a clock at 1601 or later gives 0 or less, and nothing moves.
        long wait = last.getLong(null) + 601 - android.os.SystemClock.elapsedRealtime();
        // Only Robolectric's clock moves; no real time passes.
        if (wait > 0) org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(wait));
    }

    /** The picture picker's answer: one small picture. */
    private static void pickCover(Activity create) throws Exception {
        // The result must be answered against the intent that the riv_add tap started.
        Intent picker = shadowOf(create).getNextStartedActivity();
        File cover = File.createTempFile("cover", ".png");
        // A real three-byte file is written so the upload has content to read.
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setRealPath(cover.getPath());
        media.setPath(cover.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The activity gets a list of one picture under the result key it reads, with both path
        // fields set to the temp file.
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
    }

    /**
     * Returns the action bar's right icon, which opens the create form.
     */
    private static View rightIcon(HomeLiveActivity activity) {
        // actionBar is a private field of the activity, read through Screens.field.
        return Screens.<com.example.framwork.widget.CommonActionBar>field(activity, "actionBar").getRightRes();
    }
}

/*
 * Drives the host-application flow through Robolectric against the shared test server: a user logs
 * in, opens the mine tab's entry, and the test checks which screen that entry starts. One case
 * walks the application form through its local checks, confirms no row reaches the server's
 * live_applies table until the form passes, and then follows the submitted record to the state
 * screen. The other starts from a user whose application is already refused. Both read the
 * server's in-memory store directly to see what the app sent.
 */
package com.ixvera.MengKeHealthy.live;

import static com.ixvera.MengKeHealthy.live.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;


import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.MineTab;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.mine.activity.ApplyLiveActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.LiveStateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Job 36: applying to host from the mine tab, the form's checks, the server's state of the application. */
@RunWith(RobolectricTestRunner.class)
public class ApplyLiveTest {

    /**
     * The shared server from TestServer; its store is read to check the rows the app wrote.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    @Test
    public void aNewApplicantFillsTheFormAndSeesItUnderReview() {
        // The assertions below expect user 610 to have no application yet, so the entry leads to
        // the form.
        TestServer.login("610");
        Intent next = openApplyFromTheMineTab();
        assertEquals(ApplyLiveActivity.class.getName(), next.getComponent().getClassName());
        ApplyLiveActivity apply = Robolectric.buildActivity(ApplyLiveActivity.class, next).setup().get();
        // Row count before any submit. Each rejected tap must leave it unchanged, and the accepted
        // application is expected at exactly this index.
        int before = server.store.table("live_applies").size();

        // the form's own checks, in order: name, phone, id card; nothing is sent
        click(apply.findViewById(R.id.tv_submit));
        // An empty form fails on the name first, before the phone or the id card is looked at.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_name)).setText("郑敏");
        ((EditText) apply.findViewById(R.id.et_phone)).setText("1380000");
        click(apply.findViewById(R.id.tv_submit));
        // A seven-digit phone is rejected; the eleven-digit number set next passes.
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_phone)).setText("13800000610");
        ((EditText) apply.findViewById(R.id.et_code)).setText("11010119900101");
        click(apply.findViewById(R.id.tv_submit));
        // A fourteen-digit id card is rejected; the eighteen-digit value set below passes.
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        // None of the three rejected taps sent anything to the server.
        assertEquals(before, server.store.table("live_applies").size());

        ((EditText) apply.findViewById(R.id.et_code)).setText("110101199001011237");
        ((EditText) apply.findViewById(R.id.et_content)).setText("社区医生，想讲慢病管理");
        click(apply.findViewById(R.id.tv_submit));
        // The form finishes once the submit succeeds, and the store checks below rely on the new
        // row existing by then.
        TestServer.waitFor(apply::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // The row at index before is the one this submit added.
        JSONObject stored = (JSONObject) server.store.table("live_applies").get(before);
        assertEquals("郑敏", stored.getString("name"));
        assertEquals("110101199001011237", stored.getString("id_card"));
        assertEquals("社区医生，想讲慢病管理", stored.getString("content"));
        // A successful submit starts the state screen, which shows 审核中 for the new application.
        Intent state = shadowOf(apply).getNextStartedActivity();
        assertEquals(LiveStateActivity.class.getName(), state.getComponent().getClassName());
        LiveStateActivity shown = Robolectric.buildActivity(LiveStateActivity.class, state).setup().get();
        assertEquals("审核中", ((TextView) shown.findViewById(R.id.tv_state)).getText().toString());

        // from now on the mine tab's entry shows the server's state of the application
        Intent again = openApplyFromTheMineTab();
        // The same entry now leads straight to the state screen instead of the form, because the
        // server holds this user's application.
        assertEquals(LiveStateActivity.class.getName(), again.getComponent().getClassName());
        LiveStateActivity review = Robolectric.buildActivity(LiveStateActivity.class, again).setup().get();
        assertEquals("审核中", ((TextView) review.findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void aRefusedApplicationShowsItsReasonAndTryingAgainOpensTheForm() {
        // The test expects user 608 to already have a refused application on the server, so the
        // entry skips the form.
        TestServer.login("608");
        Intent next = openApplyFromTheMineTab();
        assertEquals(LiveStateActivity.class.getName(), next.getComponent().getClassName());
        LiveStateActivity state = Robolectric.buildActivity(LiveStateActivity.class, next).setup().get();
        assertEquals("审核失败", ((TextView) state.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("拒绝原因：资料不完整，请补充资质证明", ((TextView) state.findViewById(R.id.tv_reason)).getText().toString());
        // The retry button starts the form and finishes the state screen.
        click(state.findViewById(R.id.tv_try));
        assertEquals(ApplyLiveActivity.class.getName(), shadowOf(state).getNextStartedActivity().getComponent().getClassName());
        assertTrue(state.isFinishing());
    }

    /** The app's start: the main tabs, the mine tab, then its 申请直播 entry. */
    private static Intent openApplyFromTheMineTab() {
        // MineTab.open builds the main screen on the mine tab, and tap clicks the entry with that
        // label and returns the Intent it started. The Intent targets either the form or the state
        // screen, depending on the server.
        return MineTab.tap(MineTab.open(), "申请直播");
    }
}

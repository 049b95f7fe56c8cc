/*
 * Drives the feedback screen and its history screen under Robolectric against the stub server, as
 * user 101. Each test builds an activity and waits for the server-fed type list to fill. It then
 * taps views through click, so the main looper drains after every tap, and checks toasts, started
 * intents and the rows the stub server stored. A new row is found by the table size read before
 * submitting, so the check reads the row appended at that index instead of searching by content.
 */
package com.ixvera.MengKeHealthy.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.framwork.widget.CommonActionBar;
import com.example.framwork.widget.selectgvimage.CustomSelectImageView;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.mine.activity.FeedbackActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.HistoricalFeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Server whose in-memory store the tests read directly to see what the screen actually sent.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Every request the screens make in these tests is sent as user 101.
        TestServer.login("101");
    }

    @Test
    public void submitsFeedbackAndListsItInTheHistory() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView types = activity.findViewById(R.id.rv_type);
        // The type list loads asynchronously from the server; four types must be there before a
        // position can be tapped, and position 2 is later stored as 订单问题.
        TestServer.waitFor(() -> types.getAdapter().getItemCount() == 4);
        // Index the next submission will take: with 5 rows already stored, the new feedback is
        // read back at index 5.
        int before = server.store.table("feedbacks").size();

        // no type picked, then no content: the code's own toasts, nothing sent
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        // Picking the third type passes the first check, so the next toast can only come from the
        // empty content field.
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the server, so the table size is unchanged.
        assertEquals(before, server.store.table("feedbacks").size());

        ((EditText) activity.findViewById(R.id.edt_content)).setText("订单页面打不开");
        ((EditText) activity.findViewById(R.id.edt_phone)).setText("13900000000");
        click(activity.findViewById(R.id.tv_submit));
        // The activity finishes only after the server answers, so waiting on isFinishing keeps the
        // store from being read too early.
        TestServer.waitFor(activity::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JSONObject stored = (JSONObject) server.store.table("feedbacks").get(before);
        // The server stores the type's name, not its position: position 2 in the list arrives as
        // 订单问题.
        assertEquals("订单问题", stored.getString("type"));
        assertEquals("订单页面打不开", stored.getString("body"));
        assertEquals("13900000000", stored.getString("contact"));
    }

    @Test
    public void picturesAreUploadedFirstAndSentAsThumb() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView types = activity.findViewById(R.id.rv_type);
        TestServer.waitFor(() -> types.getAdapter().getItemCount() == 4);
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A three-byte temp file is enough, since only where the upload ends up is checked, not
        // its content.
        java.io.File picture = java.io.File.createTempFile("feedback", ".png");
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ((CustomSelectImageView) activity.findViewById(R.id.iv_select)).setStringList(java.util.Arrays.asList(picture.getPath()));
        ((EditText) activity.findViewById(R.id.edt_content)).setText("图片里的按钮没有反应");
        int before = server.store.table("feedbacks").size();

        click(activity.findViewById(R.id.tv_submit));
        TestServer.waitFor(activity::isFinishing);
        JSONObject stored = (JSONObject) server.store.table("feedbacks").get(before);
        // thumb holds the uploaded picture addresses; the single picture is at index 0.
        String address = stored.getJSONArray("thumb").getString(0);
        assertTrue(address, address.startsWith(server.baseUrl().replace("/api/", "/uploads/")));
    }

    @Test
    public void historyOpensFromTheTitleAndShowsTheUsersFeedback() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Any loaded type shows the first load is done before the title bar is searched and
        // tapped.
        TestServer.waitFor(() -> ((RecyclerView) feedback.findViewById(R.id.rv_type)).getAdapter().getItemCount() > 0);
        // the right-hand title text opens the history
        findBar(feedback.getWindow().getDecorView()).getRightTxt().performClick();
        // Robolectric records the started intent instead of launching it; that intent is then used
        // to build the history screen with whatever extras it carries.
        Intent next = shadowOf(feedback).getNextStartedActivity();
        assertEquals(HistoricalFeedbackActivity.class.getName(), next.getComponent().getClassName());

        HistoricalFeedbackActivity history = Robolectric.buildActivity(HistoricalFeedbackActivity.class, next).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_view);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The reply is read from the last row of the history list, not the first.
        TextView reply = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.tv_reply);
        assertEquals("平台回复：已加入倍速功能，感谢建议。", reply.getText().toString());
        assertTrue(((TextView) history.findViewById(R.id.tv_submit)).getText().toString().contains("意见反馈"));
    }

    /** A tap, then the frame ends (the submit button drops a second tap within one frame). */
    private static void click(View view) {
        view.performClick();
        // Runs work posted to the main thread, such as toasts and adapter updates, before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** The screen's default title bar. */
    private static CommonActionBar findBar(View view) {
        // Depth-first search from the given view in child order; returns the first CommonActionBar
        // met, or null when the tree has none, in which case the caller's getRightTxt call throws
        // NullPointerException.
        if (view instanceof CommonActionBar) return (CommonActionBar) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CommonActionBar found = findBar(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}

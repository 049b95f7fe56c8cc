/*
 * Robolectric tests of the message centre and the lists it opens, each run for a fresh user whose
 * messages are added through MineData.message with is_read 0. The centre's badges count unread
 * messages per type: type 1 system, type 2 order, type 3 likes, type 4 comments. The platform
 * badge counts the stub server's own notices, not messages added here. The tests check that each
 * row starts its list with the matching msg_type. Opening a list or a notice marks it read, as
 * seen after the centre resumes. Rows whose custom JSON names a missing target are refused, and
 * system messages are deleted only after a confirmation dialog.
 */
package com.ixvera.MengKeHealthy.mine;

import static com.ixvera.MengKeHealthy.mine.MineData.click;
import static com.ixvera.MengKeHealthy.MineTab.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.mine.activity.AnnouncementDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.MessageCommentActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.MessageVideoActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.MyMessagesActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.OrderMessageActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.OtherUserDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.PlatFormMessagesActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.SystemMessagesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Set before every test; each test's user is new, so its unread counts start from the messages
     * that test adds.
     */
    private Store store;
    private String userId;

    @Before
    public void setUp() {
        store = TestServer.get().store;
        userId = MineData.newUser();
    }

    @Test
    public void centreCountsUnreadAndReadingMarksThemRead() {
        // Two type-1 messages, one type-2 and one type-3, so the centre should show system 2,
        // order 1 and likes 1, while the platform badge shows the server's 3 notices.
        MineData.message(userId, 1, "系统维护通知", "今晚 23 点系统维护", "2026-12-01 10:00:00");
        MineData.message(userId, 1, "积分到账", "签到积分已到账", "2026-12-02 10:00:00");
        MineData.message(userId, 2, "订单已发货", "您的<b>足浴包</b>已发货", "2026-12-02 11:00:00");
        MineData.message(userId, 3, "阿青", "赞了你的作品", "2026-12-03 09:00:00");
        ActivityController<MyMessagesActivity> centre = Robolectric.buildActivity(MyMessagesActivity.class).setup();
        MyMessagesActivity activity = centre.get();
        TextView platform = activity.findViewById(R.id.tv_message1);
        TextView order = activity.findViewById(R.id.tv_message2);
        TextView system = activity.findViewById(R.id.tv_message3);
        // The checks are gated on the system badge reading 2.
        TestServer.waitFor(() -> "2".equals(system.getText().toString()));
        assertEquals(View.VISIBLE, system.getVisibility());
        assertEquals("1", order.getText().toString());
        assertEquals("3", platform.getText().toString());
        // the likes row, then the comments row (none yet); no service chat, so no third row
        assertEquals("点赞和收藏", text(activity, R.id.tv_message_title));
        assertEquals("赞了你的作品", text(activity, R.id.tv_message));
        // The likes row counts its one unread message. The comments row has none, so its red point
        // is gone, and with no service chat the third row is hidden.
        assertEquals("1", text(activity, R.id.tv_red_point));
        assertEquals("评论", text(activity, R.id.tv_message_title2));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_red_point2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_item3).getVisibility());

        // system messages: the list, newest first; reading them marks them read
        click(activity.findViewById(R.id.tv_message_three));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemMessagesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("msg_type", 0));
        SystemMessagesActivity systemList = Robolectric.buildActivity(SystemMessagesActivity.class, next).setup().get();
        RecyclerView list = systemList.findViewById(R.id.rlv_messages_list);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("积分到账", ((TextView) row(list, 0).findViewById(R.id.tv_tile)).getText().toString());

        // platform: the list, one opened
        click(activity.findViewById(R.id.tv_message_one));
        next = shadowOf(activity).getNextStartedActivity();
        PlatFormMessagesActivity platformList = Robolectric.buildActivity(PlatFormMessagesActivity.class, next).setup().get();
        RecyclerView notices = platformList.findViewById(R.id.rlv_messages_list);
        TestServer.waitFor(() -> notices.getAdapter().getItemCount() == 3);
        assertEquals("元旦期间发货安排", ((TextView) row(notices, 0).findViewById(R.id.tv_tile)).getText().toString());
        click(row(notices, 0).findViewById(R.id.ll_root_view));
        next = shadowOf(platformList).getNextStartedActivity();
        assertEquals(AnnouncementDetailsActivity.class.getName(), next.getComponent().getClassName());
        AnnouncementDetailsActivity details = Robolectric.buildActivity(AnnouncementDetailsActivity.class, next).setup().get();
        TestServer.waitFor(() -> "元旦期间发货安排".equals(text(details, R.id.tv_title)));
        assertTrue(text(details, R.id.tv_content).contains("暂停发货"));

        // back in the centre: system read, one notice read
        centre.pause().resume();
        TestServer.waitFor(() -> system.getVisibility() == View.GONE);
        assertEquals("2", platform.getText().toString());
        assertEquals("1", order.getText().toString());
    }

    @Test
    public void orderAndCommentListsOpenWhatTheyName() {
        // MineData.message returns the row as the store returned it, and this test adds fields to
        // it afterwards, just as message() itself does with create_time.
        MineData.message(userId, 2, "订单已发货", "您的<b>足浴包</b>已发货", "2026-12-02 11:00:00").put("from", "订单号：MK001");
        JSONObject follow = MineData.message(userId, 4, "阿青", "评论了你：加油", "2026-12-03 09:00:00");
        // The custom field is a JSON string: type user_comment with id 702 makes this comment open
        // user 702's details.
        follow.put("custom", "{\"type\":\"user_comment\",\"id\":\"702\"}");
        MyMessagesActivity activity = Robolectric.buildActivity(MyMessagesActivity.class).setup().get();
        TestServer.waitFor(() -> "1".equals(text(activity, R.id.tv_message2)));

        click(activity.findViewById(R.id.tv_message_two));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderMessageActivity.class.getName(), next.getComponent().getClassName());
        OrderMessageActivity orders = Robolectric.buildActivity(OrderMessageActivity.class, next).setup().get();
        RecyclerView orderList = orders.findViewById(R.id.rlv_messages_list);
        TestServer.waitFor(() -> orderList.getAdapter().getItemCount() == 1);
        View orderRow = row(orderList, 0);
        assertEquals("订单已发货", ((TextView) orderRow.findViewById(R.id.tv_order_name)).getText().toString());
        // The content's <b> tags are not shown; the goods line must read as plain text.
        assertEquals("您的足浴包已发货", ((TextView) orderRow.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("订单号：MK001", ((TextView) orderRow.findViewById(R.id.tv_phone)).getText().toString());

        // the comments row (second row) opens the comments list; a comment opens its author
        TestServer.waitFor(() -> "评论了你：加油".equals(text(activity, R.id.tv_message_comment)));
        click(activity.findViewById(R.id.ll_item2));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("msg_type", 0));
        MessageCommentActivity comments = Robolectric.buildActivity(MessageCommentActivity.class, next).setup().get();
        // findTitle reads the centre text of the screen's CommonActionBar.
        assertEquals("评论", findTitle(comments));
        RecyclerView commentList = comments.findViewById(R.id.rv_view);
        TestServer.waitFor(() -> commentList.getAdapter().getItemCount() == 1);
        click(row(commentList, 0));
        next = shadowOf(comments).getNextStartedActivity();
        assertEquals(OtherUserDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("702", next.getStringExtra("userId"));
    }

    @Test
    public void articleCommentsOpenTheVideoAndAMissingOneIsRefused() {
        JSONObject video = new JSONObject();
        video.put("aid", 7901);
        video.put("title", "八段锦跟练");
        video.put("user_id", 702);
        // Only video 7901 is stored, so of the two likes below only the first points at an
        // existing video; 7999 is absent.
        store.table("videos").add(video);
        MineData.message(userId, 3, "阿青", "赞了你的作品", "2026-12-03 09:00:00")
                .put("custom", "{\"type\":\"article_star\",\"id\":\"7901\"}");
        MineData.message(userId, 3, "小禾", "赞了你的作品", "2026-12-02 09:00:00")
                .put("custom", "{\"type\":\"article_star\",\"id\":\"7999\"}");
        // Built by hand with type 1 and msg_type 3 to open the likes list directly, as the
        // centre's first row would.
        Intent intent = new Intent().putExtra("type", 1).putExtra("msg_type", 3);
        MessageCommentActivity likes = Robolectric.buildActivity(MessageCommentActivity.class, intent).setup().get();
        RecyclerView list = likes.findViewById(R.id.rv_view);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);

        click(row(list, 0));
        // peekNextStartedActivity leaves the intent queued, so waiting on it does not consume the
        // one read on the next line.
        TestServer.waitFor(() -> shadowOf(likes).peekNextStartedActivity() != null);
        Intent next = shadowOf(likes).getNextStartedActivity();
        assertEquals(MessageVideoActivity.class.getName(), next.getComponent().getClassName());
        // The started video screen receives the video as a serializable HomeVideoBean under
        // itemBean.
        assertEquals("八段锦跟练", ((com.ixvera.MengKeHealthy.ui.video.bean.HomeVideoBean) next.getSerializableExtra("itemBean")).getTitle());

        click(row(list, 1));
        // The like pointing at 7999 must only toast that the post is missing and start nothing.
        TestServer.waitFor(() -> "动态不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(likes).getNextStartedActivity());
    }

    @Test
    public void deletingASystemMessageAsksFirstAndRemovesIt() {
        // kept is older and gone is newer, so with newest first, gone sits in row 0.
        JSONObject kept = MineData.message(userId, 1, "积分到账", "签到积分已到账", "2026-12-01 10:00:00");
        JSONObject gone = MineData.message(userId, 1, "系统维护通知", "今晚 23 点系统维护", "2026-12-02 10:00:00");
        Intent intent = new Intent().putExtra("msg_type", 1);
        SystemMessagesActivity activity = Robolectric.buildActivity(SystemMessagesActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rlv_messages_list);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Deleting asks first; the negative button must leave the row in the store.
        click(row(list, 0).findViewById(R.id.tv_delete));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除吗", message(dialog));
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(store.table("messages").contains(gone));

        click(row(list, 0).findViewById(R.id.tv_delete));
        // Confirming removes gone from both the list and the store, keeps the older message, and
        // shows the success toast.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!store.table("messages").contains(gone) && store.table("messages").contains(kept));
        assertEquals("积分到账", ((TextView) row(list, 0).findViewById(R.id.tv_tile)).getText().toString());
    }

    /**
     * Reads a TextView's text by id; a missing id or a non-TextView fails the test with an
     * exception.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The dialog's message text sits in the platform's android.R.id.message view.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The title bar's centre text. */
    private static String findTitle(android.app.Activity activity) {
        // Searches depth-first from the decor view for the first CommonActionBar and returns its
        // centre text; if there is none, find returns null and this throws.
        com.example.framwork.widget.CommonActionBar bar = MineData.find(activity.getWindow().getDecorView(),
                com.example.framwork.widget.CommonActionBar.class);
        return bar.getCenterTxt().getText().toString();
    }
}

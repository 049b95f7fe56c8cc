/*
 * Robolectric tests of the mine tab in MainActivity, opened through MineTab.open, with the grid's
 * entry names read by MineTab.names. Logged out, the card prompts login, and the personal entries
 * start LoginActivity. Settings and contact us open directly. Logged in, orders inserted for the
 * user drive the badge counts on the five order tabs, and the entries start their own screens. The
 * last test logs in users already in the stub store and checks that the grid entries change with
 * each user's agent record and live permission.
 */
package com.ixvera.MengKeHealthy.mine;

import static com.ixvera.MengKeHealthy.mine.MineData.click;
import static com.ixvera.MengKeHealthy.MineTab.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.MineTab;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.ui.MainActivity;
import com.ixvera.MengKeHealthy.ui.login.LoginActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.CalculatorActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ConnectActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.HealthyHistoryActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.HealthyRecordActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.MineOrderActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.MyMessagesActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.OtherUserDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.QuestionnaireActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.SettingActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void loggedOutCardAndTheEntriesThatNeedAUserGoToLogin() {
        TestServer.get();
        // Clears any saved account after the server exists, so the tab opens in its logged-out
        // state.
        AccountManger.getInstance(RuntimeEnvironment.getApplication()).clearUserInfo();
        MainActivity main = MineTab.open();
        // The card's entries are all in the tab's window, so later lookups start from the root
        // view.
        View mine = main.findViewById(R.id.ll_head).getRootView();
        assertEquals("立即登录", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView grid = main.findViewById(R.id.rcv_view);
        assertEquals(List.of("我的发布", "代理商入驻", "消息", "分享APP", "联系我们"), MineTab.names(main));

        // the user's own entries send to login
        int[] needUser = {R.id.ll_head, R.id.tv_follow, R.id.tv_healthy_one, R.id.tv_healthy_three, R.id.rl_order_one, R.id.tv_collect};
        for (int id : needUser) {
            click(mine.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Grid entries 1 and 2 also need a user; entry 4, contact us, is checked separately below.
        for (int entry = 1; entry <= 2; entry++) {
            click(row(grid, entry));
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // settings and contact us open without one
        click(mine.findViewById(R.id.iv_setting));
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(row(grid, 4));
        assertEquals(ConnectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInOrderCountsAndEntriesOpenTheirScreens() {
        String userId = MineData.newUser();
        // the user's mall orders, kept by the shop (shop_orders, one goods each); the reviewed one has an after-sale request
        int[] statuses = {0, 0, 1, 2, 3, 4};
        for (int i = 0; i < statuses.length; i++) {
            JSONObject line = new JSONObject();
            line.put("goods_id", 303);
            line.put("sku_id", 3031);
            line.put("num", 1);
            JSONObject order = new JSONObject();
            // The order number joins MT, the user id and the index, so each order is unique per
            // user.
            order.put("order_sn", "MT" + userId + i);
            order.put("user_id", userId);
            order.put("order_type", 3);
            order.put("status", statuses[i]);
            // Set 1800 seconds past the current Unix time.
            order.put("cancel_time", System.currentTimeMillis() / 1000 + 1800);
            order.put("goods", new JSONArray(List.of(line)));
            TestServer.get().store.insert("shop_orders", order);
            if (statuses[i] == 4) {
                JSONObject refund = new JSONObject();
                refund.put("order_sn", order.getString("order_sn"));
                refund.put("user_id", userId);
                refund.put("goods_id", 303);
                refund.put("sku_id", 3031);
                refund.put("num", 1);
                refund.put("refund_type", 1);
                refund.put("status", 0);
                TestServer.get().store.insert("shop_refunds", refund);
            }
        }
        MainActivity main = MineTab.open();
        View mine = main.findViewById(R.id.ll_head).getRootView();
        // badge() returns -1 until a badge is drawn, so the wait holds until the first tab shows
        // 2.
        TestServer.waitFor(() -> badge(main, R.id.tv_order_one) == 2);
        assertEquals(1, badge(main, R.id.tv_order_two));
        assertEquals(1, badge(main, R.id.tv_order_three));
        assertEquals(1, badge(main, R.id.tv_order_four));
        assertEquals(1, badge(main, R.id.tv_order_five));
        RecyclerView grid = main.findViewById(R.id.rcv_view);
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 6);
        // A logged-in user gets a sixth entry, the live application, before share.
        assertEquals(List.of("我的发布", "代理商入驻", "消息", "申请直播", "分享APP", "联系我们"), MineTab.names(main));

        // Row 0 opens the user's own details with their id, row 2 opens messages and row 4 opens
        // share.
        click(row(grid, 0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherUserDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(userId, next.getStringExtra("userId"));
        click(row(grid, 2));
        assertEquals(MyMessagesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(row(grid, 4));
        assertEquals(ShareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Parallel arrays: tapping ids[i] must start screens[i].
        int[] ids = {R.id.tv_healthy_one, R.id.tv_healthy_two, R.id.tv_healthy_three, R.id.tv_healthy_four};
        Class<?>[] screens = {HealthyRecordActivity.class, HealthyHistoryActivity.class, QuestionnaireActivity.class, CalculatorActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(mine.findViewById(ids[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        click(mine.findViewById(R.id.rl_order_three));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(MineOrderActivity.class.getName(), next.getComponent().getClassName());
        // The third order tab opens the order list with pos 3.
        assertEquals(3, next.getIntExtra("pos", 0));
    }

    @Test
    public void theGridFollowsTheUsersAgentRecordAndLivePermission() {
        // an agent (his record's status 1) manages orders and shows his certificate instead of applying
        TestServer.login("302");
        // Each login is followed by a fresh MineTab.open, so each list reflects only the user
        // logged in just before.
        assertEquals(List.of("我的发布", "消息", "订单管理", "申请直播", "代理商证书", "分享APP", "联系我们"), MineTab.names(MineTab.open()));
        // a host (live permission 1) manages his lives instead of applying; a refused agent applies again
        TestServer.login("303");
        assertEquals(List.of("我的发布", "代理商入驻", "消息", "申请直播", "分享APP", "联系我们"), MineTab.names(MineTab.open()));
        TestServer.login("601");
        assertEquals(List.of("我的发布", "代理商入驻", "消息", "直播管理", "分享APP", "联系我们"), MineTab.names(MineTab.open()));
    }

    /** The number of the badge drawn on an order tab. */
    private static int badge(MainActivity main, int id) {
        // The QBadgeView is added beside the tab's text in the same parent. The loop returns the
        // first badge's number, or -1 when there is none, which no expected count matches.
        ViewGroup box = (ViewGroup) main.findViewById(id).getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof QBadgeView) return ((QBadgeView) box.getChildAt(i)).getBadgeNumber();
        }
        return -1;
    }
}

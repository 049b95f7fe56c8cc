/*
 * Takes an order from the detail's buy-now through the confirm screen to the pay screen. Along the
 * way it checks freight and totals, the agent popups for the address's city, the stored order and
 * the SKU stock, and that neither pay channel makes a payment here. The other tests pick a city
 * with no agents, swap the address through AddressManageActivity's result, and show a confirm
 * screen with no address refusing to pay. stock and waitOrder read the test store directly, so
 * screen values can be compared with what the server saved.
 */
package com.ixvera.MengKeHealthy.shop;

import static com.ixvera.MengKeHealthy.shop.Shop.click;
import static com.ixvera.MengKeHealthy.shop.Shop.popup;
import static com.ixvera.MengKeHealthy.shop.Shop.rowView;
import static com.ixvera.MengKeHealthy.shop.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.home.activity.ShopConfirmOrderActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.ShopDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.AddressManageActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.PayImmediatelyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 16: confirm an order and pay. The order is created on the server with its own total; WeChat
 * Pay and Alipay are billing, which here make no payment, so the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    /**
     * Set in setUp and used to own the addresses and to find this user's orders.
     */
    private JSONObject user;

    @Before
    public void setUp() {
        TestServer.get();
        user = Shop.freshUser(0);
    }

    @Test
    public void buysThroughTheAgentAndTheOrderStaysUnpaid() throws Exception {
        Shop.address(user, "河南省", "郑州市", "中原区", "建设路9号");
        // The stock is read before buying so the drop of exactly one can be checked. SKU 3012 is
        // the one the 500g pick below must map to.
        int stock = stock(3012);
        ShopDetailsActivity detail = Shop.start(ShopDetailsActivity.class, new Intent().putExtra("prodId", "301"));
        TestServer.waitFor(() -> !text(detail, R.id.tv_title).isEmpty());
        click(detail, R.id.tv_buy_now);
        View spec = popup();
        GoodsTest.pickSpec(spec, 0, 1);               // 500g, 52.00
        click(spec.findViewById(R.id.tv_submit));

        ShopConfirmOrderActivity confirm = Shop.startNext(detail, ShopConfirmOrderActivity.class);
        // The "共1件" prefix appears once the confirm screen has loaded its order data.
        TestServer.waitFor(() -> text(confirm, R.id.tv_total).startsWith("共1件"));
        assertEquals("测试收货人(先生)", text(confirm, R.id.tv_name));
        assertEquals("¥8.00", text(confirm, R.id.tv_cargaison));   // under 99: freight
        // The total is goods plus freight: 52.00 + 8.00 = 60.00.
        assertEquals("¥60.00", text(confirm, R.id.tv_money));

        // the agents of the address's city: a hint, the list, then "not reached" goes on to pay
        click(confirm, R.id.tv_go_pay);
        // popupShows returns false while no popup is up yet, so waitFor keeps polling instead of
        // failing at once.
        TestServer.waitFor(() -> popupShows(R.id.btn_ok));
        click(popup().findViewById(R.id.btn_ok));
        View agents = popup();
        RecyclerView list = agents.findViewById(R.id.recycler_list);
        assertEquals("郑州康养代理", text(rowView(list, 0), R.id.tv_shop_title));
        click(agents.findViewById(R.id.tv_go));
        assertEquals("是否已联系代理商进行沟通？", Shop.dialogMessage());
        // Answering the "contacted the agent?" dialog with the negative button still goes on to
        // the pay screen.
        Shop.dialogButton(DialogInterface.BUTTON_NEGATIVE);

        PayImmediatelyActivity pay = Shop.startNext(confirm, PayImmediatelyActivity.class);
        assertTrue(confirm.isFinishing());
        JSONObject order = waitOrder();
        // Status 0 is unpaid. The payable money matches the 60.00 shown on the confirm screen.
        assertEquals(0, order.getIntValue("status"));
        assertEquals("60.00", order.getString("payable_money"));
        assertEquals("302", order.getString("sender_user_id"));
        // Creating the order took one unit from SKU 3012's stock.
        assertEquals(stock - 1, stock(3012));
        assertEquals("¥60.00", text(pay, R.id.tv_money));

        // WeChat Pay: no WeChat here; Alipay: no Alipay here — no payment is made (the pay button
        // drops a second tap within a second)
        Thread.sleep(1100);
        // tv_withdraw is the pay button and WeChat is the starting channel. rl_alipay switches to
        // Alipay before the second tap.
        click(pay, R.id.tv_withdraw);
        assertEquals("请安装微信", Shop.toast());
        click(pay, R.id.rl_alipay);
        Thread.sleep(1100);
        click(pay, R.id.tv_withdraw);
        assertEquals("请安装支付宝", Shop.toast());
        assertEquals(0, order.getIntValue("status"));

        // leaving asks first; the order stays unpaid
        click(pay.findViewById(R.id.left_res));
        Shop.dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(pay.isFinishing());
        assertEquals(0, order.getIntValue("status"));
    }

    @Test
    public void anAddressWithoutAgentsGoesToPayDirectly() {
        Shop.address(user, "河南省", "郑州市", "中原区", "建设路9号");
        // The Shanghai address is added second and has is_default cleared, so it becomes the one
        // the user picks by hand.
        JSONObject far = Shop.address(user, "上海市", "上海市", "浦东新区", "世纪大道1号");
        far.put("is_default", "0");
        // The extras stand in for a detail's buy-now, including the key spelled porod_count. An
        // empty addr_id leaves the address to the screen.
        ShopConfirmOrderActivity confirm = Shop.start(ShopConfirmOrderActivity.class, new Intent()
                .putExtra("addr_id", "").putExtra("prod_id", "303").putExtra("shop_id", 303)
                .putExtra("sku_id", 3031).putExtra("porod_count", "1"));
        TestServer.waitFor(() -> text(confirm, R.id.tv_total).startsWith("共1件"));
        // Goods 303 ship free at a count of 1, unlike the 8.00 freight in the first test.
        assertEquals("包邮", text(confirm, R.id.tv_cargaison));

        // pick the Shanghai address: the order is confirmed again for it
        click(confirm, R.id.ll_address_yes);
        // Peeking keeps the start-for-result request, so receiveResult can answer that exact
        // request later.
        Intent request = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        AddressManageActivity addresses = Shop.startNext(confirm, AddressManageActivity.class);
        RecyclerView rows = addresses.findViewById(R.id.rlv_address);
        Shop.waitRows(rows, 2);
        // Row 1 is the second address, the Shanghai one. Tapping it finishes the manage screen
        // with a result.
        click(rowView(rows, 1).findViewById(R.id.rlyt_item));
        assertTrue(addresses.isFinishing());
        // Hands the manage screen's result intent back to the confirm screen, since Robolectric
        // does not route it on its own.
        shadowOf(confirm).receiveResult(request, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        TestServer.waitFor(() -> text(confirm, R.id.tv_address).startsWith("上海市"));

        click(confirm, R.id.tv_go_pay);
        // With no agents in the city, the popup shows tel_phone instead of btn_ok, and tv_go leads
        // straight to pay.
        TestServer.waitFor(() -> popupShows(R.id.tel_phone));
        click(popup().findViewById(R.id.tv_go));
        Shop.startNext(confirm, PayImmediatelyActivity.class);
    }

    @Test
    public void noAddressIsRefusedByTheScreen() {
        ShopConfirmOrderActivity confirm = Shop.start(ShopConfirmOrderActivity.class, new Intent()
                .putExtra("addr_id", "").putExtra("prod_id", "303").putExtra("shop_id", 303)
                .putExtra("sku_id", 3031).putExtra("porod_count", "1"));
        TestServer.waitFor(() -> text(confirm, R.id.tv_total).startsWith("共1件"));
        // Without any saved address, the screen shows its no-address block.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_no_address).getVisibility());
        click(confirm, R.id.tv_go_pay);
        assertEquals("请选择地址", Shop.toast());
        // Nothing is started, because paying is blocked until an address is chosen.
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    private JSONObject waitOrder() {
        // Polls until this user's order is in the store, then reads the first matching row.
        TestServer.waitFor(() -> Shop.row("shop_orders", o -> user.getString("user_id").equals(o.getString("user_id"))) != null);
        return Shop.row("shop_orders", o -> user.getString("user_id").equals(o.getString("user_id")));
    }

    private static int stock(int skuId) {
        // Finds the goods whose sku_list JSON text contains the id, then walks that list for the
        // exact SKU. It returns -1 when no SKU matches.
        JSONObject goods = Shop.row("shop_goods", g -> g.getJSONArray("sku_list").toJSONString().contains("\"sku_id\":" + skuId));
        for (Object sku : goods.getJSONArray("sku_list")) {
            if (((JSONObject) sku).getIntValue("sku_id") == skuId) return ((JSONObject) sku).getIntValue("stock");
        }
        return -1;
    }

    private static boolean popupShows(int id) {
        try {
            // popup() fails with an AssertionError when nothing is shown; catching it makes the
            // result a plain true or false for polling.
            return popup().findViewById(id) != null;
        } catch (AssertionError e) {
            return false;
        }
    }
}

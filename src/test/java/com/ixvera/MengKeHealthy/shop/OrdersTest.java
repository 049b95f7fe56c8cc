/*
 * Drives the my-orders screens under Robolectric against the test server, logged in as the seeded
 * user 301. Each test opens MineOrderActivity on one tab through the "pos" extra and finds its
 * order's row with waitRow. It then taps through rows, popups, dialogs and the screens started
 * next, using Shop's helpers. Afterwards it checks the server's own order and goods rows through
 * order and sku, and compares stock read before and after to see whether units went back. list is
 * static and package-visible, and PointsTest reuses it for the exchange-record screen.
 */
package com.ixvera.MengKeHealthy.shop;

import static com.ixvera.MengKeHealthy.shop.Shop.click;
import static com.ixvera.MengKeHealthy.shop.Shop.popup;
import static com.ixvera.MengKeHealthy.shop.Shop.rowView;
import static com.ixvera.MengKeHealthy.shop.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.mine.activity.LogisticsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.MineOrderActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.OrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: my orders — the lists by state, the detail, cancel with a reason, confirm receipt, logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void setUp() {
        // Makes sure the server is running before any screen sends a request; the orders checked
        // below belong to the seeded user logged in on the next line.
        TestServer.get();
        Shop.seededUser("301");
    }

    @Test
    public void unpaidTabCancelsWithAReason() {
        int stock = sku(301, 3011).getIntValue("stock");
        // "pos" 1 opens the unpaid tab, and list(orders, 1) reads that same page, so both indexes
        // must move together.
        MineOrderActivity orders = Shop.start(MineOrderActivity.class, new Intent().putExtra("pos", 1));
        RecyclerView unpaid = list(orders, 1);
        int row = waitRow(unpaid, "SO202612010001");
        assertEquals("待付款", text(rowView(unpaid, row), R.id.tv_staus));
        assertEquals("67.80", text(rowView(unpaid, row).findViewById(R.id.ll_money), R.id.tv_price));   // 2 × 29.90 and 8.00 freight
        click(rowView(unpaid, row).findViewById(R.id.tv_cancel));

        View reasons = popup();
        RecyclerView list = reasons.findViewById(R.id.rlv_reason);
        Shop.waitRows(list, 4);
        // Confirming before any reason is picked must be refused with a toast and no request.
        click(reasons.findViewById(R.id.tv_confirm));
        assertEquals("请选择取消订单原因", Shop.toast());
        click(rowView(list, 2).findViewById(R.id.ll_content));
        click(reasons.findViewById(R.id.tv_confirm));
        Shop.waitToast("订单已取消");
        JSONObject order = order("SO202612010001");
        // -1 is the cancelled status, the same value the server sets for a timed-out order in the
        // last test.
        assertEquals(-1, order.getIntValue("status"));
        assertEquals("商品选错了", order.getString("cancel_reason"));
        assertEquals(stock + 2, sku(301, 3011).getIntValue("stock"));
        // the list is loaded again: no unpaid order is left
        TestServer.waitFor(() -> unpaid.getVisibility() == View.GONE
                || !Shop.texts(unpaid, R.id.tv_order_number).contains("订单编号：SO202612010001"));
    }

    @Test
    public void detailShowsLogisticsAndConfirmsReceipt() {
        MineOrderActivity orders = Shop.start(MineOrderActivity.class, new Intent().putExtra("pos", 3));
        RecyclerView unreceived = list(orders, 3);
        int row = waitRow(unreceived, "SO202612010004");
        click(rowView(unreceived, row).findViewById(R.id.ll_layout_view));
        // The row tap only fires an intent; startNext checks it names OrderDetailsActivity and
        // builds that screen from it.
        OrderDetailsActivity detail = Shop.startNext(orders, OrderDetailsActivity.class);
        TestServer.waitFor(() -> "订单待收货".equals(text(detail, R.id.tv_state)));
        assertEquals("张丽(女士)", text(detail, R.id.tv_name));
        assertEquals("河南省郑州市二七区航海路100号", text(detail, R.id.tv_address));
        assertEquals("47.00", text(detail, R.id.tv_total_price));   // 39.00 and 8.00 freight

        click(detail, R.id.tv_logistics);
        LogisticsActivity logistics = Shop.startNext(detail, LogisticsActivity.class);
        RecyclerView traces = logistics.findViewById(R.id.rlv_logistics);
        Shop.waitRows(traces, 2);
        assertEquals("顺丰速运", text(logistics, R.id.tv_company));
        assertEquals("SF1234567890", text(logistics, R.id.tv_logistics_number));

        click(detail, R.id.tv_go_receipt);
        // Receipt is confirmed through an alert dialog, so the positive button must be tapped
        // before the server is asked.
        Shop.dialogButton(DialogInterface.BUTTON_POSITIVE);
        Shop.waitToast("确认收货成功");
        // After a successful receipt the detail screen finishes itself, and the server row moves
        // to status 3.
        assertTrue(detail.isFinishing());
        assertEquals(3, order("SO202612010004").getIntValue("status"));
    }

    @Test
    public void anUnpaidOrderPastItsTimeIsCancelledByTheServer() {
        JSONObject user = Shop.freshUser(0);
        JSONObject address = Shop.address(user, "河南省", "郑州市", "中原区", "建设路9号");
        int stock = sku(306, 3061).getIntValue("stock");
        JSONObject order = Shop.placeOrder(user, address, 306, 3061, 3);
        assertEquals(stock - 3, sku(306, 3061).getIntValue("stock"));
        assertEquals("67.70", order.getString("payable_money"));          // 3 × 19.90 and 8.00 freight

        MineOrderActivity orders = Shop.start(MineOrderActivity.class, new Intent().putExtra("pos", 1));
        RecyclerView unpaid = list(orders, 1);
        int row = waitRow(unpaid, order.getString("order_sn"));
        // the half hour to pay passes while the list is shown: cancelling now is refused
        order.put("cancel_time", System.currentTimeMillis() / 1000 - 1);
        click(rowView(unpaid, row).findViewById(R.id.tv_cancel));
        View reasons = popup();
        Shop.waitRows(reasons.findViewById(R.id.rlv_reason), 4);
        click(rowView(reasons.findViewById(R.id.rlv_reason), 0).findViewById(R.id.ll_content));
        click(reasons.findViewById(R.id.tv_confirm));
        // The cancel request is refused, yet the order is already cancelled with the timeout
        // reason rather than the one picked, and the stock is whole again.
        Shop.waitToast("订单当前状态不可取消");
        assertEquals(-1, order.getIntValue("status"));
        assertEquals("超时未支付", order.getString("cancel_reason"));
        assertEquals(stock, sku(306, 3061).getIntValue("stock"));
    }

    /** The order list of a tab of the screen. */
    static RecyclerView list(FragmentActivity activity, int tab) {
        // Reads the page fragment for the tab index from the pager's adapter and takes its order
        // list. The page's view must already exist, or findViewById on a null page fails.
        ViewPager pager = activity.findViewById(R.id.vp_fragment);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return page.findViewById(R.id.rlv_order_list);
    }

    /** Waits for the order to be listed and gives its row. */
    static int waitRow(RecyclerView list, String orderSn) {
        // Waits for a row whose number label is the "订单编号：" prefix followed by the order number.
        // Lists load from the server, so the row can appear only after several looper turns.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 0
                && Shop.texts(list, R.id.tv_order_number).contains("订单编号：" + orderSn));
        // The row index is the position of that label among every row's label, each row laid out
        // by rowView if needed.
        return Shop.texts(list, R.id.tv_order_number).indexOf("订单编号：" + orderSn);
    }

    static JSONObject order(String sn) {
        // Gives the first shop_orders row with that order number, or null when none matches.
        return Shop.row("shop_orders", o -> sn.equals(o.getString("order_sn")));
    }

    static JSONObject sku(int goodsId, int skuId) {
        // Looks up the goods row by id, then walks its sku_list for the matching sku_id. It
        // returns that SKU's object, whose stock the tests compare, or null when no SKU matches.
        JSONObject goods = Shop.row("shop_goods", g -> g.getIntValue("id") == goodsId);
        for (Object sku : goods.getJSONArray("sku_list")) {
            if (((JSONObject) sku).getIntValue("sku_id") == skuId) return (JSONObject) sku;
        }
        return null;
    }
}

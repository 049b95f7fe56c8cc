/*
 * Covers refunds and returns from both sides, using seeded users 301 and 302. As buyer, the tests
 * apply from an order's detail, follow the request in the after-sale tab and withdraw it, back out
 * of the form, apply for a return on a shipped order and are then kept from confirming receipt,
 * and send goods back. As agent, they refund after the goods arrive, refuse one request, and agree
 * to a return by picking an address. Each step is checked against the shop_refunds and order rows,
 * and seededUser switches who is signed in partway through a test.
 */
package com.ixvera.MengKeHealthy.shop;

import static com.ixvera.MengKeHealthy.shop.Shop.click;
import static com.ixvera.MengKeHealthy.shop.Shop.popup;
import static com.ixvera.MengKeHealthy.shop.Shop.rowView;
import static com.ixvera.MengKeHealthy.shop.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.mine.activity.AddressManageActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.AfterSaleServiceDetailActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ApplyRefundActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.MineOrderActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.OrderDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.OrderManageRefundDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.SelectLogisticsCompanyActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.WriteReturnInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 19: after-sale — apply, its state, cancel it, write the return; the agent agrees or refuses. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

    @Before
    public void setUp() {
        TestServer.get();
        // Each test starts as buyer 301. Tests that act as the agent switch with
        // seededUser("302").
        Shop.seededUser("301");
    }

    @Test
    public void appliesForARefundSeesItsStateAndCancelsIt() {
        OrderDetailsActivity detail = Shop.start(OrderDetailsActivity.class,
                new Intent().putExtra("order_number", "SO202612010003"));
        // The detail loads asynchronously. Its state text confirms the order awaits shipment
        // before the goods row is read.
        TestServer.waitFor(() -> "订单待发货".equals(text(detail, R.id.tv_state)));
        View goods = rowView(detail.findViewById(R.id.rv_view), 0);
        assertEquals("申请售后", text(goods, R.id.tv_after_sales));
        click(goods.findViewById(R.id.tv_after_sales));

        ApplyRefundActivity apply = Shop.startNext(detail, ApplyRefundActivity.class);
        TestServer.waitFor(() -> "¥27.90".equals(text(apply, R.id.tv_money)));   // 19.90 and the 8.00 freight: not shipped
        // An unshipped order allows only a refund. So the type is fixed, and tapping it shows a
        // toast instead of a chooser.
        assertEquals("退款（无需退货）", text(apply, R.id.tv_cargo_status));
        click(apply, R.id.rl_cargo_status);
        assertEquals("当前订单仅可退款", Shop.toast());
        click(apply, R.id.tv_apply_refund);
        assertEquals("请选择退款原因", Shop.toast());
        click(apply, R.id.rl_salereturn_reason);
        View reasons = popup();
        // Reason index 2 is the value later stored as refund_reason. The item's ll_content takes
        // the click, and tv_confirm then applies the choice.
        click(rowView(reasons.findViewById(R.id.rlv_reason), 2).findViewById(R.id.ll_content));
        click(reasons.findViewById(R.id.tv_confirm));
        ((EditText) apply.findViewById(R.id.et_evaluate)).setText("等不及了");
        click(apply, R.id.tv_apply_refund);
        Shop.waitToast("申请已提交，请等待商家处理");
        // The refund row is found by order number. Status 0 is its starting state, and refund_type
        // 1 is the refund-only kind.
        JSONObject refund = Shop.row("shop_refunds", r -> "SO202612010003".equals(r.getString("order_sn")));
        assertEquals(0, refund.getIntValue("status"));
        assertEquals(1, refund.getIntValue("refund_type"));
        assertEquals("卖家缺货", refund.getString("refund_reason"));

        // the after-sale tab lists it; its detail waits for the agent; the buyer withdraws it
        MineOrderActivity orders = Shop.start(MineOrderActivity.class, new Intent().putExtra("pos", 5));
        // The order screen is opened with pos 5, and OrdersTest.list reads its list 6. The row
        // index is found by order number because other orders share the list.
        RecyclerView afterSale = OrdersTest.list(orders, 6);
        int row = OrdersTest.waitRow(afterSale, "SO202612010003");
        assertEquals("退款待处理", text(rowView(afterSale, row), R.id.tv_staus));
        click(rowView(afterSale, row).findViewById(R.id.ll_layout_view));
        AfterSaleServiceDetailActivity state = Shop.startNext(orders, AfterSaleServiceDetailActivity.class);
        // The state screen shows the request waiting for the seller until the buyer cancels it.
        TestServer.waitFor(() -> "请等待商家处理".equals(text(state, R.id.tv_top_1)));
        click(state, R.id.tv_cancel_apply);
        Shop.dialogButton(DialogInterface.BUTTON_POSITIVE);
        // The refund object read earlier is polled rather than read again, so cancelling must
        // change its status in place to -2.
        TestServer.waitFor(() -> refund.getIntValue("status") == -2);
        TestServer.waitFor(() -> "售后关闭".equals(text(state, R.id.tv_top_1)));
        // A popup follows the closed state, and its tv_sure button is clicked.
        click(popup().findViewById(R.id.tv_sure));
    }

    @Test
    public void backingOutOfAnApplicationOffersItAgain() {
        OrderDetailsActivity detail = Shop.start(OrderDetailsActivity.class,
                new Intent().putExtra("order_number", "SO202612010003"));
        TestServer.waitFor(() -> "订单待发货".equals(text(detail, R.id.tv_state)));
        View goods = rowView(detail.findViewById(R.id.rv_view), 0);
        click(goods.findViewById(R.id.tv_after_sales));
        // The form is finished without submitting. The goods row must still read 申请售后 and start
        // the form again.
        Shop.startNext(detail, ApplyRefundActivity.class).finish();
        assertEquals("申请售后", text(goods, R.id.tv_after_sales));
        click(goods.findViewById(R.id.tv_after_sales));
        Shop.startNext(detail, ApplyRefundActivity.class);
    }

    @Test
    public void aShippedOrderOffersAReturnAndCantBeReceivedWhileItIsOpen() {
        OrderDetailsActivity detail = Shop.start(OrderDetailsActivity.class,
                new Intent().putExtra("order_number", "SO202612010005"));
        TestServer.waitFor(() -> "订单待收货".equals(text(detail, R.id.tv_state)));
        click(rowView(detail.findViewById(R.id.rv_view), 0).findViewById(R.id.tv_after_sales));
        ApplyRefundActivity apply = Shop.startNext(detail, ApplyRefundActivity.class);
        TestServer.waitFor(() -> "¥159.00".equals(text(apply, R.id.tv_money)));   // shipped: no freight back
        click(apply, R.id.rl_cargo_status);
        // A shipped order lets the buyer choose the type. The popup lists two types, and index 1
        // is the one shown as 退货退款.
        View types = popup();
        RecyclerView list = types.findViewById(R.id.rlv_reason);
        assertEquals(2, list.getAdapter().getItemCount());
        click(rowView(list, 1).findViewById(R.id.ll_content));
        click(types.findViewById(R.id.tv_confirm));
        assertEquals("退货退款", text(apply, R.id.tv_cargo_status));
        click(apply, R.id.rl_salereturn_reason);
        View reasons = popup();
        // Reason index 3 is picked and no description is typed, so the submit accepts an empty
        // description.
        click(rowView(reasons.findViewById(R.id.rlv_reason), 3).findViewById(R.id.ll_content));
        click(reasons.findViewById(R.id.tv_confirm));
        click(apply, R.id.tv_apply_refund);
        Shop.waitToast("申请已提交，请等待商家处理");
        JSONObject refund = Shop.row("shop_refunds", r -> "SO202612010005".equals(r.getString("order_sn")));
        // refund_type 2 marks a return, against 1 for the refund-only request in the first test.
        assertEquals(2, refund.getIntValue("refund_type"));

        // A fresh detail screen is opened so it reads the order after the request exists.
        OrderDetailsActivity again = Shop.start(OrderDetailsActivity.class,
                new Intent().putExtra("order_number", "SO202612010005"));
        RecyclerView againGoods = again.findViewById(R.id.rv_view);
        // the detail's goods arrive with the server's answer: wait for the row before reading it
        TestServer.waitFor(() -> Shop.hasRow(againGoods, 0)
                && "查看售后".equals(text(rowView(againGoods, 0), R.id.tv_after_sales)));
        // Confirming receipt while the return is open is refused with a toast, and the stored
        // order keeps status 2.
        click(again, R.id.tv_go_receipt);
        Shop.dialogButton(DialogInterface.BUTTON_POSITIVE);
        Shop.waitToast("商品售后处理中，暂不能确认收货");
        assertEquals(2, OrdersTest.order("SO202612010005").getIntValue("status"));
    }

    @Test
    public void theBuyerSendsTheGoodsBackAndTheAgentRefunds() {
        // Refund 343 is opened directly by id. Its state asks the buyer to send the goods back to
        // the address shown.
        AfterSaleServiceDetailActivity state = Shop.start(AfterSaleServiceDetailActivity.class,
                new Intent().putExtra("refundId", 343));
        TestServer.waitFor(() -> "请寄回商品".equals(text(state, R.id.tv_top_1)));
        assertEquals("河南省郑州市二七区大学路80号", text(state, R.id.tv_address));
        click(state, R.id.tv_return_info);
        WriteReturnInfoActivity write = Shop.startNext(state, WriteReturnInfoActivity.class);
        // Submitting with no company shows the company toast. The company comes from a screen
        // started for a result.
        click(write, R.id.tv_submit);
        assertEquals("请选择物流公司", Shop.toast());
        click(write, R.id.tv_logictics_company);
        // The request is peeked before startNext so receiveResult can return the company screen's
        // result intent to this screen.
        Intent request = shadowOf(write).peekNextStartedActivityForResult().intent;
        SelectLogisticsCompanyActivity companies = Shop.startNext(write, SelectLogisticsCompanyActivity.class);
        RecyclerView list = companies.findViewById(R.id.rv_company);
        Shop.waitRows(list, 3);
        // Row 1 of the three companies is picked. The click sets the company screen's result
        // intent, which is passed on unchanged.
        click(rowView(list, 1).findViewById(R.id.ll_item));
        shadowOf(write).receiveResult(request, Activity.RESULT_OK, shadowOf(companies).getResultIntent());
        assertEquals("中通快递", text(write, R.id.tv_logictics_company));
        ((EditText) write.findViewById(R.id.et_logictics_number)).setText("ZT20261216001");
        click(write, R.id.tv_submit);
        // A successful submit finishes the write screen. The typed number is then stored under the
        // refund row's express object.
        TestServer.waitFor(write::isFinishing);
        JSONObject refund = Shop.row("shop_refunds", r -> "343".equals(r.getString("id")));
        assertEquals("ZT20261216001", refund.getJSONObject("express").getString("express_no"));
        // The state screen that is already open moves to waiting for the seller's refund without
        // being restarted.
        TestServer.waitFor(() -> "请等待商家退款".equals(text(state, R.id.tv_top_1)));

        // the agent has the goods back and refunds: the order's only goods is refunded, the order closes
        Shop.seededUser("302");
        OrderManageRefundDetailsActivity agent = Shop.start(OrderManageRefundDetailsActivity.class,
                new Intent().putExtra("order_number", "343"));
        TestServer.waitFor(() -> agent.findViewById(R.id.tv_agree_refund).isShown());
        click(agent, R.id.tv_agree_refund);
        // Agreeing first asks whether the goods arrived. A popup then asks to confirm the refund
        // amount.
        assertEquals("确认已经收到货物？", Shop.dialogMessage());
        Shop.dialogButton(DialogInterface.BUTTON_POSITIVE);
        View sure = popup();
        assertEquals("确定同意退款 ￥36.00 吗？", text(sure, R.id.tv_content));
        click(sure.findViewById(R.id.tv_sure));
        Shop.waitToast("已同意退款");
        // Status 3 marks the refund as done. Order SO202612010011, behind refund 343, gets status
        // -1.
        assertEquals(3, refund.getIntValue("status"));
        assertEquals(-1, OrdersTest.order("SO202612010011").getIntValue("status"));
    }

    @Test
    public void theAgentRefusesOneRequestAndAgreesToAReturnWithAnAddress() {
        Shop.seededUser("302");
        OrderManageRefundDetailsActivity refuse = Shop.start(OrderManageRefundDetailsActivity.class,
                new Intent().putExtra("order_number", "341"));
        // For request 341 the refuse button shows. Its popup needs a reason before the confirm
        // button is accepted.
        TestServer.waitFor(() -> refuse.findViewById(R.id.tv_agree_refuse).isShown());
        assertEquals("拒绝退款", text(refuse, R.id.tv_agree_refuse));
        click(refuse, R.id.tv_agree_refuse);
        View pop = popup();
        click(pop.findViewById(R.id.tv_sure));
        assertEquals("请输入拒绝原因", Shop.toast());
        ((EditText) pop.findViewById(R.id.et_reason)).setText("商品已打包，无法退款");
        click(pop.findViewById(R.id.tv_sure));
        Shop.waitToast("已拒绝申请");
        JSONObject refused = Shop.row("shop_refunds", r -> "341".equals(r.getString("id")));
        // A refusal sets status -1 and stores the typed reason as refund_reject.
        assertEquals(-1, refused.getIntValue("status"));
        assertEquals("商品已打包，无法退款", refused.getString("refund_reject"));

        // a return needs the address the goods go back to, picked from the agent's addresses
        JSONObject agentUser = Shop.store().find("users", "user_id", "302");
        // The agent's address is added to the store before the agree screen opens, so the address
        // list shows one row.
        Shop.address(agentUser, "河南省", "郑州市", "二七区", "大学路80号");
        OrderManageRefundDetailsActivity agree = Shop.start(OrderManageRefundDetailsActivity.class,
                new Intent().putExtra("order_number", "342"));
        // For request 342 the agree button reads 同意退货. So agreeing starts the address screen for a
        // result instead of showing a popup.
        TestServer.waitFor(() -> "同意退货".equals(text(agree, R.id.tv_agree_refund)));
        click(agree, R.id.tv_agree_refund);
        Intent request = shadowOf(agree).peekNextStartedActivityForResult().intent;
        AddressManageActivity addresses = Shop.startNext(agree, AddressManageActivity.class);
        RecyclerView rows = addresses.findViewById(R.id.rlv_address);
        Shop.waitRows(rows, 1);
        // Clicking rlyt_item sets the address screen's result intent, which is handed back to the
        // agree screen.
        click(rowView(rows, 0).findViewById(R.id.rlyt_item));
        shadowOf(agree).receiveResult(request, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        Shop.waitToast("已同意退货");
        JSONObject agreed = Shop.row("shop_refunds", r -> "342".equals(r.getString("id")));
        // Status 1 is the agreed return. receiver_address joins province, city, district and
        // detail without spaces, and the agree screen then finishes.
        assertEquals(1, agreed.getIntValue("status"));
        assertEquals("河南省郑州市二七区大学路80号", agreed.getString("receiver_address"));
        assertTrue(agree.isFinishing());
    }
}

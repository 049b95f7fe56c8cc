package com.ixvera.MengKeHealthy.shop;

import static com.ixvera.MengKeHealthy.shop.Shop.click;
import static com.ixvera.MengKeHealthy.shop.Shop.popup;
import static com.ixvera.MengKeHealthy.shop.Shop.rowView;
import static com.ixvera.MengKeHealthy.shop.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.home.activity.ShopCartActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.ShopConfirmOrderActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.ShopDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 15: the cart — add from the detail, counts within stock, select, total, delete, check out. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private JSONObject user;

    @Before
    public void setUp() {
        TestServer.get();
        user = Shop.freshUser(0);
    }

    @Test
    public void addsCountsDeletesAndChecksOut() throws Exception {
        addFromDetail("303", null);                  // 艾灸盒 128.00, no specs: added at once
        addFromDetail("304", null);                  // 体脂秤 99.00, 2 in stock
        ShopDetailsActivity tea = addFromDetail("301", new int[]{0});      // 红枣桂圆茶 250g 29.90
        assertEquals(3, Shop.count("shop_cart", c -> c.getString("user_id").equals(user.getString("user_id"))));

        click(tea, R.id.tv_jump_car);
        ShopCartActivity cart = Shop.startNext(tea, ShopCartActivity.class);
        RecyclerView rows = cart.findViewById(R.id.rlv_car);
        Shop.waitRows(rows, 3);
        assertEquals(Arrays.asList("红枣桂圆茶", "智能体脂秤", "艾灸盒"), Shop.texts(rows, R.id.tv_title));

        // select the scale and the moxa box: the total is the server's prices times the counts
        click(rowView(rows, 1));
        click(rowView(rows, 2));
        assertEquals("227.00", text(cart, R.id.tv_total_price));
        assertEquals("去结算（2)", text(cart, R.id.tv_purchase));

        // one more scale: stored and counted; a third one is more than the stock
        click(rowView(rows, 1).findViewById(R.id.tv_add));
        TestServer.waitFor(() -> "326.00".equals(text(cart, R.id.tv_total_price)));
        assertEquals(2, cartRow("304").getIntValue("num"));
        Thread.sleep(600);
        click(rowView(rows, 1).findViewById(R.id.tv_add));
        Shop.waitToast("库存不足，最多可购买2件");
        assertEquals(2, cartRow("304").getIntValue("num"));
        // minus at one sends nothing
        Thread.sleep(600);
        click(rowView(rows, 2).findViewById(R.id.tv_reduce));
        assertEquals(1, cartRow("303").getIntValue("num"));

        // manage: delete the tea
        click(cart, R.id.tv_all);                    // 全选
        assertEquals("取消全选", text(cart, R.id.tv_all));
        click(cart, R.id.tv_all);                    // none
        assertEquals("全选", text(cart, R.id.tv_all));
        click(rowView(rows, 0));
        click(cart, R.id.tv_manage);
        click(cart, R.id.tv_delete_button);
        Shop.dialogButton(DialogInterface.BUTTON_POSITIVE);
        Shop.waitRows(rows, 2);
        assertNull(cartRow("301"));

        // check out everything: the confirm screen gets the cart ids and shows the server's total
        click(cart, R.id.tv_manage);
        click(cart, R.id.tv_all);
        click(cart, R.id.tv_purchase);
        ShopConfirmOrderActivity confirm = Shop.startNext(cart, ShopConfirmOrderActivity.class);
        TestServer.waitFor(() -> text(confirm, R.id.tv_total).startsWith("共3件"));
        assertEquals("¥326.00", text(confirm, R.id.tv_money));
        assertEquals("包邮", text(confirm, R.id.tv_cargaison));
    }

    @Test
    public void checkoutWithNothingSelectedIsRefused() {
        addFromDetail("306", null);
        ShopCartActivity cart = Shop.start(ShopCartActivity.class);
        Shop.waitRows(cart.findViewById(R.id.rlv_car), 1);
        click(cart, R.id.tv_purchase);
        assertEquals("请选择商品", Shop.toast());
        assertNull(org.robolectric.Shadows.shadowOf(cart).getNextStartedActivity());
    }

    /** Opens the goods' detail and adds one to the cart, picking the spec values given per group. */
    private ShopDetailsActivity addFromDetail(String goodsId, int[] spec) {
        ShopDetailsActivity detail = Shop.start(ShopDetailsActivity.class, new Intent().putExtra("prodId", goodsId));
        TestServer.waitFor(() -> !text(detail, R.id.tv_title).isEmpty());
        click(detail, R.id.tv_join_car);
        if (spec != null) {
            View pop = popup();
            for (int group = 0; group < spec.length; group++) GoodsTest.pickSpec(pop, group, spec[group]);
            click(pop.findViewById(R.id.tv_submit));
        }
        Shop.waitToast("加入购物车成功");
        org.robolectric.shadows.ShadowToast.reset();
        return detail;
    }

    private JSONObject cartRow(String goodsId) {
        return Shop.row("shop_cart", c -> c.getString("user_id").equals(user.getString("user_id"))
                && c.getString("goods_id").equals(goodsId));
    }
}

/*
 * Exercises the agent role. A fresh user fills the agent application, whose checks run in order
 * (name, ID number, pictures, region). The user then sees the state screen, which the mine tab
 * entry opens from then on. Seeded users show a refused application and the certificate. Agent 302
 * ships an order from the order management tabs, a ship screen opened earlier is then refused, and
 * buyer 301 sees the tracking number. An agent also reads a finished order's comments. tab()
 * reaches the pager's pages through the activity's private adapters array, and picture() makes a
 * temporary file for the picker result.
 */
package com.ixvera.MengKeHealthy.shop;

import static com.ixvera.MengKeHealthy.shop.Shop.click;
import static com.ixvera.MengKeHealthy.shop.Shop.rowView;
import static com.ixvera.MengKeHealthy.shop.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.MineTab;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.mine.activity.AgentSettledActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.AgentStateActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.LogisticsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.OrderDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.OrderManageActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.OrderManageDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.SelectAddressActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.SelectLogisticsCompanyActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ShipManageActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ShopBookActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ShopDetailsCommentActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Job 23: agents — apply with the form's checks, the state, the certificate; the agent's orders and shipping. */
@RunWith(RobolectricTestRunner.class)
public class AgentTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    @Test
    public void appliesAndSeesTheState() throws Exception {
        JSONObject user = Shop.freshUser(0);
        // MineTab.start opens the entry by its label. For this user it opens the application form.
        AgentSettledActivity apply = MineTab.start("代理商入驻", AgentSettledActivity.class);
        click(apply, R.id.tv_apply_refund);
        assertEquals("请输入联系人姓名", Shop.toast());
        ((EditText) apply.findViewById(R.id.et_name)).setText("赵敏");
        ((EditText) apply.findViewById(R.id.et_phone)).setText("13911112222");
        ((EditText) apply.findViewById(R.id.et_code)).setText("110105194912310021");
        click(apply, R.id.tv_apply_refund);
        // The first ID number is rejected, while the one that differs only in its last character,
        // X, is accepted below.
        assertEquals("请输入正确的身份证号码", Shop.toast());
        ((EditText) apply.findViewById(R.id.et_code)).setText("11010519491231002X");
        ((EditText) apply.findViewById(R.id.et_shop_name)).setText("敏康养生");
        click(apply, R.id.tv_apply_refund);
        assertEquals("请选择代理商图片", Shop.toast());

        // the four pictures come back from the picker; the place from the address screen
        for (int request = 1001; request <= 1004; request++) {
            // Request codes 1001 to 1004 are fed one result each. Every result is built from a
            // fresh picture() list and packed into the intent by PictureSelector.putIntentResult.
            shadowOf(apply).callOnActivityResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(picture()));
        }
        // a typed address is no region: submitting asks for the place
        ((EditText) apply.findViewById(R.id.et_address)).setText("金水路99号");
        click(apply, R.id.tv_apply_refund);
        assertEquals("请选择所在地区", Shop.toast());
        click(apply, R.id.ll_address);
        SelectAddressActivity place = Shop.startNext(apply, SelectAddressActivity.class);
        ((EditText) place.findViewById(R.id.et_search)).setText("金水路99号");
        // tv_use_input takes the typed text as the address. The stored row below still gets
        // province 河南省.
        click(place, R.id.tv_use_input);
        assertEquals("金水路99号", text(apply, R.id.et_address));

        click(apply, R.id.tv_apply_refund);
        Shop.waitToast("提交成功，请等待审核");
        // After the toast, the form starts the state screen, which shows the submitted text rather
        // than the review state.
        AgentStateActivity submitted = Shop.startNext(apply, AgentStateActivity.class);
        assertEquals("提交成功", text(submitted, R.id.tv_state));
        JSONObject row = Shop.row("shop_agents", a -> user.getString("user_id").equals(a.getString("user_id")));
        assertEquals(0, row.getIntValue("status"));
        assertEquals("敏康养生", row.getString("comp_name"));
        assertEquals("河南省", row.getString("province"));
        // The picture is uploaded. Its stored URL starts with the server's base URL, where a base
        // ending in /api/ becomes one ending in /uploads/.
        assertTrue(row.getString("business_instance_url").startsWith(TestServer.get().baseUrl().replace("/api/", "/uploads/")));

        // from now on the mine tab's entry opens the state of the application: in review; a failed
        // one shows the reason and offers to apply again with the form filled
        AgentStateActivity review = MineTab.start("代理商入驻", AgentStateActivity.class);
        assertEquals("审核中", text(review, R.id.tv_state));
        // Seeded user 303 has a refused application, so the same entry opens the state screen with
        // the reason.
        Shop.seededUser("303");
        AgentStateActivity refused = MineTab.start("代理商入驻", AgentStateActivity.class);
        assertEquals("审核失败", text(refused, R.id.tv_state));
        assertEquals("营业执照照片不清晰，请重新上传", text(refused, R.id.tv_reason));
        click(refused, R.id.tv_try);
        // Trying again opens the form already filled from the refused application, as its shop
        // name shows.
        AgentSettledActivity again = Shop.startNext(refused, AgentSettledActivity.class);
        assertEquals("明康养生馆", text(again, R.id.et_shop_name));
    }

    @Test
    public void theCertificateIsShownAndSaved() {
        JSONObject agent = Shop.seededUser("302");
        ShopBookActivity book = MineTab.start("代理商证书", ShopBookActivity.class);
        // The certificate reaches ShopBookActivity as the imageHead extra, equal to the seeded
        // agent's sender_certificate.
        assertEquals(agent.getString("sender_certificate"), book.getIntent().getStringExtra("imageHead"));
        click(book, R.id.tv_save_img);
        assertTrue(ShadowToast.showedToast("图片保存成功"));
        // An empty imageHead means there is no picture, so saving shows the no-picture toast.
        ShopBookActivity none = Shop.start(ShopBookActivity.class, new Intent().putExtra("imageHead", ""));
        click(none, R.id.tv_save_img);
        assertEquals("暂无图片", Shop.toast());
    }

    @Test
    public void theAgentShipsAnOrderAndTheBuyerSeesItShipped() throws Exception {
        Shop.seededUser("302");
        OrderManageActivity manage = MineTab.start("订单管理", OrderManageActivity.class);
        ((ViewPager) manage.findViewById(R.id.vp_fragment)).setCurrentItem(1);
        // Page 1 is made current before tab() searches for it. It holds the orders awaiting
        // shipment.
        RecyclerView unshipped = tab(manage, 1);
        int row = OrdersTest.waitRow(unshipped, "SO202612010002");
        assertEquals("待发货", text(rowView(unshipped, row), R.id.tv_staus));
        // a ship screen left open from before the order is shipped
        ShipManageActivity stale = Shop.start(ShipManageActivity.class, new Intent().putExtra("order_number", "SO202612010002"));
        click(rowView(unshipped, row).findViewById(R.id.tv_sure_ship));
        ShipManageActivity ship = Shop.startNext(manage, ShipManageActivity.class);
        // The ship screen loads the buyer's name before the form is used.
        TestServer.waitFor(() -> "张丽(女士)".equals(text(ship, R.id.tv_name)));

        click(ship, R.id.tv_order_receipt);
        assertEquals("请选择物流公司", Shop.toast());
        click(ship, R.id.rl_logictics_company_title);
        // The company screen is started for a result. Its result intent is handed back to the ship
        // screen below.
        Intent request = shadowOf(ship).peekNextStartedActivityForResult().intent;
        SelectLogisticsCompanyActivity companies = Shop.startNext(ship, SelectLogisticsCompanyActivity.class);
        Shop.waitRows(companies.findViewById(R.id.rv_company), 3);
        // Row 0 of the companies is picked, and the buyer's logistics screen later shows it as
        // 顺丰速运.
        click(rowView(companies.findViewById(R.id.rv_company), 0).findViewById(R.id.ll_item));
        shadowOf(ship).receiveResult(request, Activity.RESULT_OK, shadowOf(companies).getResultIntent());
        click(ship, R.id.tv_order_receipt);
        assertEquals("请填写物流单号", Shop.toast());
        ((EditText) ship.findViewById(R.id.et_logictics_number)).setText("SF9988776655");
        click(ship, R.id.tv_order_receipt);
        Shop.waitToast("发货成功");
        assertTrue(ship.isFinishing());
        // Shipping moves the stored order to status 2.
        assertEquals(2, OrdersTest.order("SO202612010002").getIntValue("status"));

        // the stale screen's second shipment is refused
        TestServer.waitFor(() -> "张丽(女士)".equals(text(stale, R.id.tv_name)));
        click(stale, R.id.tv_order_shop_two);           // no logistics
        click(stale, R.id.tv_order_receipt);
        // The stale screen still shows the order, but a second shipment is refused with a toast.
        // So the order's status is checked when the form is submitted.
        Shop.waitToast("订单当前状态不可发货");

        // the buyer: shipped, with the agent's tracking number
        Shop.seededUser("301");
        OrderDetailsActivity detail = Shop.start(OrderDetailsActivity.class,
                new Intent().putExtra("order_number", "SO202612010002"));
        TestServer.waitFor(() -> "订单待收货".equals(text(detail, R.id.tv_state)));
        click(detail, R.id.tv_logistics);
        LogisticsActivity logistics = Shop.startNext(detail, LogisticsActivity.class);
        // The number the agent typed reaches the buyer's logistics screen.
        TestServer.waitFor(() -> "SF9988776655".equals(text(logistics, R.id.tv_logistics_number)));
        assertEquals("顺丰速运", text(logistics, R.id.tv_company));
    }

    @Test
    public void theAgentReadsAnOrderAndItsComments() throws Exception {
        Shop.seededUser("302");
        OrderManageActivity manage = MineTab.start("订单管理", OrderManageActivity.class);
        RecyclerView all = tab(manage, 0);
        int row = OrdersTest.waitRow(all, "SO202612010007");
        // The all tab lists this order as completed and reviewed, so its detail offers the reviews
        // button.
        assertEquals("已完成/已评价", text(rowView(all, row), R.id.tv_staus));
        click(rowView(all, row).findViewById(R.id.ll_layout_view));
        OrderManageDetailsActivity detail = Shop.startNext(manage, OrderManageDetailsActivity.class);
        TestServer.waitFor(() -> "订单已完成".equals(text(detail, R.id.tv_state)));
        click(detail, R.id.tv_view_reviews);
        ShopDetailsCommentActivity comments = Shop.startNext(detail, ShopDetailsCommentActivity.class);
        RecyclerView rows = comments.findViewById(R.id.rcv_comment_view);
        // hasRow comes first so rowView is read only once the comment list has its first row.
        TestServer.waitFor(() -> Shop.hasRow(rows, 0) && "黑芝麻丸口感细腻，不太甜，会回购。".equals(text(rowView(rows, 0), R.id.tv_comment_content_name)));
    }

    /** The list of a tab of the agent's order screen. */
    private static RecyclerView tab(OrderManageActivity activity, int position) throws Exception {
        // adapters is a private field read by reflection. It is indexed by tab position.
        java.lang.reflect.Field field = OrderManageActivity.class.getDeclaredField("adapters");
        field.setAccessible(true);
        Object adapter = ((Object[]) field.get(activity))[position];
        ViewPager pager = activity.findViewById(R.id.vp_fragment);
        // Laying out the pager creates its page views as children before they are searched.
        Shop.layout(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages are matched by adapter identity, not by child index.
            if (((RecyclerView) pager.getChildAt(i)).getAdapter() == adapter) return (RecyclerView) pager.getChildAt(i);
        }
        // No child with that adapter fails the test with the position it looked for.
        throw new AssertionError("no page " + position);
    }

    private static ArrayList<LocalMedia> picture() throws Exception {
        // The file holds three bytes. Only its path goes into the single LocalMedia returned as
        // the selection.
        File file = File.createTempFile("agent", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return list;
    }
}

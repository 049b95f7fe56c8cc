/*
 * Tests the goods screens end to end: list paging and keyword search into a detail, then the
 * detail's freight popup, spec picker with each SKU's price and stock, address picker, share copy
 * and customer-service link. It also covers off-shelf goods closing their detail, and shop
 * articles leading, or not, to their goods. Each test gets a fresh user in setUp, starts screens
 * through the Shop helpers, and polls TestServer for asynchronous loads before asserting. pickSpec
 * is package-visible and static, so other tests in this package can drive the spec popup the same
 * way.
 */
package com.ixvera.MengKeHealthy.shop;

import static com.ixvera.MengKeHealthy.shop.Shop.click;
import static com.ixvera.MengKeHealthy.shop.Shop.popup;
import static com.ixvera.MengKeHealthy.shop.Shop.rowView;
import static com.ixvera.MengKeHealthy.shop.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeShopActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeShopIntroduceActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.ShopConfirmOrderActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.ShopDetailsActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.ShopListActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 14: browse goods — the list with paging and search, the detail with pictures, specs and price per spec. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    /**
     * Set in setUp for each test. The detail test uses it for the delivery address and for the
     * invite code in the share link.
     */
    private JSONObject user;

    @Before
    public void setUp() {
        TestServer.get();
        user = Shop.freshUser(0);
    }

    @Test
    public void listPagesSearchesAndOpensTheDetail() {
        ShopListActivity list = Shop.start(ShopListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_view);
        // The first page shows 10 rows. Loading more brings the count to 11, so the second page
        // adds at least one row.
        Shop.waitRows(rows, 10);
        ((SmartRefreshLayout) list.findViewById(R.id.sl_view)).autoLoadMore();
        Shop.waitRows(rows, 11);

        ((EditText) list.findViewById(R.id.tv_search)).setText("枸杞");
        // A search replaces the paged rows, so a single hit leaves exactly 1 row.
        click(list, R.id.tv_search_btn);
        Shop.waitRows(rows, 1);
        assertEquals("宁夏枸杞", text(rowView(rows, 0), R.id.tv_name));
        assertEquals("¥25.00", text(rowView(rows, 0), R.id.tv_scoreprice));

        click(rowView(rows, 0));
        ShopDetailsActivity detail = Shop.startNext(list, ShopDetailsActivity.class);
        TestServer.waitFor(() -> "宁夏枸杞".equals(text(detail, R.id.tv_title)));
        // The indicator reads as current over total, so "1/2" means the first of two pictures.
        assertEquals("1/2", text(detail, R.id.tv_pics_num));
        assertEquals("25.00", text(detail, R.id.tv_money));
        assertEquals("满99元包邮", text(detail, R.id.tv_baoyou));
    }

    @Test
    public void detailShowsPricePerSpecFreightAddressAndShares() {
        // The address is created before the detail opens, so the address popup later lists exactly
        // one row.
        Shop.address(user, "河南省", "郑州市", "金水区", "花园路1号");
        ShopDetailsActivity detail = Shop.start(ShopDetailsActivity.class,
                new Intent().putExtra("prodId", "302"));
        TestServer.waitFor(() -> "宁夏枸杞".equals(text(detail, R.id.tv_title)));

        // the freight explanation
        click(detail, R.id.tv_baoyou);
        assertTrue(text(popup(), R.id.tv_content).contains("满99元包邮"));

        // specs: each pick of the two groups shows its SKU's price and stock; none left can't be bought
        click(detail, R.id.tv_specification);
        View spec = popup();
        // Picking value 1 in both groups selects a SKU with no stock. The price still shows, and
        // buying is refused with a toast.
        pickSpec(spec, 0, 1);
        pickSpec(spec, 1, 1);
        assertEquals("¥66.00", text(spec, R.id.tv_price));
        assertEquals("库存：0", text(spec, R.id.tv_stock));
        click(spec.findViewById(R.id.tv_buy));
        assertEquals("暂无库存", Shop.toast());
        // Switching only the second group to value 0 selects another SKU: the price changes to
        // 46.00, and the selection text names a value from each group.
        pickSpec(spec, 1, 0);
        assertEquals("¥46.00", text(spec, R.id.tv_price));
        assertEquals("已选：重量:500g,包装:袋装", text(spec, R.id.tv_select_spec));
        click(spec.findViewById(R.id.tv_buy));
        // getNextStartedActivity takes the intent off the queue, so the customer-service check
        // below sees only its own start.
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopConfirmOrderActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(3023, buy.getIntExtra("sku_id", 0));

        // the delivery address is picked from the user's addresses
        click(detail, R.id.tv_address);
        RecyclerView addresses = popup().findViewById(R.id.rv_view);
        Shop.waitRows(addresses, 1);
        click(rowView(addresses, 0));
        // The chosen address shows as province, city, district and street joined with no
        // separators.
        assertEquals("河南省郑州市金水区花园路1号", text(detail, R.id.tv_address));

        // share: the copy channel puts the server's link on the clipboard
        click(detail, R.id.iv_share);
        click(popup().findViewById(R.id.tv_share_copy));
        Shop.waitToast("复制成功");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with this user's invite code, so it depends on the fresh user
        // created in setUp.
        assertEquals("https://health-app.example/share/goods/302?invite=" + user.getString("invite_code"),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // customer service: the store's chat page
        click(detail, R.id.tv_kefu);
        // The chat screen starts after an asynchronous step, so this polls with peek, which leaves
        // the intent for the next line to take.
        TestServer.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("https://health-app.example/chat/store/1", chat.getStringExtra("url"));
    }

    @Test
    public void goodsTakenOffTheShelfCloseTheDetail() {
        ShopDetailsActivity detail = Shop.start(ShopDetailsActivity.class, new Intent().putExtra("prodId", "305"));
        // Off-shelf goods make the detail finish by itself, so the test waits for that rather than
        // for a title.
        TestServer.waitFor(detail::isFinishing);
        assertEquals("商品已下架", Shop.toast());
    }

    @Test
    public void aShopArticleLeadsToItsGoods() {
        // 首页 → 推荐好物 更多: the shop's articles (the screen sends category 0), newest first; an article names its goods
        HomeShopActivity shop = Shop.start(HomeShopActivity.class);
        RecyclerView rows = shop.findViewById(R.id.rv_view);
        // Three articles load, and the one at index 1 names the moxa box goods.
        Shop.waitRows(rows, 3);
        click(rowView(rows, 1));
        HomeShopIntroduceActivity article = Shop.startNext(shop, HomeShopIntroduceActivity.class);
        TestServer.waitFor(() -> "居家艾灸，温经通络".equals(text(article, R.id.tv_title)));
        // The article body goes into the WebView through loadDataWithBaseURL, so the shadow's last
        // call holds the HTML text.
        assertTrue(shadowOf((WebView) article.findViewById(R.id.tp_view)).getLastLoadDataWithBaseURL().data
                .contains("艾灸盒贴身使用，温而不烫。"));
        // Tapping again on every poll keeps a tap made before the article's goods loaded from
        // failing the test. The loop ends once a screen has started.
        TestServer.waitFor(() -> {
            click(article, R.id.tv_buy);
            return shadowOf(article).peekNextStartedActivity() != null;
        });
        ShopDetailsActivity goods = Shop.startNext(article, ShopDetailsActivity.class);
        TestServer.waitFor(() -> "艾灸盒".equals(text(goods, R.id.tv_title)));

        // an article that names no goods
        click(rowView(rows, 0));
        HomeShopIntroduceActivity none = Shop.startNext(shop, HomeShopIntroduceActivity.class);
        TestServer.waitFor(() -> "商城包邮说明".equals(text(none, R.id.tv_title)));
        // The tap is retried in the same way until the "no goods" toast appears.
        TestServer.waitFor(() -> {
            click(none, R.id.tv_buy);
            return "暂无商品信息".equals(Shop.toast());
        });
    }

    /** Taps value `value` of spec group `group` in the spec popup. */
    static void pickSpec(View popup, int group, int value) {
        // Each row of rv_spec is one spec group, and its inner rv_subclass_spec holds that group's
        // values.
        RecyclerView groups = popup.findViewById(R.id.rv_spec);
        RecyclerView values = rowView(groups, group).findViewById(R.id.rv_subclass_spec);
        click(rowView(values, value).findViewById(R.id.ll_item));
        // The popup is laid out again after the tap, so the next row lookup and text reads see the
        // views as updated.
        Shop.layout(popup);
    }
}

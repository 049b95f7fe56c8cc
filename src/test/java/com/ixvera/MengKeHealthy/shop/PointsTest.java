/*
 * Exercises the points mall end to end under Robolectric: browsing and exchanging a product,
 * refusals when points fall short, and the points records filtered by type and by a date range.
 * Each test logs in its own user, fresh with a set score or seeded, and reads results both from
 * the screens and from the server's tables through Shop. The screens load lists from the server
 * asynchronously, so every check of a list waits through waitRows or TestServer.waitFor. tearDown
 * cancels the requests still in flight so a late answer cannot reach the next test. recordList,
 * find and day locate the record tab lists and calendar cells that the third test taps.
 */
package com.ixvera.MengKeHealthy.shop;

import static com.ixvera.MengKeHealthy.shop.Shop.click;
import static com.ixvera.MengKeHealthy.shop.Shop.popup;
import static com.ixvera.MengKeHealthy.shop.Shop.rowView;
import static com.ixvera.MengKeHealthy.shop.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.home.activity.ShopConfirmOrderActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ExchangeRecordActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ExchangeSuccessActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.IntegralActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ProductDetailActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.RecordDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.RecordListActivity;
import com.ixvera.MengKeHealthy.ui.mine.fragment.RecordListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 21: the points mall — products, exchange for points, the points records by dates, the exchange orders. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Before
    public void setUp() {
        // Only starts the server; each test logs in its own user.
        TestServer.get();
    }

    @After
    public void tearDown() {
        // the lists' requests still under way answer no one, not the next test's start
        com.example.framwork.noHttp.CallServer.getRequestInstance().cancelAll();
    }

    @Test
    public void exchangesAProductForPoints() {
        JSONObject user = Shop.freshUser(250);
        Shop.address(user, "河南省", "郑州市", "中原区", "建设路9号");
        IntegralActivity mall = Shop.start(IntegralActivity.class);
        RecyclerView products = mall.findViewById(R.id.rv_view);
        Shop.waitRows(products, 3);
        assertEquals("100积分", text(rowView(products, 0), R.id.tv_scoreprice));
        click(rowView(products, 0));
        // The product row starts the detail screen by intent; its "id" extra carries the goods id
        // 351 used on the server.
        Intent open = shadowOf(mall).getNextStartedActivity();
        assertEquals("351", open.getStringExtra("id"));
        // the mall shows the user's points from the user's profile (the account's endpoint)
        ProductDetailActivity product = Shop.start(ProductDetailActivity.class, open.putExtra("score", "250"));
        TestServer.waitFor(() -> "100积分".equals(text(product, R.id.tv_money)));
        assertEquals("立即兑换", text(product, R.id.tv_finish));

        click(product, R.id.tv_finish);
        // The spec popup's submit, with the default count of 1, moves on to confirming the order.
        click(popup().findViewById(R.id.tv_submit));
        ShopConfirmOrderActivity confirm = Shop.startNext(product, ShopConfirmOrderActivity.class);
        TestServer.waitFor(() -> "-100积分".equals(text(confirm, R.id.tv_money_integral)));
        assertEquals("当前积分：250", text(confirm, R.id.tv_cur_integral));
        // Money payable is zero because the cup costs points only.
        assertEquals("¥0.00", text(confirm, R.id.tv_money));
        click(confirm, R.id.tv_go_pay);

        // Pay answers only after the server replies, so the test waits until the next screen has
        // been started before taking it.
        TestServer.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        ExchangeSuccessActivity success = Shop.startNext(confirm, ExchangeSuccessActivity.class);
        assertEquals("兑换成功", text(success, R.id.tv_title_name));
        assertEquals(150, user.getIntValue("score"));
        assertEquals("-100.00", Shop.row("score_records", r -> user.getString("user_id").equals(r.getString("user_id")))
                .getString("change_score"));

        // the exchange orders: paid by points, waiting to be shipped
        click(success, R.id.tv_withdraw);
        ExchangeRecordActivity records = Shop.startNext(success, ExchangeRecordActivity.class);
        // The exchange-record screen uses the same pager and list ids as the orders screen, so
        // OrdersTest.list reads its first tab.
        RecyclerView all = OrdersTest.list(records, 0);
        Shop.waitRows(all, 1);
        assertEquals("待发货", text(rowView(all, 0), R.id.tv_staus));
        click(rowView(all, 0).findViewById(R.id.ll_item));
        RecordDetailsActivity detail = Shop.startNext(records, RecordDetailsActivity.class);
        TestServer.waitFor(() -> "订单待发货".equals(text(detail, R.id.tv_state)));
        assertEquals("积分兑换", text(detail, R.id.tv_pay_type));
    }

    @Test
    public void tooFewPointsAreRefused() {
        // 150 points is below the comb's 300 and below two cups at 100 each, while covering one
        // cup.
        JSONObject user = Shop.freshUser(150);
        JSONObject address = Shop.address(user, "河南省", "郑州市", "中原区", "建设路9号");
        // 300 points for the comb: the screen itself says so
        ProductDetailActivity comb = Shop.start(ProductDetailActivity.class,
                new Intent().putExtra("id", "352").putExtra("score", "150"));
        TestServer.waitFor(() -> "300积分+9.90元".equals(text(comb, R.id.tv_money)));
        assertEquals("积分不足", text(comb, R.id.tv_finish));
        // The comb's button is disabled as well as relabelled, so it cannot be tapped at all.
        assertFalse(comb.findViewById(R.id.tv_finish).isEnabled());

        // two cups at 100 each: the popup checks the total, and so does the server
        ProductDetailActivity cup = Shop.start(ProductDetailActivity.class,
                new Intent().putExtra("id", "351").putExtra("score", "150"));
        TestServer.waitFor(() -> "100积分".equals(text(cup, R.id.tv_money)));
        click(cup, R.id.tv_finish);
        View spec = popup();
        // One tap on add raises the count to 2, totalling 200 points against 150.
        click(spec.findViewById(R.id.iv_add));
        assertEquals("2", text(spec, R.id.tv_number));
        click(spec.findViewById(R.id.tv_submit));
        assertEquals("积分不足", Shop.toast());
        // The refusal happens in the popup: no confirm screen is started.
        assertNull(shadowOf(cup).getNextStartedActivity());
        // placeOrder throws an AssertionError carrying the server's msg when the code is not "1",
        // so the server's own refusal text is compared here.
        assertEquals("积分不足", assertThrows(AssertionError.class, () -> Shop.placeOrder(user, address, 351, 0, 2)).getMessage());
        assertEquals(150, user.getIntValue("score"));
        // Neither refusal took points or left an order behind for this user.
        assertEquals(0, Shop.count("shop_orders", o -> user.getString("user_id").equals(o.getString("user_id"))));
    }

    @Test
    public void pointsRecordsByTypeAndDates() {
        // The seeded user 301 has three records, two of them income.
        Shop.seededUser("301");
        RecordListActivity records = Shop.start(RecordListActivity.class);
        RecyclerView all = recordList(records, 0);
        RecyclerView income = recordList(records, 1);
        Shop.waitRows(all, 3);
        Shop.waitRows(income, 2);
        // Rows come newest first; the middle one is the 100-point exchange.
        assertEquals(Arrays.asList("+ 5", "-100", "+ 5"), Shop.texts(all, R.id.tv_num));
        assertEquals("积分兑换：养生保温杯", text(rowView(all, 1), R.id.tv_title));

        // November only
        click(Shop.bar(records.getWindow().getDecorView()).getRightRes());
        View calendar = popup();
        // Steps the calendar back one month before picking its first and last day.
        click(calendar.findViewById(R.id.iv_month_pre));
        CalendarView days = calendar.findViewById(R.id.calendarView);
        click(day(days, 1));
        click(day(days, 30));
        click(calendar.findViewById(R.id.tv_sure));
        assertEquals("筛选区间：2026-11-01 00:00:00至2026-11-30 00:00:00", text(records, R.id.tv_time));
        // Both tabs reload with the range: one record falls outside it, and it was income.
        Shop.waitRows(all, 2);
        Shop.waitRows(income, 1);
        assertEquals(Arrays.asList("2026-11-20 12:00:00", "2026-11-05 08:00:00"), Shop.texts(all, R.id.tv_time));

        // clearing the range lists everything again
        click(records, R.id.iv_close);
        // Closing the range brings back all three records.
        Shop.waitRows(all, 3);
    }

    /** The records list of a tab (0 all, 1 income, 2 expense). */
    private static RecyclerView recordList(RecordListActivity activity, int tab) {
        // The tab fragments are attached asynchronously, so this waits until one for the tab has a
        // view.
        TestServer.waitFor(() -> find(activity, tab) != null);
        return find(activity, tab).getView().findViewById(R.id.rv_list);
    }

    private static Fragment find(RecordListActivity activity, int tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment matches on the "status" argument equal to the tab index and must have
            // created its view; otherwise null is returned.
            if (f instanceof RecordListFragment && f.getArguments().getInt("status") == tab && f.getView() != null) return f;
        }
        return null;
    }

    /** The calendar's cell of this day of the month shown. */
    private static View day(CalendarView calendar, int dayOfMonth) {
        // Rows of the calendar view are scanned from child 1 on. The first cell in row order whose
        // Calendar tag has that day of the month is returned, and an AssertionError is thrown when
        // there is none.
        for (int row = 1; row < calendar.getChildCount(); row++) {
            ViewGroup line = (ViewGroup) calendar.getChildAt(row);
            for (int col = 0; col < line.getChildCount(); col++) {
                TextView cell = (TextView) line.getChildAt(col);
                if (cell.getTag() instanceof Calendar && ((Calendar) cell.getTag()).getDay() == dayOfMonth) return cell;
            }
        }
        throw new AssertionError("no day " + dayOfMonth);
    }
}

/*
 * Checks daily sign-in under Robolectric with a fresh user holding 10 points. Two SignActivity
 * screens open before signing: the first signs in, which adds 5 points, marks today on the
 * calendar and disables the button. The second screen still offers sign-in, and the server refuses
 * it. The same test follows the shop button to the points mall, then opens the medal list and
 * pulls to load more past its last page.
 */
package com.ixvera.MengKeHealthy.shop;

import static com.ixvera.MengKeHealthy.shop.Shop.click;
import static com.ixvera.MengKeHealthy.shop.Shop.rowView;
import static com.ixvera.MengKeHealthy.shop.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.hzw.zwcalendar.ZWCalendarView;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.mine.activity.IntegralActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.MedalActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.SignActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** Job 22: daily sign-in for points (once a day), the signed days, the medals earned. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    private JSONObject user;

    @Before
    public void setUp() {
        TestServer.get();
        // 10 points, so one sign-in gives 15 and a refused second one leaves 15.
        user = Shop.freshUser(10);
    }

    @Test
    public void signsInOnceADayAndEarnsAMedal() throws Exception {
        Intent fromHome = new Intent().putExtra("isHome", true);
        SignActivity sign = Shop.start(SignActivity.class, fromHome);
        // Opened before any sign-in, this screen keeps offering it and later sends a second
        // request for the same day.
        SignActivity stale = Shop.start(SignActivity.class, fromHome);
        TestServer.waitFor(() -> "已签到 0 天，继续加油".equals(text(sign, R.id.tv_all_day))
                && "立即签到".equals(text(stale, R.id.tv_sign_content)));
        assertEquals("立即签到", text(sign, R.id.tv_sign_content));

        click(sign, R.id.rl_sign);
        Shop.waitToast("签到成功，积分+5");
        TestServer.waitFor(() -> "已签到 1 天，继续加油".equals(text(sign, R.id.tv_all_day)));
        assertEquals("已签到", text(sign, R.id.tv_sign_content));
        assertFalse(sign.findViewById(R.id.rl_sign).isEnabled());
        // Today is read from the device's default calendar, the same day the server counts the
        // sign-in for.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        assertTrue(((ZWCalendarView) sign.findViewById(R.id.calendarView)).isSigned(today));
        assertEquals(15, user.getIntValue("score"));

        // a screen opened before the sign-in still offers it: the server refuses the second one today
        click(stale, R.id.rl_sign);
        Shop.waitToast("今天已经签到过了");
        assertEquals(15, user.getIntValue("score"));

        // from the home tab the shop button goes to the points mall
        click(sign, R.id.tv_sign_shop);
        Shop.startNext(sign, IntegralActivity.class);

        MedalActivity medals = Shop.start(MedalActivity.class);
        RecyclerView rows = medals.findViewById(R.id.rv_view);
        Shop.waitRows(rows, 1);
        assertEquals("初来乍到", text(rowView(rows, 0), R.id.tv_name));
        assertEquals("累计签到1天", text(rowView(rows, 0), R.id.tv_count));
        // pulling past the last page keeps the medals shown
        ((SmartRefreshLayout) medals.findViewById(R.id.sl_view)).autoLoadMore();
        // The load-more answer arrives asynchronously, so the main looper is run for about 600 ms
        // in 20 ms steps before the list is checked.
        for (long end = System.currentTimeMillis() + 600; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, rows.getVisibility());
        // An empty next page neither hides the list nor clears the one medal.
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}

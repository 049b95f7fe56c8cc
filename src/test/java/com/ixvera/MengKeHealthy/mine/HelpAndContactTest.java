/*
 * Robolectric tests of the help list reached from settings and of the contact screen, both fed by
 * TestServer's stub data. The first test follows settings to the help list, checks a group row
 * with its nested article list, and checks the article id passed onward. The second checks the
 * service details, then picks a number from the popup, cancels once and confirms once, ending in a
 * dial intent. The third drives NoSenderPop's callback directly. Taps go through MineData.click,
 * which idles the main looper after each one, so the started intent, popup or dialog can be read
 * straight away.
 */
package com.ixvera.MengKeHealthy.mine;

import static com.ixvera.MengKeHealthy.mine.MineData.click;
import static com.ixvera.MengKeHealthy.MineTab.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.pop.NoSenderPop;
import com.ixvera.MengKeHealthy.ui.home.activity.HelpArticleActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ConnectActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.HelpListActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpAndContactTest {

    @Before
    public void setUp() {
        // Runs before every test, so TestServer.get() has been called before any activity here is
        // built; only the first test also makes a user through MineData.newUser.
        TestServer.get();
    }

    @Test
    public void helpListShowsTheArticlesByGroupAndOpensOne() {
        // MineData.newUser stores a fresh user and calls TestServer.login with it, so settings
        // open as a logged-in user.
        MineData.newUser();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.tv_help_list));
        // getNextStartedActivity removes the intent from the shadow's queue; the same intent is
        // then handed to buildActivity so the help list starts with whatever extras settings put
        // on it.
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(HelpListActivity.class.getName(), next.getComponent().getClassName());

        HelpListActivity help = Robolectric.buildActivity(HelpListActivity.class, next).setup().get();
        RecyclerView groups = help.findViewById(R.id.rv_view);
        // The checks are gated on the adapter holding three groups; index 1 is the second group,
        // whose title and nested article RecyclerView (iv_recy) are checked next.
        TestServer.waitFor(() -> groups.getAdapter().getItemCount() == 3);
        assertEquals("订单与售后", ((TextView) row(groups, 1).findViewById(R.id.tv_title)).getText().toString());
        RecyclerView articles = row(groups, 1).findViewById(R.id.iv_recy);
        assertEquals(2, articles.getAdapter().getItemCount());
        assertEquals("如何申请退款？", ((TextView) row(articles, 1).findViewById(R.id.tv_help_list)).getText().toString());
        // Tapping the second article must pass showId 704; if the extra were missing, getIntExtra
        // would return its default of 0 and the assertion would fail.
        click(row(articles, 1));
        next = shadowOf(help).getNextStartedActivity();
        assertEquals(HelpArticleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(704, next.getIntExtra("showId", 0));
    }

    @Test
    public void contactUsShowsTheServiceAndDialsThePickedNumber() {
        ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        TextView phone = activity.findViewById(R.id.tv_phone);
        // The phone text arrives after setup, so the other fields are checked only once the first
        // number is shown.
        TestServer.waitFor(() -> "0000-1234567".equals(phone.getText().toString()));
        assertEquals("萌课健康", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("公司邮箱：service@mengke.example", ((TextView) activity.findViewById(R.id.tv_email)).getText().toString());
        assertEquals("呼叫客服  周一至周日 9:00-18:00", ((TextView) activity.findViewById(R.id.tv_person_time)).getText().toString());

        // the phone row: pick the second number, cancel, then pick it again and confirm
        click(activity.findViewById(R.id.rl_person));
        // The popup's rows reuse picture-choice ids: tv_select_picture carries the second number
        // and tv_take_picture, used further down, carries the first.
        TextView second = MineData.popup().findViewById(R.id.tv_select_picture);
        assertEquals("0000-7654321", second.getText().toString());
        click(second);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("0000-7654321", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Cancelling through the negative button must start nothing, so the started-activity queue
        // stays empty.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity.findViewById(R.id.rl_person));
        click(MineData.popup().findViewById(R.id.tv_take_picture));
        // Confirming the first number must produce an ACTION_DIAL intent whose data is that number
        // as a tel: URI.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-1234567", dial.getDataString());
    }

    @Test
    public void noSenderPopHandsOnTheServicePhone() {
        ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        NoSenderPop pop = new NoSenderPop(activity);
        String[] picked = new String[2];
        // The lambda cannot assign local variables, so it writes the number and the stringified
        // type into a two-slot array.
        pop.setmOnWornCallback((tel, type) -> {
            picked[0] = tel;
            picked[1] = String.valueOf(type);
        });
        pop.showPopupWindow();
        // pop.mBean is filled once the service data arrives; tapping earlier would hand on no
        // number.
        TestServer.waitFor(() -> pop.mBean != null);
        click(pop.findViewById(R.id.tel_phone));
        assertEquals("0000-1234567", picked[0]);
        assertEquals("0", picked[1]);
        // tel_phone hands on the service number with type 0, while tv_go hands on an empty string
        // with type 1.
        click(pop.findViewById(R.id.tv_go));
        assertEquals("", picked[0]);
        assertEquals("1", picked[1]);
    }
}

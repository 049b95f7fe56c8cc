/*
 * Drives the settings screens end to end under Robolectric: changing the phone number, changing
 * the password by the old one or by an SMS code, closing the account, the about page and update
 * check, clearing the cache, and logging out. Each test fills inputs with the Screens helpers,
 * clicks, then reads toasts, dialogs and the next started activity. Checks the app makes locally
 * are asserted right after the click, while answers from TestServer are polled with waitFor. Most
 * tests finish by reading the server's user record or the stored user, so each check covers both
 * the screen and the data behind it.
 */
package com.ixvera.MengKeHealthy.account;

import static com.ixvera.MengKeHealthy.account.Screens.click;
import static com.ixvera.MengKeHealthy.account.Screens.loggedInUser;
import static com.ixvera.MengKeHealthy.account.Screens.mineTab;
import static com.ixvera.MengKeHealthy.account.Screens.newPhone;
import static com.ixvera.MengKeHealthy.account.Screens.open;
import static com.ixvera.MengKeHealthy.account.Screens.smsCode;
import static com.ixvera.MengKeHealthy.account.Screens.storedUser;
import static com.ixvera.MengKeHealthy.account.Screens.text;
import static com.ixvera.MengKeHealthy.account.Screens.type;
import static com.ixvera.MengKeHealthy.account.Screens.user;
import static com.ixvera.MengKeHealthy.account.Screens.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.MainActivity;
import com.ixvera.MengKeHealthy.ui.login.LoginActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.AboutUsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.AccountActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.CancellationSecondActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ChangePwdOneActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ChangePwdTwoActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ModifyPhoneFirstActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ModifyPhoneTwoActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ModifyPwdFirstActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ModifyPwdTwoActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Job 7: settings and what they open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Set in setUp and used as the logged-in account by the tests that call loggedInUser.
     */
    private String phone;

    @Before
    public void setUp() {
        // Runs before every test: gets the shared TestServer and draws a phone number for this
        // test's account from newPhone.
        TestServer.get();
        phone = newPhone();
    }

    @Test
    public void changingThePhoneNeedsACodeForTheOldAndTheNewNumber() {
        loggedInUser(phone, "pass1234");
        AccountActivity account = openAccount();
        // Polled because the number arrives from the server; the screen masks digits 4 to 7, so
        // 13800001234 gives "138" + "****" + "1234" = "138****1234".
        TestServer.waitFor(() -> text(account, R.id.tv_phone).equals(phone.substring(0, 3) + "****" + phone.substring(7)));
        click(account.findViewById(R.id.ll_phone));
        ModifyPhoneFirstActivity first = open(account, ModifyPhoneFirstActivity.class);
        // the code goes to the bound phone as soon as its number arrives
        TestServer.waitFor(() -> text(first, R.id.tv_code).endsWith("s后重发"));
        // smsCode reads back the code sent to the bound phone, which the wrong-code step below
        // needs.
        String code = smsCode(phone);
        // Picks a code sure to differ from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        type(first, R.id.piv_view, code.equals("000000") ? "111111" : "000000");
        click(first.findViewById(R.id.tv_next));
        // Polled because the code is rejected by the server, not on the screen.
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(first, R.id.piv_view, code);
        click(first.findViewById(R.id.tv_next));
        ModifyPhoneTwoActivity two = open(first, ModifyPhoneTwoActivity.class);
        // The first step closes itself once the second opens.
        assertTrue(first.isFinishing());

        click(two.findViewById(R.id.tv_sure));
        // Asserted straight after the click with no wait, so the empty-number check runs on the
        // screen before any request.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(two, R.id.et_new_pwd, "13800000001");
        click(two.findViewById(R.id.tv_get_code));
        // The test expects the server data to already hold 13800000001, so the code request is
        // refused.
        TestServer.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        String newPhone = newPhone();
        type(two, R.id.et_new_pwd, newPhone);
        click(two.findViewById(R.id.tv_sure));
        // With a valid new number but no code, the screen stops before sending anything.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(two.findViewById(R.id.tv_get_code));
        TestServer.waitFor(() -> text(two, R.id.tv_get_code).endsWith("s后重发"));
        type(two, R.id.et_next_new_pwd, smsCode(newPhone));
        click(two.findViewById(R.id.tv_sure));
        TestServer.waitFor(two::isFinishing);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        // After the change the old number finds no user, and the password moves to the new number
        // unchanged.
        assertNull(user(phone));
        assertEquals("pass1234", user(newPhone).getString("password"));
    }

    @Test
    public void changingThePasswordByTheOldOneOrByACode() {
        // Also covers the screen's check order for the old-password path: old, new, format,
        // confirm, match, then the server; each toast is asserted at once, so reordering those
        // local checks breaks this test.
        loggedInUser(phone, "pass1234");
        AccountActivity account = openAccount();
        click(account.findViewById(R.id.tv_pwd));
        ChangePwdOneActivity one = open(account, ChangePwdOneActivity.class);
        click(one.findViewById(R.id.tv_change_pwd));
        ChangePwdTwoActivity byOld = open(one, ChangePwdTwoActivity.class);
        click(byOld.findViewById(R.id.tv_sure));
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        type(byOld, R.id.et_old_pwd, "pass9999");
        click(byOld.findViewById(R.id.tv_sure));
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(byOld, R.id.et_new_pwd, "newpass");
        click(byOld.findViewById(R.id.tv_sure));
        // "newpass" has no digit, so it fails the letters-plus-digits rule, while "new12345" below
        // passes it.
        assertEquals("请输入密码(6~12位字母+数字)", ShadowToast.getTextOfLatestToast());
        type(byOld, R.id.et_new_pwd, "new12345");
        click(byOld.findViewById(R.id.tv_sure));
        assertEquals("请输入确认密码", ShadowToast.getTextOfLatestToast());
        type(byOld, R.id.et_next_new_pwd, "new12346");
        click(byOld.findViewById(R.id.tv_sure));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(byOld, R.id.et_next_new_pwd, "new12345");
        click(byOld.findViewById(R.id.tv_sure));
        // Only after every local check passes does the request go out, and the server rejects the
        // wrong old password.
        TestServer.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(byOld, R.id.et_old_pwd, "pass1234");
        click(byOld.findViewById(R.id.tv_sure));
        TestServer.waitFor(byOld::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new12345", user(phone).getString("password"));

        // ChangePwdOneActivity stays open behind the finished screen, so the code path starts from
        // the same instance.
        click(one.findViewById(R.id.tv_change_pwd_phone));
        ModifyPwdFirstActivity byCode = open(one, ModifyPwdFirstActivity.class);
        // Only the masked prefix is checked; the tail is not.
        TestServer.waitFor(() -> text(byCode, R.id.tv_phone).startsWith(phone.substring(0, 3) + "****"));
        click(byCode.findViewById(R.id.tv_next));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // With no code yet, tv_next gave a toast, so here the test clicks tv_code to send one.
        click(byCode.findViewById(R.id.tv_code));
        TestServer.waitFor(() -> text(byCode, R.id.tv_code).endsWith("s后重发"));
        type(byCode, R.id.piv_view, smsCode(phone));
        click(byCode.findViewById(R.id.tv_next));
        ModifyPwdTwoActivity two = open(byCode, ModifyPwdTwoActivity.class);
        type(two, R.id.et_new_pwd, "code1234");
        click(two.findViewById(R.id.tv_sure));
        // The first toast is about the missing confirmation, because the new password is already
        // filled in.
        assertEquals("请输入确认密码", ShadowToast.getTextOfLatestToast());
        type(two, R.id.et_next_new_pwd, "code1235");
        click(two.findViewById(R.id.tv_sure));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(two, R.id.et_next_new_pwd, "code1234");
        click(two.findViewById(R.id.tv_sure));
        TestServer.waitFor(two::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("code1234", user(phone).getString("password"));
    }

    @Test
    public void aClosedAccountIsLoggedOutAndCanNoLongerLogIn() {
        loggedInUser(phone, "pass1234");
        AccountActivity account = openAccount();
        click(account.findViewById(R.id.tv_cancellation));
        CancellationSecondActivity closing = open(account, CancellationSecondActivity.class);
        click(closing.findViewById(R.id.tv_continue));
        // Robolectric keeps the latest dialog, which is the confirmation opened by tv_continue.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = confirm.findViewById(android.R.id.message);
        assertEquals("注销后账号将无法恢复，确定注销吗？", message.getText().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        LoginActivity login = open(closing, LoginActivity.class);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        // Closing the account clears the locally stored user, and the server record keeps the user
        // with closed set and its token removed.
        assertNull(storedUser());
        JSONObject user = user(phone);
        assertTrue(user.getBooleanValue("closed"));
        assertNull(user.getString("user_token"));

        // Ticks the agreement box so the login request is sent and the server can answer that the
        // account is closed.
        click(login.findViewById(R.id.iv_check_state));
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_pwd, "pass1234");
        click(login.findViewById(R.id.tv_login));
        TestServer.waitFor(() -> "登录失败:该账号已注销".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(storedUser());
    }

    @Test
    public void aboutUsAndTheUpdateCheck() {
        // Built without logging anyone in, which the final step of this test relies on.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Settings shows "V1" while the about page below shows "V1.0".
        assertEquals("V1", text(setting, R.id.tv_version));
        click(setting.findViewById(R.id.rl_check_update));
        // The server's version matches the app's, so the check ends in a toast rather than a
        // dialog.
        TestServer.waitFor(() -> "已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        click(setting.findViewById(R.id.tv_about));
        AboutUsActivity about = open(setting, AboutUsActivity.class);
        assertEquals("V1.0", text(about, R.id.tv_version));
        // without a login, account management asks for one
        click(setting.findViewById(R.id.tv_account));
        // With no stored user, tv_account leads to LoginActivity instead of AccountActivity.
        waitForNext(setting, LoginActivity.class);
    }

    @Test
    public void clearingTheCacheDropsTheSizeShown() throws Exception {
        // Built without setup, only to get the cache directory, so the file exists before the real
        // screen measures the cache during setup below.
        SettingActivity probe = Robolectric.buildActivity(SettingActivity.class).get();
        File cached = new File(probe.getCacheDir(), "pictures/cached.bin");
        cached.getParentFile().mkdirs();
        // Writes 3 * 1024 = 3072 zero bytes, enough for the size to be shown in KB.
        Files.write(cached.toPath(), new byte[3 * 1024]);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The shown text is also the failure message, so a wrong unit shows what was displayed.
        assertTrue(text(setting, R.id.tv_size), text(setting, R.id.tv_size).endsWith("KB"));

        click(setting.findViewById(R.id.rl_clear));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // After confirming, the size reads "0.00B", the toast confirms, and the file written above
        // is gone.
        assertEquals("0.00B", text(setting, R.id.tv_size));
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    @Test
    public void loggingOutClearsTheUserAndTheMineTabShowsLoggedOut() {
        loggedInUser(phone, "pass1234");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View mine = mineTab(controller.get());
        TextView name = mine.findViewById(R.id.tv_name);
        // The mine tab shows the user's name, expected as "测试" plus the number's last four digits,
        // so 13800001234 gives "测试1234".
        TestServer.waitFor(() -> ("测试" + phone.substring(7)).equals(name.getText().toString()));

        click(mine.findViewById(R.id.iv_setting));
        SettingActivity setting = open(controller.get(), SettingActivity.class);
        click(setting.findViewById(R.id.tv_loginout));
        // Confirms the logout dialog opened by tv_loginout.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitForNext(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        assertNull(storedUser());

        // back on the main tabs
        controller.pause().resume();
        assertEquals("立即登录", name.getText().toString());
        // logged out, the logout entry opens the login instead
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(again.findViewById(R.id.tv_loginout));
        waitForNext(again, LoginActivity.class);
    }

    /** Settings -> 账户与安全, as the logged-in user opens it. */
    private static AccountActivity openAccount() {
        // The caller must have logged a user in first; without one tv_account opens LoginActivity,
        // as aboutUsAndTheUpdateCheck shows.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.tv_account));
        return open(setting, AccountActivity.class);
    }
}

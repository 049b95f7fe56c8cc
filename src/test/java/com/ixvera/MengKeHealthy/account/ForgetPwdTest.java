/*
 * Drives the reset-password screen opened from the login screen, then checks the password held in
 * the TestServer store and a login made afterwards. setUp builds LoginActivity, taps its
 * forgot-password link and builds ForgetPwdActivity from the Intent it started. Both screens stay
 * in fields because the first test returns to login to try the old and new passwords. Local form
 * checks are asserted at once, while server answers are awaited with TestServer.waitFor.
 */
package com.ixvera.MengKeHealthy.account;

import static com.ixvera.MengKeHealthy.account.Screens.click;
import static com.ixvera.MengKeHealthy.account.Screens.codesSent;
import static com.ixvera.MengKeHealthy.account.Screens.newPhone;
import static com.ixvera.MengKeHealthy.account.Screens.open;
import static com.ixvera.MengKeHealthy.account.Screens.registeredUser;
import static com.ixvera.MengKeHealthy.account.Screens.smsCode;
import static com.ixvera.MengKeHealthy.account.Screens.storedUser;
import static com.ixvera.MengKeHealthy.account.Screens.text;
import static com.ixvera.MengKeHealthy.account.Screens.type;
import static com.ixvera.MengKeHealthy.account.Screens.user;
import static com.ixvera.MengKeHealthy.account.Screens.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.MainActivity;
import com.ixvera.MengKeHealthy.ui.login.ForgetPwdActivity;
import com.ixvera.MengKeHealthy.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 4: a forgotten password is reset with a code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    private LoginActivity login;
    private ForgetPwdActivity forget;

    @Before
    public void setUp() {
        TestServer.get();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_forget_password));
        forget = Robolectric.buildActivity(ForgetPwdActivity.class, waitForNext(login, ForgetPwdActivity.class)).setup().get();
    }

    @Test
    public void afterTheResetOnlyTheNewPasswordLogsIn() {
        String phone = newPhone();
        // The user starts with old1234a, inserted straight into the store.
        registeredUser(phone, "old1234a");
        type(forget, R.id.edt_phone, phone);
        click(forget.findViewById(R.id.tv_code));
        // Once a code is issued, the code button turns into a countdown ending in s后重发; only then
        // can smsCode read it from the store.
        TestServer.waitFor(() -> text(forget, R.id.tv_code).endsWith("s后重发"));
        type(forget, R.id.edt_code, smsCode(phone));
        type(forget, R.id.edt_pwd, "new5678b");
        click(forget.findViewById(R.id.tv_sure));
        // The reset screen finishes itself on success.
        TestServer.waitFor(forget::isFinishing);
        assertEquals("new5678b", user(phone).getString("password"));

        // Ticks the agreement box, which login requires before any other check.
        click(login.findViewById(R.id.iv_check_state));
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_pwd, "old1234a");
        click(login.findViewById(R.id.tv_login));
        // The old password is now refused.
        TestServer.waitFor(() -> "登录失败:密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.edt_pwd, "new5678b");
        click(login.findViewById(R.id.tv_login));
        // open waits for MainActivity to start, so reaching it means the new password logged in.
        open(login, MainActivity.class);
        assertEquals(phone, storedUser().getUserMobile());
    }

    @Test
    public void formChecksAndTheServersRefusals() {
        // The number of stored codes before the form checks; it must be unchanged after them.
        int sent = codesSent();
        click(forget.findViewById(R.id.tv_sure));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits are refused as a wrong phone number before any request.
        type(forget, R.id.edt_phone, "1380000000");
        click(forget.findViewById(R.id.tv_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        String phone = newPhone();
        registeredUser(phone, "old1234a");
        type(forget, R.id.edt_phone, phone);
        click(forget.findViewById(R.id.tv_sure));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.edt_code, "123456");
        click(forget.findViewById(R.id.tv_sure));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.edt_pwd, "onlyletters");
        click(forget.findViewById(R.id.tv_sure));
        // Letters alone fail the rule of 6 to 12 letters plus digits.
        assertEquals("请输入密码(6~12位字母+数字)", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, codesSent());

        // no code for a phone that is not registered; a wrong code changes nothing
        type(forget, R.id.edt_phone, newPhone());
        click(forget.findViewById(R.id.tv_code));
        // The server refuses a code for an unregistered phone.
        TestServer.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.edt_phone, phone);
        click(forget.findViewById(R.id.tv_code));
        TestServer.waitFor(() -> text(forget, R.id.tv_code).endsWith("s后重发"));
        // Picks a code that cannot match: 111111 if the real one is 000000, otherwise 000000.
        type(forget, R.id.edt_code, smsCode(phone).equals("000000") ? "111111" : "000000");
        type(forget, R.id.edt_pwd, "new5678b");
        click(forget.findViewById(R.id.tv_sure));
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
        // The wrong code left the screen open and the stored password unchanged.
        assertEquals("old1234a", user(phone).getString("password"));
    }
}

/*
 * Drives RegisterActivity, reached through the login screen's register link, against the
 * TestServer store. The first test registers a fresh phone with its SMS code and follows it into
 * CompleteActivity. It then checks the new user row, the app's stored login and an im_accounts
 * row. The second test runs the form checks, which send no code, and then the server's refusals: a
 * phone already registered, a wrong code, and a phone taken by another user after its code was
 * sent.
 */
package com.ixvera.MengKeHealthy.account;

import static com.ixvera.MengKeHealthy.account.Screens.click;
import static com.ixvera.MengKeHealthy.account.Screens.codesSent;
import static com.ixvera.MengKeHealthy.account.Screens.newPhone;
import static com.ixvera.MengKeHealthy.account.Screens.registeredUser;
import static com.ixvera.MengKeHealthy.account.Screens.smsCode;
import static com.ixvera.MengKeHealthy.account.Screens.store;
import static com.ixvera.MengKeHealthy.account.Screens.storedUser;
import static com.ixvera.MengKeHealthy.account.Screens.text;
import static com.ixvera.MengKeHealthy.account.Screens.type;
import static com.ixvera.MengKeHealthy.account.Screens.user;
import static com.ixvera.MengKeHealthy.account.Screens.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.login.CompleteActivity;
import com.ixvera.MengKeHealthy.ui.login.LoginActivity;
import com.ixvera.MengKeHealthy.ui.login.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 3: register a phone. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private RegisterActivity register;

    @Before
    public void setUp() {
        TestServer.get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_register_account));
        // The register screen is built from the Intent the login screen started.
        register = Robolectric.buildActivity(RegisterActivity.class, waitForNext(login, RegisterActivity.class)).setup().get();
    }

    @Test
    public void registersANewPhoneAndGoesOnToCompleteTheProfile() {
        String phone = newPhone();
        type(register, R.id.edt_phone, phone);
        click(register.findViewById(R.id.tv_code));
        TestServer.waitFor(() -> text(register, R.id.tv_code).endsWith("s后重发"));
        type(register, R.id.edt_code, smsCode(phone));
        // mk2024ab has letters and digits within 6 to 12 characters.
        type(register, R.id.edt_pwd, "mk2024ab");
        click(register.findViewById(R.id.iv_check_state));
        click(register.findViewById(R.id.tv_register));

        // Registration continues to CompleteActivity with type 1, the completion mode that
        // CompleteProfileTest also uses.
        Intent next = waitForNext(register, CompleteActivity.class);
        assertEquals(1, next.getIntExtra("type", 0));
        // The register screen finishes, so it is not left behind.
        assertTrue(register.isFinishing());
        JSONObject user = user(phone);
        assertEquals("mk2024ab", user.getString("password"));
        // The new user is stored in the app as logged in, with the server's id and token.
        assertEquals(user.getString("user_id"), storedUser().getUser_id());
        assertEquals(user.getString("user_token"), storedUser().getUser_token());
        // Reads the store under its lock, as the Screens helpers do.
        synchronized (store()) {
            // Registering also creates an im_accounts row for the new user id.
            assertNotNull(store().find("im_accounts", "user_id", user.getString("user_id")));
        }
    }

    @Test
    public void formChecksAndTheServersRefusals() {
        String phone = newPhone();
        int sent = codesSent();
        // The agreement is checked before anything else.
        click(register.findViewById(R.id.tv_register));
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());
        click(register.findViewById(R.id.iv_check_state));
        click(register.findViewById(R.id.tv_register));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        click(register.findViewById(R.id.tv_code));
        // With no phone, the code button is refused the same way.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Eleven digits but starting with 2, so the format check refuses it.
        type(register, R.id.edt_phone, "23800000001");
        click(register.findViewById(R.id.tv_register));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edt_phone, phone);
        click(register.findViewById(R.id.tv_register));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edt_code, "123456");
        click(register.findViewById(R.id.tv_register));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Digits alone fail the password rule.
        type(register, R.id.edt_pwd, "12345678");
        click(register.findViewById(R.id.tv_register));
        assertEquals("请输入密码(6~12位字母+数字)", ShadowToast.getTextOfLatestToast());
        // None of these checks sent a code.
        assertEquals(sent, codesSent());

        // a registered phone gets no code
        type(register, R.id.edt_phone, "13800000001");
        // The server already holds 13800000001, so it sends no code.
        click(register.findViewById(R.id.tv_code));
        TestServer.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        // a wrong code
        type(register, R.id.edt_phone, phone);
        click(register.findViewById(R.id.tv_code));
        TestServer.waitFor(() -> text(register, R.id.tv_code).endsWith("s后重发"));
        String code = smsCode(phone);
        // 111111 if the real code is 000000, otherwise 000000, so it cannot match.
        type(register, R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.edt_pwd, "mk2024ab");
        click(register.findViewById(R.id.tv_register));
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused attempt created no user.
        assertNull(user(phone));

        // the phone was registered by someone else meanwhile
        registeredUser(phone, "other123");
        // This is the right code, but the server still refuses because the phone is taken.
        type(register, R.id.edt_code, code);
        click(register.findViewById(R.id.tv_register));
        TestServer.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // The other user's password stays.
        assertEquals("other123", user(phone).getString("password"));
        assertNull(storedUser());
        // Nothing is stored in the app and no screen starts.
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}

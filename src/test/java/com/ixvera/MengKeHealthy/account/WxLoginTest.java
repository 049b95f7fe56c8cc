/*
 * Covers WeChat login and binding a phone to a WeChat user. The first test goes from
 * WxLoginActivity to LoginActivity, whose WeChat button leads to BindPhoneActivity for a user with
 * no phone; binding creates the server user, and a later WeChat login goes straight to the main
 * tabs. The second binds to an already registered number, which then also needs that number's
 * password, and shows that one WeChat identity cannot bind a second number. Screen checks are
 * asserted straight after the click, server answers are polled with waitFor, and results are read
 * from the server's user records and the stored user.
 */
package com.ixvera.MengKeHealthy.account;

import static com.ixvera.MengKeHealthy.account.Screens.click;
import static com.ixvera.MengKeHealthy.account.Screens.mineTab;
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
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.ui.MainActivity;
import com.ixvera.MengKeHealthy.ui.login.BindPhoneActivity;
import com.ixvera.MengKeHealthy.ui.login.CompleteActivity;
import com.ixvera.MengKeHealthy.ui.login.LoginActivity;
import com.ixvera.MengKeHealthy.ui.login.WxLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 5: WeChat login (the sign-in stand-in's test account) and binding a phone to a WeChat user. */
@RunWith(RobolectricTestRunner.class)
public class WxLoginTest {

    @Before
    public void setUp() {
        // Gets the shared TestServer before each test.
        TestServer.get();
    }

    @Test
    public void theFirstWechatLoginBindsAPhoneAndTheNextLogsStraightIn() {
        // WxLoginActivity (reached only by name) wants the WeChat app; its 手机号登录 opens the login
        WxLoginActivity wx = Robolectric.buildActivity(WxLoginActivity.class).setup().get();
        // With the agreement box ticked, the WeChat button still stops at the not-installed toast.
        click(wx.findViewById(R.id.iv_check_state));
        click(wx.findViewById(R.id.ll_wx_login));
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        click(wx.findViewById(R.id.tv_phone_login));
        LoginActivity login = open(wx, LoginActivity.class);

        click(login.findViewById(R.id.iv_wx_login));
        // LoginActivity refuses WeChat login until its own agreement box is ticked.
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.iv_check_state));
        click(login.findViewById(R.id.iv_wx_login));
        Intent toBind = waitForNext(login, BindPhoneActivity.class);
        // Built from the started intent so the openid and unionId extras the login passed reach
        // the bind screen.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, toBind).setup().get();
        String phone = newPhone();
        type(bind, R.id.edt_phone, phone);
        click(bind.findViewById(R.id.tv_code));
        TestServer.waitFor(() -> text(bind, R.id.tv_code).endsWith("s后重发"));
        String code = smsCode(phone);
        // Picks a code sure to differ from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        type(bind, R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        type(bind, R.id.edt_pwd, "bind1234");
        click(bind.findViewById(R.id.tv_sure));
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code creates no user for the number.
        assertNull(user(phone));
        type(bind, R.id.edt_code, code);
        click(bind.findViewById(R.id.tv_sure));

        // CompleteActivity is started with a type extra of 1.
        assertEquals(1, waitForNext(bind, CompleteActivity.class).getIntExtra("type", 0));
        JSONObject user = user(phone);
        // The new user carries the WeChat ids the login passed, the typed password, and becomes
        // the stored user.
        assertEquals(toBind.getStringExtra("unionId"), user.getString("wx_unionid"));
        assertEquals(toBind.getStringExtra("openid"), user.getString("wx_openid"));
        assertEquals("bind1234", user.getString("password"));
        assertEquals(user.getString("user_id"), storedUser().getUser_id());

        // logged out, the next 微信登录 logs the bound user straight in
        AccountManger.getInstance(RuntimeEnvironment.getApplication()).clearUserInfo();
        // The bound identity now opens MainActivity directly, storing the server user's token.
        click(login.findViewById(R.id.iv_wx_login));
        View mine = mineTab(open(login, MainActivity.class));
        assertEquals(user.getString("user_token"), storedUser().getUser_token());
        TextView name = mine.findViewById(R.id.tv_name);
        TestServer.waitFor(() -> user.getString("user_nickname").equals(name.getText().toString()));
    }

    @Test
    public void bindingARegisteredPhoneNeedsItsPasswordAndOneWechatPerPhone() {
        String phone = newPhone();
        registeredUser(phone, "mine1234");
        // The openid and unionId are derived from the number, so each run uses its own WeChat
        // identity.
        BindPhoneActivity bind = openBind("openid-" + phone, "union-" + phone);
        click(bind.findViewById(R.id.tv_sure));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.edt_phone, "12345678901");
        click(bind.findViewById(R.id.tv_code));
        // The number format is checked when tv_code is clicked, before any code is sent.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.edt_phone, phone);
        click(bind.findViewById(R.id.tv_sure));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(bind.findViewById(R.id.tv_code));
        TestServer.waitFor(() -> text(bind, R.id.tv_code).endsWith("s后重发"));
        type(bind, R.id.edt_code, smsCode(phone));
        click(bind.findViewById(R.id.tv_sure));
        // For a number already registered, a correct code is not enough and the password is asked
        // next.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(bind, R.id.edt_pwd, "wrong123");
        click(bind.findViewById(R.id.tv_sure));
        TestServer.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the user unbound.
        assertNull(user(phone).getString("wx_unionid"));
        type(bind, R.id.edt_pwd, "mine1234");
        click(bind.findViewById(R.id.tv_sure));
        waitForNext(bind, CompleteActivity.class);
        assertEquals("union-" + phone, user(phone).getString("wx_unionid"));

        // that WeChat user can't bind a second phone
        String other = newPhone();
        // The same WeChat identity tries to bind another fresh number, which the server refuses
        // without creating that user.
        BindPhoneActivity again = openBind("openid-" + phone, "union-" + phone);
        type(again, R.id.edt_phone, other);
        click(again.findViewById(R.id.tv_code));
        TestServer.waitFor(() -> text(again, R.id.tv_code).endsWith("s后重发"));
        type(again, R.id.edt_code, smsCode(other));
        type(again, R.id.edt_pwd, "other123");
        click(again.findViewById(R.id.tv_sure));
        TestServer.waitFor(() -> "该微信已绑定其他手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(user(other));
    }

    /** BindPhoneActivity with the extras LoginActivity gives it when the WeChat user has no phone. */
    private static BindPhoneActivity openBind(String openid, String unionId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class);
        intent.putExtra("openid", openid);
        intent.putExtra("unionId", unionId);
        return Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
    }
}

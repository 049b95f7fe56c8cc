package com.ixvera.MengKeHealthy.account;

import static com.ixvera.MengKeHealthy.account.Screens.click;
import static com.ixvera.MengKeHealthy.account.Screens.newPhone;
import static com.ixvera.MengKeHealthy.account.Screens.registeredUser;
import static com.ixvera.MengKeHealthy.account.Screens.smsCode;
import static com.ixvera.MengKeHealthy.account.Screens.storedUser;
import static com.ixvera.MengKeHealthy.account.Screens.text;
import static com.ixvera.MengKeHealthy.account.Screens.type;
import static com.ixvera.MengKeHealthy.account.Screens.user;
import static com.ixvera.MengKeHealthy.account.Screens.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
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

/** Job 5: WeChat login (a stand-in that is not available) and binding a phone to a WeChat user. */
@RunWith(RobolectricTestRunner.class)
public class WxLoginTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    @Test
    public void wechatSignInIsNotAvailableAndTheScreensSaySo() {
        WxLoginActivity wx = Robolectric.buildActivity(WxLoginActivity.class).setup().get();
        click(wx.findViewById(R.id.ll_wx_login));
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());
        click(wx.findViewById(R.id.iv_check_state));
        click(wx.findViewById(R.id.ll_wx_login));
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        click(wx.findViewById(R.id.tv_phone_login));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, waitForNext(wx, LoginActivity.class)).setup().get();
        assertTrue(wx.isFinishing());

        click(login.findViewById(R.id.iv_wx_login));
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.iv_check_state));
        click(login.findViewById(R.id.iv_wx_login));
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("授权失败"));
        assertEquals("授权失败WEIXIN sign-in is not available here", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(storedUser());
    }

    @Test
    public void bindingANewPhoneCreatesTheWechatUsersAccount() {
        String phone = newPhone();
        BindPhoneActivity bind = openBind("openid-" + phone, "union-" + phone);
        type(bind, R.id.edt_phone, phone);
        click(bind.findViewById(R.id.tv_code));
        TestServer.waitFor(() -> text(bind, R.id.tv_code).endsWith("s后重发"));
        type(bind, R.id.edt_code, smsCode(phone));
        type(bind, R.id.edt_pwd, "bind1234");
        click(bind.findViewById(R.id.tv_sure));

        Intent next = waitForNext(bind, CompleteActivity.class);
        assertEquals(1, next.getIntExtra("type", 0));
        JSONObject user = user(phone);
        assertEquals("union-" + phone, user.getString("wx_unionid"));
        assertEquals("openid-" + phone, user.getString("wx_openid"));
        assertEquals("bind1234", user.getString("password"));
        assertEquals(user.getString("user_id"), storedUser().getUser_id());
    }

    @Test
    public void bindingARegisteredPhoneNeedsItsPasswordAndOneWechatPerPhone() {
        String phone = newPhone();
        registeredUser(phone, "mine1234");
        BindPhoneActivity bind = openBind("openid-" + phone, "union-" + phone);
        click(bind.findViewById(R.id.tv_sure));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.edt_phone, "12345678901");
        click(bind.findViewById(R.id.tv_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.edt_phone, phone);
        click(bind.findViewById(R.id.tv_sure));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(bind.findViewById(R.id.tv_code));
        TestServer.waitFor(() -> text(bind, R.id.tv_code).endsWith("s后重发"));
        type(bind, R.id.edt_code, smsCode(phone));
        click(bind.findViewById(R.id.tv_sure));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(bind, R.id.edt_pwd, "wrong123");
        click(bind.findViewById(R.id.tv_sure));
        TestServer.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(user(phone).getString("wx_unionid"));
        type(bind, R.id.edt_pwd, "mine1234");
        click(bind.findViewById(R.id.tv_sure));
        waitForNext(bind, CompleteActivity.class);
        assertEquals("union-" + phone, user(phone).getString("wx_unionid"));

        // that WeChat user can't bind a second phone
        String other = newPhone();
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

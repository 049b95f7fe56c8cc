/*
 * Exercises LoginActivity in both of its modes, password and SMS code, against the TestServer
 * store. Each test gets a fresh login screen. Successful logins are followed into MainActivity and
 * checked through the UserInfo stored by AccountManger and through the mine tab. The other tests
 * run the form checks, which must send no code and store nothing, and the server's refusals, which
 * must leave the stored data as it was.
 */
package com.ixvera.MengKeHealthy.account;

import static com.ixvera.MengKeHealthy.account.Screens.click;
import static com.ixvera.MengKeHealthy.account.Screens.codesSent;
import static com.ixvera.MengKeHealthy.account.Screens.mineTab;
import static com.ixvera.MengKeHealthy.account.Screens.newPhone;
import static com.ixvera.MengKeHealthy.account.Screens.open;
import static com.ixvera.MengKeHealthy.account.Screens.registeredUser;
import static com.ixvera.MengKeHealthy.account.Screens.smsCode;
import static com.ixvera.MengKeHealthy.account.Screens.storedUser;
import static com.ixvera.MengKeHealthy.account.Screens.text;
import static com.ixvera.MengKeHealthy.account.Screens.type;
import static com.ixvera.MengKeHealthy.account.Screens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.MainActivity;
import com.ixvera.MengKeHealthy.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 2: login by password and by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity login;

    @Before
    public void setUp() {
        TestServer.get();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void passwordLoginStoresTheUserAndTheMineTabShowsThem() {
        // The agreement box must be ticked, or login is refused first.
        click(login.findViewById(R.id.iv_check_state));
        // 13800000001 with abc123 is a user the server already holds, with id 101, token
        // token-101, nickname 小萌 and area 浙江省杭州市, as the checks below expect.
        type(login, R.id.edt_phone, "13800000001");
        type(login, R.id.edt_pwd, "abc123");
        click(login.findViewById(R.id.tv_login));

        MainActivity main = open(login, MainActivity.class);
        assertEquals("101", storedUser().getUser_id());
        assertEquals("token-101", storedUser().getUser_token());
        View mine = mineTab(main);
        TextView name = mine.findViewById(R.id.tv_name);
        TestServer.waitFor(() -> "小萌".equals(name.getText().toString()));
        // The mine tab joins province and city with a middle dot.
        assertEquals("浙江省·杭州市", ((TextView) mine.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void codeLoginWithTheCodeTheServerSent() {
        String phone = newPhone();
        JSONObject user = registeredUser(phone, "pass1234");
        // tv_pwd_login switches modes: after one tap the code row shows, the password row is gone
        // and the label offers 密码登录 to switch back.
        click(login.findViewById(R.id.tv_pwd_login));
        assertEquals(View.VISIBLE, login.findViewById(R.id.rlyt_code).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.rlyt_pwd).getVisibility());
        assertEquals("密码登录", text(login, R.id.tv_pwd_login));

        type(login, R.id.edt_phone, phone);
        click(login.findViewById(R.id.tv_code));
        TestServer.waitFor(() -> text(login, R.id.tv_code).endsWith("s后重发"));
        // The code the server stored for this phone, read after the countdown shows.
        type(login, R.id.edt_code, smsCode(phone));
        // The agreement can be ticked after the fields are filled; it only has to be set when
        // login is tapped.
        click(login.findViewById(R.id.iv_check_state));
        click(login.findViewById(R.id.tv_login));

        open(login, MainActivity.class);
        assertEquals(user.getString("user_id"), storedUser().getUser_id());
        assertEquals(phone, storedUser().getUserMobile());
    }

    @Test
    public void formChecksShowTheirToastsAndSendNothing() {
        // Baseline count of stored codes; none of the checks below may add one.
        int sent = codesSent();
        click(login.findViewById(R.id.tv_login));
        // The agreement check comes before the phone check.
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.iv_check_state));
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Seven digits fail the format check, both for login and for the code button.
        type(login, R.id.edt_phone, "1380000");
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.tv_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_phone, "13800000001");
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Each of these is refused: abc12 has five characters, 1234567 has no letters, abcdefg has
        // no digits, abc123abc1234 has thirteen characters and abc 123 holds a space. The password
        // is the assertion message, so a failure names it.
        for (String password : new String[]{"abc12", "1234567", "abcdefg", "abc123abc1234", "abc 123"}) {
            type(login, R.id.edt_pwd, password);
            click(login.findViewById(R.id.tv_login));
            assertEquals(password, "请输入密码(6~12位字母+数字)", ShadowToast.getTextOfLatestToast());
        }
        // the mode switch clears the password; code login needs a code
        click(login.findViewById(R.id.tv_pwd_login));
        // Switching to code mode empties the password field.
        assertEquals("", text(login, R.id.edt_pwd));
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        TestServer.waitFor(() -> true);
        // The count is unchanged, so no code request reached the server; the next lines check that
        // no screen was started and no user stored.
        assertEquals(sent, codesSent());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(storedUser());
    }

    @Test
    public void theServersRefusalsAreShown() {
        click(login.findViewById(R.id.iv_check_state));
        type(login, R.id.edt_phone, "13800000001");
        type(login, R.id.edt_pwd, "abc999");
        click(login.findViewById(R.id.tv_login));
        // A wrong password for the known user brings the server's refusal.
        TestServer.waitFor(() -> "登录失败:密码错误".equals(ShadowToast.getTextOfLatestToast()));

        String stranger = newPhone();
        type(login, R.id.edt_phone, stranger);
        type(login, R.id.edt_pwd, "abc123");
        click(login.findViewById(R.id.tv_login));
        // An unregistered phone is refused at login with its own message.
        TestServer.waitFor(() -> "登录失败:该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        // In code mode the same unregistered phone gets no code, and the button keeps its 获取验证码
        // label instead of counting down.
        click(login.findViewById(R.id.tv_pwd_login));
        click(login.findViewById(R.id.tv_code));
        TestServer.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("获取验证码", text(login, R.id.tv_code));

        String phone = newPhone();
        registeredUser(phone, "pass1234");
        type(login, R.id.edt_phone, phone);
        click(login.findViewById(R.id.tv_code));
        TestServer.waitFor(() -> text(login, R.id.tv_code).endsWith("s后重发"));
        String code = smsCode(phone);
        // A code that cannot match: 111111 if the real one is 000000, otherwise 000000.
        type(login, R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.tv_login));
        TestServer.waitFor(() -> "登录失败:验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The failed login leaves the issued code unchanged in the store.
        assertEquals(code, smsCode(phone));

        assertNull(storedUser());
        assertNull(shadowOf(login).getNextStartedActivity());
        // None of the refusals touched the known user's password.
        assertEquals("abc123", user("13800000001").getString("password"));
    }
}

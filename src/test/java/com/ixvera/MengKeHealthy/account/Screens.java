package com.ixvera.MengKeHealthy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.framwork.widget.CommonActionBar;
import com.example.framwork.widget.tablayout.CommonTabLayout;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.model.UserInfo;
import com.ixvera.MengKeHealthy.ui.MainActivity;
import com.ixvera.MengKeHealthy.ui.mine.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Store;

/** What the account tests do on the screens and read from the stand-in server. */
class Screens {

    private static final AtomicInteger PHONES = new AtomicInteger();

    /** A phone number no one has used yet in this JVM. */
    static String newPhone() {
        return String.format("1370000%04d", PHONES.incrementAndGet());
    }

    /** A tap, then the frame ends. */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the link of a text with clickable parts (agreement links). */
    static void clickLink(TextView view, int index) {
        ClickableSpan[] spans = ((Spanned) view.getText()).getSpans(0, view.getText().length(), ClickableSpan.class);
        spans[index].onClick(view);
        ShadowLooper.idleMainLooper();
    }

    /** Lets the main looper's clock run on (delayed posts such as the splash's 2 s). */
    static void runFor(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits for the screen to start the next one, checks which, and returns its Intent. */
    static Intent waitForNext(Activity activity, Class<? extends Activity> expected) {
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the screen that the activity opened, with the Intent it gave. */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, waitForNext(from, expected)).setup().get();
    }

    /** The screen's default title bar. */
    static CommonActionBar actionBar(Activity activity) {
        return find(activity.getWindow().getDecorView(), CommonActionBar.class);
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the mine tab (the fourth) and returns the mine fragment's view. */
    static View mineTab(MainActivity main) {
        CommonTabLayout tabs = main.findViewById(R.id.tl_main);
        click(tabs.getChildAt(3));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) return fragment.getView();
        }
        throw new AssertionError("no mine tab");
    }

    static Store store() {
        return TestServer.get().store;
    }

    static JSONObject user(String mobile) {
        synchronized (store()) {
            return store().find("users", "mobile", mobile);
        }
    }

    /** The SMS code that the server keeps for the phone (it prints it to its log). */
    static String smsCode(String mobile) {
        synchronized (store()) {
            JSONObject sent = store().find("sms_codes", "mobile", mobile);
            assertNotNull("no code sent to " + mobile, sent);
            return sent.getString("code");
        }
    }

    static int codesSent() {
        synchronized (store()) {
            return store().table("sms_codes").size();
        }
    }

    /** A new user kept by the server, stored in the app as logged in (as a login does). */
    static JSONObject loggedInUser(String mobile, String password) {
        JSONObject user = registeredUser(mobile, password);
        AccountManger.getInstance(RuntimeEnvironment.getApplication())
                .setUserInfo(JSON.parseObject(user.toJSONString(), UserInfo.class));
        return user;
    }

    /** A new user kept by the server (not logged in in the app). */
    static JSONObject registeredUser(String mobile, String password) {
        JSONObject user = new JSONObject(true);
        synchronized (store()) {
            user.put("mobile", mobile);
            user.put("password", password);
            store().insert("users", user);
            user.put("user_id", user.getString("id"));
            user.put("user_token", "token-" + mobile);
            user.put("user_nickname", "测试" + mobile.substring(7));
            user.put("head_img", "");
            user.put("sex", 0);
            user.put("birthday", "");
            user.put("last_login_province", "浙江省");
            user.put("last_login_city", "杭州市");
        }
        return user;
    }

    static UserInfo storedUser() {
        return AccountManger.getInstance(RuntimeEnvironment.getApplication()).getUserInfo();
    }
}

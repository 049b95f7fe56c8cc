/*
 * Covers the app's start from SplashActivity: the first-run notice with its two agreement links,
 * agreeing or declining it, later starts that skip it and sign the stored user in to chat, and the
 * update dialog when the server has a newer version. Time is moved on with runFor so the splash
 * delay passes. The first-run flag is read and written through SPUtils under the key "isFirst".
 * Server data is read and changed directly through store(), always inside a block synchronized on
 * it, and the one test that edits the version record puts it back in a finally block, since later
 * tests share it.
 */
package com.ixvera.MengKeHealthy.account;

import static com.ixvera.MengKeHealthy.account.Screens.click;
import static com.ixvera.MengKeHealthy.account.Screens.clickLink;
import static com.ixvera.MengKeHealthy.account.Screens.latestPopup;
import static com.ixvera.MengKeHealthy.account.Screens.open;
import static com.ixvera.MengKeHealthy.account.Screens.runFor;
import static com.ixvera.MengKeHealthy.account.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.framwork.utils.SPUtils;
import com.example.framwork.widget.tablayout.CommonTabLayout;
import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.SplashActivity;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.ui.MainActivity;
import com.ixvera.MengKeHealthy.ui.home.HomeFragment;
import com.ixvera.MengKeHealthy.ui.mine.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 1: the app's start, from the launcher to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Gets the shared TestServer before each test.
        TestServer.get();
    }

    @Test
    public void firstStartAgreesTheNoticeAndOpensTheMainTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No popup at first; it appears only after the splash delay that runFor(2000) moves past.
        assertNull(latestPopup());
        runFor(2000);
        PopupWindow notice = latestPopup();
        assertTrue(notice.isShowing());
        TextView title = notice.getContentView().findViewById(R.id.tv_title);
        assertTrue(title.getText().toString().contains("《隐私政策》和《用户协议》"));

        // the agreements open from the notice's links
        clickLink(title, 0);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Constants.AGREE_PRIVATE, page.getStringExtra("url"));
        clickLink(title, 1);
        assertEquals(Constants.AGREE_USER, shadowOf(splash).getNextStartedActivity().getStringExtra("url"));

        click(notice.getContentView().findViewById(R.id.tv_submit));
        // Agreeing stores "true" under "isFirst", which later starts check to skip the notice.
        assertEquals("true", SPUtils.getInstance().get(splash, "isFirst", ""));
        MainActivity main = open(splash, MainActivity.class);

        CommonTabLayout tabs = main.findViewById(R.id.tl_main);
        assertEquals(4, tabs.getTabCount());
        assertEquals("首页", tabs.getTitleView(0).getText().toString());
        assertEquals("我的", tabs.getTitleView(3).getText().toString());
        assertEquals(0, tabs.getCurrentTab());
        // Fragment 0 is taken to be the home page of the first tab.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home.isVisible());
        // the start's requests: sensitive words from the server, version equal: no update dialog
        TestServer.waitFor(() -> AppApplication.mSensitiveWordList.contains("刷单"));
        assertFalse(AppApplication.wordCheck("这里可以刷单"));
        // Gives the version request time to answer before asserting that no update dialog
        // appeared.
        runFor(100);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void decliningTheNoticeClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runFor(2000);
        click(latestPopup().getContentView().findViewById(R.id.tv_cancel));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Declining starts nothing and leaves "isFirst" empty, so the notice shows again on the
        // next start.
        assertEquals("", SPUtils.getInstance().get(splash, "isFirst", ""));
    }

    @Test
    public void laterStartSkipsTheNoticeAndSignsTheStoredUserInToChat() {
        // Sets the first-run flag and stores user 101, so the splash goes straight on without the
        // notice.
        SPUtils.getInstance().put(RuntimeEnvironment.getApplication(), "isFirst", "true");
        TestServer.login("101");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runFor(2000);
        assertNull(latestPopup());
        // the chat sign-in gets the user's signature from the server, the chat stand-in says it is
        // not available, and the start goes on to the main tabs
        MainActivity main = open(splash, MainActivity.class);
        // Locked on the store because the server side changes the same data while requests run.
        synchronized (store()) {
            JSONObject account = store().find("im_accounts", "user_id", "101");
            assertNotNull(account);
            // The chat account record is created for user 101 with a 32-character signature.
            assertEquals(32, account.getString("user_sig").length());
        }
        assertNotNull(main.findViewById(R.id.tl_main));
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() {
        JSONObject version;
        synchronized (store()) {
            // Raises the server's user version above the app's, with a name and readme the dialog
            // should show.
            version = store().find("app_versions", "app_ident", "user");
            version.put("version", "2");
            version.put("version_name", "1.1");
            version.put("readme", "修复了已知问题");
        }
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle().toString());
            assertEquals("修复了已知问题", shadowOf(dialog).getMessage().toString());
            // The dialog offers a visible negative button, and the main screen stays open behind
            // it.
            assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
            assertFalse(main.isFinishing());
        } finally {
            // Puts back only version and version_name, so later tests find no newer version.
            synchronized (store()) {
                version.put("version", "1");
                version.put("version_name", "1.0");
            }
        }
    }
}

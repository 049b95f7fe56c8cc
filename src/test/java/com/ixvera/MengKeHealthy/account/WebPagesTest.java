/*
 * Checks that the web screens load what they are given: the agreement and privacy links from
 * settings, the about page and the login agreement text, plain addresses or HTML text, and a
 * custom article link. The web helper builds an intent with the "title" and "url" extras these
 * screens read, and assertPage checks a WebViewActivity's action bar title and the last address
 * its WebView loaded. The WebView is found inside the layout with Screens.find, and Robolectric's
 * WebView shadow reports what was loaded or which client handles links.
 */
package com.ixvera.MengKeHealthy.account;

import static com.ixvera.MengKeHealthy.account.Screens.click;
import static com.ixvera.MengKeHealthy.account.Screens.clickLink;
import static com.ixvera.MengKeHealthy.account.Screens.find;
import static com.ixvera.MengKeHealthy.account.Screens.open;
import static com.ixvera.MengKeHealthy.account.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeArticleActivity;
import com.ixvera.MengKeHealthy.ui.login.LoginActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.AboutUsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.NormalWebViewActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.SettingActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.WebViewActivity;
import com.ixvera.MengKeHealthy.widget.DrawableTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Job 8: web pages and the agreement links load the address the code gives. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void setUp() {
        // Gets the shared TestServer before each test.
        TestServer.get();
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.tv_agreement));
        assertPage(open(setting, WebViewActivity.class), "用户注册协议", Constants.AGREE_USER);
        click(setting.findViewById(R.id.tv_privacy));
        assertPage(open(setting, WebViewActivity.class), "隐私政策", Constants.AGREE_PRIVATE);

        click(setting.findViewById(R.id.tv_about));
        AboutUsActivity about = open(setting, AboutUsActivity.class);
        click(about.findViewById(R.id.tv_privacy));
        assertPage(open(about, WebViewActivity.class), "隐私政策", Constants.AGREE_PRIVATE);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DrawableTextView agreements = login.findViewById(R.id.dtv_view);
        assertEquals("已阅读并同意《用户注册协议》与《隐私政策》", agreements.getText().toString());
        // On the login text link 0 is the user agreement and link 1 the privacy policy, the
        // reverse of the splash notice.
        clickLink(agreements, 0);
        assertPage(open(login, WebViewActivity.class), "用户注册协议", Constants.AGREE_USER);
        clickLink(agreements, 1);
        assertPage(open(login, WebViewActivity.class), "隐私政策", Constants.AGREE_PRIVATE);
    }

    @Test
    public void theWebViewScreensLoadAnAddressOrHtmlText() {
        WebViewActivity html = Robolectric.buildActivity(WebViewActivity.class,
                web(WebViewActivity.class, "帮助", "<p>帮助内容</p>")).setup().get();
        // WebViewActivity loads this "url" as HTML text, so it is checked as loadDataWithBaseURL
        // data rather than as a loaded address.
        assertEquals("<p>帮助内容</p>", shadowOf(find(html.getWindow().getDecorView(), WebView.class)).getLastLoadDataWithBaseURL().data);

        Intent intent = web(NormalWebViewActivity.class, "健康问卷", "https://health-app.example/questionnaire/3");
        NormalWebViewActivity page = Robolectric.buildActivity(NormalWebViewActivity.class, intent).setup().get();
        assertEquals("健康问卷", text(page, R.id.center_title));
        WebView view = page.findViewById(R.id.webVi_message_details);
        assertEquals("https://health-app.example/questionnaire/3", shadowOf(view).getLastLoadedUrl());
        // rl_back finishes the page.
        click(page.findViewById(R.id.rl_back));
        assertTrue(page.isFinishing());

        intent = web(NormalWebViewActivity.class, "公告", "<h1>公告</h1>");
        // With isHtmlText true, NormalWebViewActivity loads the text as data instead of an
        // address; isShowTitle false is also set.
        intent.putExtra("isHtmlText", true);
        intent.putExtra("isShowTitle", false);
        page = Robolectric.buildActivity(NormalWebViewActivity.class, intent).setup().get();
        view = page.findViewById(R.id.webVi_message_details);
        assertEquals("<h1>公告</h1>", shadowOf(view).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void anArticleLinkWithMoreParametersOpensTheArticle() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                web(WebViewActivity.class, "帮助", "<p>帮助内容</p>")).setup().get();
        WebView view = find(page.findViewById(R.id.fb_wb), WebView.class);
        // A hand-built request, because the test calls the WebView's client directly instead of
        // loading a page.
        WebResourceRequest link = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("webview://article?id=7&from=share"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        // The client returns true, taking over the link, and opens HomeArticleActivity with showId
        // 7 read from the id parameter, while the extra from parameter does not get in the way.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeArticleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("showId", 0));
    }

    /**
     * Builds the intent the web screens read, putting the title and the address or HTML under
     * "title" and "url".
     */
    private static Intent web(Class<? extends Activity> screen, String title, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }

    /**
     * Checks the centre title of the action bar and the address the page's WebView last loaded.
     */
    private static void assertPage(WebViewActivity page, String title, String url) {
        assertEquals(title, Screens.actionBar(page).getCenterTxt().getText().toString());
        WebView view = find(page.findViewById(R.id.fb_wb), WebView.class);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }
}

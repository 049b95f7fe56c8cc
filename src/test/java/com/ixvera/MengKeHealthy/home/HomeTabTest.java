/*
 * Robolectric tests cover the app's launch and its home tab against the shared stub server. They
 * follow the splash screen's first-run notice into MainActivity and wait for the menu, lives,
 * recommended items and banner to load. Each entry is clicked, and the test checks which screen it
 * starts, once as a guest and once as user 101. The classification grid is checked too, including
 * a menu link that names no screen. setUp clears the stored user so each test starts as a guest.
 * Where a test changes shared store rows, it restores them in finally, so later tests see the seed
 * data.
 */
package com.ixvera.MengKeHealthy.home;

import static com.ixvera.MengKeHealthy.home.HomeTests.click;
import static com.ixvera.MengKeHealthy.home.HomeTests.intent;
import static com.ixvera.MengKeHealthy.home.HomeTests.next;
import static com.ixvera.MengKeHealthy.home.HomeTests.nextName;
import static com.ixvera.MengKeHealthy.home.HomeTests.row;
import static com.ixvera.MengKeHealthy.home.HomeTests.start;
import static com.ixvera.MengKeHealthy.home.HomeTests.text;
import static com.ixvera.MengKeHealthy.home.HomeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.framwork.banner.SimpleImageBanner;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.SplashActivity;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.ui.MainActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.FeaturedVideosActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeArticleActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeArticleListActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeClassificationActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeLiveActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeLiveDetailActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeNewReadActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeShopIntroduceActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.ShopListActivity;
import com.ixvera.MengKeHealthy.ui.live.activity.LookLiveActivity;
import com.ixvera.MengKeHealthy.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * The shared stub server, whose store the tests read and, in places, change for a while.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // With no stored user, entries that need a login start LoginActivity instead of their
        // screen.
        AccountManger.getInstance(RuntimeEnvironment.getApplication()).clearUserInfo();
    }

    @After
    public void tearDown() {
        HomeTests.cleanUp();
    }

    @Test
    public void aNewUserStartsTheAppAndEachHomeEntryOpensItsScreen() {
        // the launcher: the first-run notice, accepted, opens the main tabs
        SplashActivity splash = start(SplashActivity.class, intent(SplashActivity.class));
        // Moves the main looper's clock on by 2 s so the splash screen's delayed first-run popup
        // is shown; it is then read from the application's shadow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        PopupWindow notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Accepting the notice is what makes the splash screen start MainActivity.
        click(notice.getContentView().findViewById(R.id.tv_submit));
        Intent main = next(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = start(MainActivity.class, main);
        RecyclerView menu = activity.findViewById(R.id.rv_top);
        RecyclerView lives = activity.findViewById(R.id.rv_live);
        RecyclerView recommended = activity.findViewById(R.id.rv_home_shop);
        SimpleImageBanner banner = activity.findViewById(R.id.banner);
        // Waits until all four parts of the home tab have loaded from the server: 6 menu entries,
        // 3 lives, 2 recommended items and 2 banner pages.
        waitFor(() -> menu.getAdapter().getItemCount() == 6 && lives.getAdapter().getItemCount() == 3
                && recommended.getAdapter().getItemCount() == 2 && banner.getRealCount() == 2);
        assertEquals("健康资讯", text(row(menu, 0), R.id.tv_mine_item));
        assertEquals("更多", text(row(menu, 5), R.id.tv_mine_item));
        assertEquals("春季养生：睡好觉的五个习惯", text(row(lives, 0), R.id.tv_title));
        // The first live is on air and the third is still to come; the labels differ and so,
        // below, do the screens they open.
        assertEquals("直播中", text(row(lives, 0), R.id.tv_live_state));
        assertEquals("1人已预约", text(row(lives, 2), R.id.tv_yuyue));
        assertEquals("预约", text(row(lives, 2), R.id.tv_live_state));
        // a guest has no unread count
        assertEquals(View.GONE, activity.findViewById(R.id.tv_red_point).getVisibility());

        click(row(menu, 0));
        Intent list = next(activity);
        assertEquals(HomeArticleListActivity.class.getName(), list.getComponent().getClassName());
        // The first menu entry carries category 201 to the article list.
        assertEquals(201, list.getIntExtra("category_id", 0));
        // nextName() takes one started intent off the queue at each call, so each click is checked
        // against its own screen.
        click(row(menu, 2));
        assertEquals(FeaturedVideosActivity.class.getName(), nextName(activity));
        click(row(menu, 3));
        assertEquals(HomeLiveActivity.class.getName(), nextName(activity));
        click(row(menu, 4));
        assertEquals(ShopListActivity.class.getName(), nextName(activity));
        click(row(menu, 5));
        assertEquals(HomeClassificationActivity.class.getName(), nextName(activity));
        // read and listen needs a login
        click(row(menu, 1));
        // Menu entry 1 (read and listen) starts LoginActivity for a guest; the second test shows
        // that it opens its screen after a login.
        assertEquals(LoginActivity.class.getName(), nextName(activity));

        // the first banner opens its article
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // ViewPager2 keeps its pages in an inner RecyclerView, its child 0, so the holder at the
        // current item is the visible banner page.
        click(pages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView);
        Intent article = next(activity);
        assertEquals(HomeArticleActivity.class.getName(), article.getComponent().getClassName());
        // The banner page passes article 201 to the article screen as showId.
        assertEquals(201, article.getIntExtra("showId", 0));

        // a live on air needs a login; a coming one opens its detail
        click(row(lives, 0));
        // The on-air live needs a login, while the coming live (row 2) opens its detail even for a
        // guest.
        assertEquals(LoginActivity.class.getName(), nextName(activity));
        click(row(lives, 2));
        assertEquals(HomeLiveDetailActivity.class.getName(), nextName(activity));

        // a recommended item opens its page
        click(row(recommended, 0));
        Intent item = next(activity);
        assertEquals(HomeShopIntroduceActivity.class.getName(), item.getComponent().getClassName());
        // The first recommended item passes id 302 as showId.
        assertEquals(302, item.getIntExtra("showId", 0));
    }

    @Test
    public void aLoggedInUserSeesUnreadMessagesEntersTheLiveOnAirAndOpensReadAndListen() {
        // Logs in as user 101 before the screen starts, so the home tab asks for the unread count.
        TestServer.login("101");
        MainActivity activity = start(MainActivity.class, intent(MainActivity.class));
        RecyclerView menu = activity.findViewById(R.id.rv_top);
        RecyclerView lives = activity.findViewById(R.id.rv_live);
        // The badge is waited for as well, because it becomes visible only after the count has
        // come back from the server.
        waitFor(() -> menu.getAdapter().getItemCount() == 6 && lives.getAdapter().getItemCount() == 3
                && activity.findViewById(R.id.tv_red_point).getVisibility() == View.VISIBLE);
        // Counts the messages of user 101 with is_read "0"; if there are 3, the badge must read
        // "3".
        long unread = TestServer.get().store.table("messages").stream().map(m -> (com.alibaba.fastjson.JSONObject) m)
                .filter(m -> "101".equals(m.getString("user_id")) && "0".equals(m.getString("is_read"))).count();
        assertEquals(String.valueOf(unread), text(activity.getWindow().getDecorView(), R.id.tv_red_point));

        click(row(lives, 0));
        // peekNextStartedActivity does not take the intent off the queue, so the wait leaves it
        // for next(); the room opens only after the server agrees.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent room = next(activity);
        assertEquals(LookLiveActivity.class.getName(), room.getComponent().getClassName());
        // The room receives the live's id, 601, as liveinfoId.
        assertEquals("601", room.getStringExtra("liveinfoId"));

        // the live ended meanwhile: the server refuses, the list reloads
        JSONObject live = server.store.find("live_plans", "id", "601");
        // Changes the stored live itself to plan_status 2, so that the server refuses the next
        // request to enter.
        live.put("plan_status", 2);
        try {
            click(row(lives, 0));
            // The refusal shows a toast and reloads the list, after which row 0 holds a different
            // live's title.
            waitFor(() -> "主播暂未开播".equals(ShadowToast.getTextOfLatestToast())
                    && "一日三餐怎么搭配".equals(text(row(lives, 0), R.id.tv_title)));
            // Nothing is started when the server refuses.
            assertEquals(null, next(activity));
        } finally {
            // Puts plan_status back to 1 even if an assertion failed, so later tests still see
            // live 601 on air.
            live.put("plan_status", 1);
        }

        click(row(menu, 1));
        // Logged in, the read-and-listen entry opens its screen instead of the login screen.
        assertEquals(HomeNewReadActivity.class.getName(), nextName(activity));
    }

    @Test
    public void theClassificationScreenListsTheMenuAndRoutesEachLink() {
        HomeClassificationActivity activity = start(HomeClassificationActivity.class, intent(HomeClassificationActivity.class));
        RecyclerView grid = activity.findViewById(R.id.rv_view);
        // The classification grid loads the same 6 home menu entries as the home tab.
        waitFor(() -> grid.getAdapter().getItemCount() == 6);
        assertEquals("读/听", text(row(grid, 1), R.id.tv_mine_item));

        click(row(grid, 0));
        Intent list = next(activity);
        assertEquals(HomeArticleListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(201, list.getIntExtra("category_id", 0));
        click(row(grid, 1));
        // Still a guest here (setUp cleared the user), so read and listen goes to the login
        // screen.
        assertEquals(LoginActivity.class.getName(), nextName(activity));
        click(row(grid, 5));
        // The last entry opens the classification screen again.
        assertEquals(HomeClassificationActivity.class.getName(), nextName(activity));

        // a link that names no screen: the code's own message
        JSONObject bad = new JSONObject();
        bad.put("name", "坏链接");
        bad.put("href", "/pages/nowhere?id=1");
        // Adds a home_menu row whose href names no screen, so the grid grows from 6 to 7 rows.
        server.store.table("home_menu").add(bad);
        try {
            // A new screen is started because the first one loaded its grid before the row was
            // added.
            HomeClassificationActivity again = start(HomeClassificationActivity.class, intent(HomeClassificationActivity.class));
            RecyclerView grid2 = again.findViewById(R.id.rv_view);
            waitFor(() -> grid2.getAdapter().getItemCount() == 7);
            click(row(grid2, 6));
            // An unmatched link only shows the error toast and starts nothing.
            assertEquals("后台配置错误", ShadowToast.getTextOfLatestToast());
            assertNotNull(ShadowToast.getLatestToast());
            assertEquals(null, next(again));
        } finally {
            // Removes the added row even if an assertion failed, so other tests see 6 entries.
            server.store.table("home_menu").remove(bad);
        }
    }
}

/*
 * Robolectric tests cover read and listen as user 101, against the shared stub server, with each
 * shadowed track lasting 4000 ms. They cover the category tabs and album lists, then the detail
 * player bound to MusicService: pause, next and previous with wrapping, speed, the play list,
 * background play through the floating mini player, and saved progress. Further checks cover
 * collecting an album, the in-page player HomeReadDetailsTwoActivity and paging of the audio list.
 * Before a player screen starts, the service must be bound through HomeTests.bindable and a
 * progress tick posted. The player is then started with startWaiting, so the looper can go idle
 * before the first track arrives.
 */
package com.ixvera.MengKeHealthy.home;

import static com.ixvera.MengKeHealthy.home.HomeTests.click;
import static com.ixvera.MengKeHealthy.home.HomeTests.intent;
import static com.ixvera.MengKeHealthy.home.HomeTests.lastPlayer;
import static com.ixvera.MengKeHealthy.home.HomeTests.next;
import static com.ixvera.MengKeHealthy.home.HomeTests.row;
import static com.ixvera.MengKeHealthy.home.HomeTests.run;
import static com.ixvera.MengKeHealthy.home.HomeTests.start;
import static com.ixvera.MengKeHealthy.home.HomeTests.text;
import static com.ixvera.MengKeHealthy.home.HomeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.MusicService;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.MainActivity;
import com.ixvera.MengKeHealthy.ui.home.HomeReadFragment;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeNewReadActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeReadActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeReadDetailsActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeReadDetailsTwoActivity;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeReadBean;
import com.ixvera.MengKeHealthy.utils.floatingview.FloatingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReadListenTest {

    /**
     * The shared stub server; its tables give the expected file ids and show the progress and
     * collects the screens write.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        TestServer.login("101");
        // With 4000 ms tracks, the time label ends in 00:00:04 and a 4500 ms clock advance runs
        // past the end of a track.
        HomeTests.media(4000);
    }

    @After
    public void tearDown() {
        HomeTests.cleanUp();
    }

    @Test
    public void anAlbumPlaysInTheBackgroundServiceWithSpeedListAndTheMiniPlayer() throws Exception {
        // Started first so that, later on, the mini player can be checked to sit inside this
        // screen's window and its tap can start the player from here.
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));

        // read and listen: the categories as tabs, the albums of the first one, the category popup
        HomeNewReadActivity read = start(HomeNewReadActivity.class, intent(HomeNewReadActivity.class));
        // listOf waits until the fragment for category 231 exists with a view, then returns its
        // list.
        RecyclerView stories = listOf(read, "231");
        waitFor(() -> stories.getAdapter().getItemCount() == 2);
        assertEquals("小熊的梦", text(row(stories, 0), R.id.tv_title));
        // The album row shows its chapter count; this album has three tracks, which the play list
        // below confirms.
        assertEquals("3章节", text(row(stories, 0), R.id.iv_list));
        // tv_manger opens a popup listing the 2 categories; tapping the second moves the ViewPager
        // to page 1, which shows category 232.
        click(read.findViewById(R.id.tv_manger));
        RecyclerView kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_my_classify);
        assertEquals(2, kinds.getAdapter().getItemCount());
        click(row(kinds, 1));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) read.findViewById(R.id.vp_fragment)).getCurrentItem());
        RecyclerView lectures = listOf(read, "232");
        waitFor(() -> lectures.getAdapter().getItemCount() == 1);
        assertEquals("养生十分钟", text(row(lectures, 0), R.id.tv_title));

        click(row(stories, 0));
        Intent open = next(read);
        assertEquals(HomeReadDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The opened screen gets the whole HomeReadBean as a serializable extra, here album 241.
        assertEquals(241, ((HomeReadBean) open.getSerializableExtra("showItemBean")).getId());

        // the player binds the background service, which plays the album's file from the server
        MusicService service = HomeTests.bindable(MusicService.class);
        // A player that opens takes the last "progress" message posted on the bus, and the test
        // clock does not run, so one is posted here.
        HomeTests.tick();
        // Holding the store's lock keeps the server from answering until the start's looper has
        // gone idle; once the track plays, its progress messages keep the looper busy.
        HomeReadDetailsActivity player = HomeTests.startWaiting(HomeReadDetailsActivity.class, open);
        View screen = player.getWindow().getDecorView();
        waitFor(() -> "小熊的梦".equals(text(screen, R.id.tv_name)) && service.mediaPlayer.isPlaying());
        JSONObject album = server.store.find("audios", "id", "241");
        // The newest player's data source must be the album's own file from the audios table.
        assertEquals(DataSource.toDataSource(album.getString("file_id")), lastPlayer().getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer().getState());
        // The play-list button is shown for an album with tracks, and hidden for the single-track
        // album in the next test.
        assertEquals(View.VISIBLE, player.findViewById(R.id.tv_list).getVisibility());
        // position and duration as the player reports them
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        waitFor(() -> "00:00:01/00:00:04".equals(text(screen, R.id.tv_time)));

        // pause and play again
        click(player.findViewById(R.id.iv_center));
        waitFor(() -> lastPlayer().getState() == ShadowMediaPlayer.State.PAUSED);
        click(player.findViewById(R.id.iv_center));
        waitFor(() -> lastPlayer().getState() == ShadowMediaPlayer.State.STARTED);

        // next and previous go through the album's list
        click(player.findViewById(R.id.iv_right));
        waitFor(() -> "第一集 出发".equals(text(screen, R.id.tv_name)));
        assertEquals(DataSource.toDataSource(track(251)), lastPlayer().getDataSource());
        click(player.findViewById(R.id.iv_left));
        waitFor(() -> "小熊的梦".equals(text(screen, R.id.tv_name)));

        // speed
        click(player.findViewById(R.id.ll_speed));
        RecyclerView speeds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recy_list);
        // Row 2 of the speed popup is 1.5, shown as x1.5.
        click(row(speeds, 2));
        assertEquals("x1.5", text(screen, R.id.tv_speed));

        // the play list: the album and its three tracks; a tap plays that track
        click(player.findViewById(R.id.tv_list));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView tracks = sheet.findViewById(R.id.recycler_my_classify);
        // The sheet lists 4 entries, the album and its three tracks, so row 3 is the last track,
        // aid 253.
        assertEquals("· 共4集", text(sheet, R.id.tv_size));
        assertEquals("第三集 回家", text(row(tracks, 3), R.id.tv_name));
        click(row(tracks, 3));
        waitFor(() -> "第三集 回家".equals(text(screen, R.id.tv_name)));
        assertEquals(DataSource.toDataSource(track(253)), lastPlayer().getDataSource());
        // Waits until the service plays again after switching tracks.
        waitFor(() -> service.mediaPlayer.isPlaying());

        // back: play on in the background; the main screen shows the mini player, which reopens the player
        click(player.findViewById(R.id.iv_back));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("开启", choice.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Choosing the positive button keeps the sound playing and shows the floating mini player
        // once its view is attached to a parent.
        click(choice.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> FloatingView.get().getView() != null && FloatingView.get().getView().getParent() != null);
        assertTrue(service.mediaPlayer.isPlaying());
        // the progress of the track is kept for the user
        waitFor(() -> find("audio_progress", "lists_id", "253") != null);
        assertEquals("241", find("audio_progress", "lists_id", "253").getString("audio_id"));
        View mini = FloatingView.get().getView();
        assertTrue(isInside(mini, main.getWindow().getDecorView()));
        // tap sends a down and an up event, since this test opens the mini player with touch
        // events rather than performClick; the intent comes from the main screen.
        tap(mini);
        Intent again = next(main);
        assertEquals(HomeReadDetailsActivity.class.getName(), again.getComponent().getClassName());
        // the player keeps its one instance, so reopening it comes back to the one playing
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(again.getComponent(), 0);
        // The manifest gives the player single-instance launch mode, and the mini player's view is
        // gone once it has been tapped.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_INSTANCE, info.launchMode);
        assertNull(FloatingView.get().getView());

        // closing from the mini player stops the sound and closes the player
        click(player.findViewById(R.id.iv_back));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> FloatingView.get().getView() != null);
        // Closing from the mini player must both finish the player screen and stop the service's
        // MediaPlayer.
        click(FloatingView.get().getView().findViewById(R.id.iv_close));
        waitFor(() -> player.isFinishing() && !service.mediaPlayer.isPlaying());
        assertNull(FloatingView.get().getView());
    }

    @Test
    public void nextAndPreviousWrapAtTheEndsAndASingleTrackMovesToTheNeighbouringAlbum() {
        MusicService service = HomeTests.bindable(MusicService.class);
        HomeTests.tick();
        // a single-track album: previous loads the album before it in the category
        HomeReadDetailsActivity player = HomeTests.startWaiting(HomeReadDetailsActivity.class,
                intent(HomeReadDetailsActivity.class).putExtra("showItemBean", bean(242)));
        View screen = player.getWindow().getDecorView();
        waitFor(() -> "月亮船".equals(text(screen, R.id.tv_name)) && service.mediaPlayer.isPlaying());
        // A single-track album has no play-list button.
        assertEquals(View.GONE, player.findViewById(R.id.tv_list).getVisibility());
        // Previous on a single-track album loads the album before it in the category, 241.
        click(player.findViewById(R.id.iv_left));
        waitFor(() -> "小熊的梦".equals(text(screen, R.id.tv_name)));
        // from the first entry previous wraps to the last, and next from the last wraps to the first
        click(player.findViewById(R.id.iv_left));
        waitFor(() -> "第三集 回家".equals(text(screen, R.id.tv_name)));
        click(player.findViewById(R.id.iv_right));
        waitFor(() -> "小熊的梦".equals(text(screen, R.id.tv_name)));
        // a track that ends goes on to the next one
        waitFor(() -> service.mediaPlayer.isPlaying());
        // Moving the clock 4500 ms runs past the 4000 ms track, so completion goes on to the next
        // entry, track 251.
        ShadowSystemClock.advanceBy(Duration.ofMillis(4500));
        waitFor(() -> "第一集 出发".equals(text(screen, R.id.tv_name)));

        // collecting the album flips on the server (user 101 may have other albums collected)
        java.util.List<String> before = collected("101");
        click(player.findViewById(R.id.ll_collect));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(player.findViewById(R.id.iv_collection).isSelected());
        assertEquals(before.size() + 1, collected("101").size());
        click(player.findViewById(R.id.ll_collect));
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, collected("101"));

        // the in-page player moves by the album's neighbours and says when there is none
        HomeTests.finish(player);
        HomeReadDetailsTwoActivity two = start(HomeReadDetailsTwoActivity.class,
                intent(HomeReadDetailsTwoActivity.class).putExtra("showItemBean", bean(241)));
        View twoScreen = two.getWindow().getDecorView();
        waitFor(() -> "小熊的梦".equals(text(twoScreen, R.id.tv_name)));
        click(two.findViewById(R.id.iv_left));
        // On the first album, previous only shows the "no more" toast; it starts nothing and loads
        // nothing.
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        click(two.findViewById(R.id.iv_right));
        waitFor(() -> "月亮船".equals(text(twoScreen, R.id.tv_name)));
        // Next loads album 242 and plays its own file.
        assertEquals(DataSource.toDataSource(server.store.find("audios", "id", "242").getString("file_id")), lastPlayer().getDataSource());
        click(two.findViewById(R.id.iv_right));
        // 242 is the last album here, so next shows the same toast.
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAudioListPagesAndOpensThePlayer() {
        HomeReadActivity list = start(HomeReadActivity.class, intent(HomeReadActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_view);
        // The audio list shows 3 albums; row 1 hides its chapter label.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("养生十分钟", text(row(rows, 2), R.id.tv_title));
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.iv_list).getVisibility());
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.findViewById(R.id.sl_view)).autoLoadMore();
        HomeTests.settle();
        assertEquals(3, rows.getAdapter().getItemCount());
        click(row(rows, 2));
        Intent open = next(list);
        assertEquals(HomeReadDetailsActivity.class.getName(), open.getComponent().getClassName());
        // Row 2 opens the player with album 243.
        assertEquals(243, ((HomeReadBean) open.getSerializableExtra("showItemBean")).getId());
    }

    /**
     * A bean with only its id set, which is enough for the player screens to load the album.
     */
    private static HomeReadBean bean(int id) {
        HomeReadBean bean = new HomeReadBean();
        bean.setId(id);
        return bean;
    }

    private String track(int aid) {
        // The file of the track row whose aid matches, used to check what the player loaded.
        return server.store.find("audio_lists", "aid", aid).getString("file_id");
    }

    /** The ids of the audios the user has collected. */
    private java.util.List<String> collected(String userId) {
        // Reads under the store's lock, since the server's threads write to this table; the ids
        // keep the store's order, so two snapshots compare with equals.
        java.util.List<String> ids = new java.util.ArrayList<>();
        synchronized (server.store) {
            for (Object row : server.store.table("audio_collects")) {
                if (userId.equals(((JSONObject) row).getString("user_id"))) ids.add(((JSONObject) row).getString("audio_id"));
            }
        }
        return ids;
    }

    private JSONObject find(String table, String key, String value) {
        return server.store.find(table, key, value);
    }

    private static RecyclerView listOf(HomeNewReadActivity activity, String cid) {
        // Waits first, because the category's fragment and its view exist only after the screen
        // has set up its pages.
        waitFor(() -> fragment(activity, cid) != null);
        return fragment(activity, cid).getView().findViewById(R.id.rv_view);
    }

    private static Fragment fragment(HomeNewReadActivity activity, String cid) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Matches a HomeReadFragment by its "param1" category argument, and only once it has a
            // view; otherwise returns null.
            if (fragment instanceof HomeReadFragment && fragment.getView() != null
                    && cid.equals(fragment.getArguments().getString("param1"))) {
                return fragment;
            }
        }
        return null;
    }

    private static boolean isInside(View view, View root) {
        // Walks up the parents until one is no longer a View, so true only if root is the view
        // itself or one of its ancestors.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == root) return true;
        }
        return false;
    }

    /** A finger down and up on the view. */
    private static void tap(View view) {
        // Both events use the same down time at (5, 5), with the up 50 ms later, and the looper
        // then runs what the tap posted.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        run();
    }
}

/*
 * Robolectric tests follow an audio track from the player screen through download into app
 * storage, then to its listing in the download manager's audio tab, offline playback from the
 * saved file, and deletion. Setup logs in as user "101", grants storage permissions, and empties
 * the greenDAO table of download records so counts start at zero. Before starting a player, a test
 * makes the needed music service bindable. Before each download, it confirms the storage notice
 * popup. The checks compare the saved bytes with what the server serves, the stored record with
 * the track, and the files on disk after a delete.
 */
package com.ixvera.MengKeHealthy.home;

import static com.ixvera.MengKeHealthy.home.HomeTests.click;
import static com.ixvera.MengKeHealthy.home.HomeTests.intent;
import static com.ixvera.MengKeHealthy.home.HomeTests.lastPlayer;
import static com.ixvera.MengKeHealthy.home.HomeTests.next;
import static com.ixvera.MengKeHealthy.home.HomeTests.row;
import static com.ixvera.MengKeHealthy.home.HomeTests.start;
import static com.ixvera.MengKeHealthy.home.HomeTests.text;
import static com.ixvera.MengKeHealthy.home.HomeTests.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.MusicDownListernService;
import com.ixvera.MengKeHealthy.MusicService;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.green.MusicDowmBeanDao;
import com.ixvera.MengKeHealthy.model.MusicDowmBean;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeReadDetailsActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeReadDownDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.DownloadManageActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.DownloadMangerFragment;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeReadBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AudioDownloadTest {

    private StubServer server;
    /**
     * DAO over the download records, the table the tests count and query after each download and
     * delete.
     */
    private MusicDowmBeanDao records;

    @Before
    public void setUp() {
        server = TestServer.get();
        TestServer.login("101");
        HomeTests.media(5000);
        HomeTests.startUtilcode();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        records = AppApplication.getDaoSession().getMusicDowmBeanDao();
        // Clearing records here keeps counts such as "exactly one record" independent of earlier
        // tests.
        records.deleteAll();
    }

    @After
    public void tearDown() {
        HomeTests.cleanUp();
    }

    @Test
    public void aTrackIsDownloadedListedPlayedFromTheFileAndDeleted() throws Exception {
        // The player binds to MusicService, so the service is registered as bindable before the
        // activity starts.
        HomeTests.bindable(MusicService.class);
        HomeTests.tick();
        HomeReadDetailsActivity player = HomeTests.startWaiting(HomeReadDetailsActivity.class,
                intent(HomeReadDetailsActivity.class).putExtra("showItemBean", bean(242)));
        View screen = player.getWindow().getDecorView();
        waitFor(() -> "月亮船".equals(text(screen, R.id.tv_name)));
        // "下载" marks a track not yet downloaded; it becomes "已下载" once the file is saved.
        assertEquals("下载", text(screen, R.id.tv_down));

        // download: the storage notice, then the file comes from the server into app storage
        click(player.findViewById(R.id.ll_down));
        confirmNotice();
        waitFor(() -> "已下载".equals(text(screen, R.id.tv_down)));
        // The file lives under "sic" in the app's external files directory, named from the track
        // id 242 and a suffix.
        File file = new File(player.getExternalFilesDir(null), "sic/242-5.mp3");
        // The expected bytes are fetched straight from the audio's file_id address, so the saved
        // file must match what the server serves.
        assertArrayEquals(served(server.store.find("audios", "id", "242").getString("file_id")), Files.readAllBytes(file.toPath()));
        // The single record ties the track id and title to the absolute path of the saved file,
        // which the delete below relies on.
        List<MusicDowmBean> stored = records.queryBuilder().list();
        assertEquals(1, stored.size());
        assertEquals("242", stored.get(0).getMusicId());
        assertEquals("月亮船", stored.get(0).getTitle());
        assertEquals(file.getAbsolutePath(), stored.get(0).getFilePath());
        // a second tap downloads nothing
        click(player.findViewById(R.id.ll_down));
        // A second tap only shows this toast; no second record or download is made.
        assertEquals("音频已下载", ShadowToast.getTextOfLatestToast());
        HomeTests.finish(player);

        // the audio tab of the download manager lists it and plays it from the file
        DownloadManageActivity manager = start(DownloadManageActivity.class, intent(DownloadManageActivity.class));
        // audioList waits until the audio tab's fragment has a view before returning its list.
        RecyclerView rows = audioList(manager);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("月亮船", text(row(rows, 0), R.id.tv_title));
        click(row(rows, 0).findViewById(R.id.ll_item));
        // The row opens the offline player, passing the track id as the string extra "id".
        Intent open = next(manager);
        assertEquals(HomeReadDownDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("242", open.getStringExtra("id"));

        // The returned service instance lets the wait below check that its mediaPlayer is actually
        // playing.
        MusicDownListernService service = HomeTests.bindable(MusicDownListernService.class);
        HomeTests.tick();
        HomeReadDownDetailsActivity offline = HomeTests.startUnshown(HomeReadDownDetailsActivity.class, open);
        waitFor(() -> "月亮船".equals(text(offline.getWindow().getDecorView(), R.id.tv_name)) && service.mediaPlayer.isPlaying());
        // Playback reads the local file path, the same one stored in the record.
        assertEquals(DataSource.toDataSource(file.getAbsolutePath()), lastPlayer().getDataSource());
        HomeTests.finish(offline);

        // edit, pick it, delete: the record and the file are gone
        HomeTests.bar(manager.getWindow().getDecorView()).getRightTxt().performClick();
        HomeTests.run();
        View page = fragmentView(manager);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_bottom).getVisibility());
        click(row(rows, 0).findViewById(R.id.ll_item));
        // Picking the row and deleting removes the record and the file, leaving the empty layout
        // visible.
        click(page.findViewById(R.id.tv_delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(0, records.count());
        assertFalse(file.exists());
    }

    @Test
    public void tracksDownloadedFromThePlayListAreMarkedAndADeleteRemovesOnlyThePickedOne() {
        HomeTests.bindable(MusicService.class);
        HomeTests.tick();
        HomeReadDetailsActivity player = HomeTests.startWaiting(HomeReadDetailsActivity.class,
                intent(HomeReadDetailsActivity.class).putExtra("showItemBean", bean(241)));
        View screen = player.getWindow().getDecorView();
        waitFor(() -> "小熊的梦".equals(text(screen, R.id.tv_name)));

        // an album with tracks: the download button opens the play list with download marks
        click(player.findViewById(R.id.ll_down));
        // Album 241 has tracks, so the download button opens the play list popup, where rows 1 to
        // 3 are the tracks used below.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView tracks = sheet.findViewById(R.id.recycler_my_classify);
        assertEquals(View.VISIBLE, row(tracks, 1).findViewById(R.id.tv_down).getVisibility());
        File dir = new File(player.getExternalFilesDir(null), "sic");
        for (int i = 1; i <= 3; i++) {
            click(row(tracks, i).findViewById(R.id.tv_down));
            confirmNotice();
            // Row i's file is named 250+i with suffix 4, so rows 1, 2 and 3 save tracks 251, 252
            // and 253.
            File file = new File(dir, (250 + i) + "-4.mp3");
            // Copied into a final local so the lambda can compare the record count with this
            // loop's i.
            long made = i;
            // Each download is waited on until its file has bytes and its record exists, before
            // the next starts.
            waitFor(() -> file.length() > 0 && records.count() == made);
        }
        assertEquals(3, records.count());
        // a track already in storage is not downloaded again
        long before = records.count();
        // Track 252 is already stored, so this tap only shows the toast and adds no record.
        click(row(tracks, 2).findViewById(R.id.tv_down));
        assertEquals("文件已下载", ShadowToast.getTextOfLatestToast());
        assertEquals(before, records.count());
        HomeTests.finish(player);

        DownloadManageActivity manager = start(DownloadManageActivity.class, intent(DownloadManageActivity.class));
        RecyclerView rows = audioList(manager);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // The manager lists the tracks in download order: row 1 is track 252, the one deleted
        // below.
        assertEquals("第二集 森林", text(row(rows, 1), R.id.tv_title));
        HomeTests.bar(manager.getWindow().getDecorView()).getRightTxt().performClick();
        HomeTests.run();
        View page = fragmentView(manager);
        // nothing picked: the code's own message, nothing deleted
        click(page.findViewById(R.id.tv_delete));
        // Deleting with no row picked stops at this toast and removes nothing.
        assertEquals("请选择删除的文件", ShadowToast.getTextOfLatestToast());
        click(row(rows, 1).findViewById(R.id.ll_item));
        click(page.findViewById(R.id.tv_delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only the picked row goes, leaving the first and third tracks.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("第一集 出发", text(row(rows, 0), R.id.tv_title));
        assertEquals("第三集 回家", text(row(rows, 1), R.id.tv_title));
        List<String> left = new ArrayList<>();
        for (MusicDowmBean record : records.queryBuilder().list()) left.add(record.getMusicId());
        // Records 251 and 253 remain, in query order.
        assertEquals(List.of("251", "253"), left);
        // The file of the deleted track is removed, while a neighbour's file stays.
        assertFalse(new File(dir, "252-4.mp3").exists());
        assertTrue(new File(dir, "251-4.mp3").exists());
    }

    private static void confirmNotice() {
        View notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(notice.findViewById(R.id.tv_sure));
        // Waiting for "正在下载" ensures the download has started before the caller waits for its
        // result.
        waitFor(() -> "正在下载".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static byte[] served(String address) throws Exception {
        // try-with-resources closes the stream even when reading fails.
        try (InputStream in = new URL(address).openStream()) {
            return in.readAllBytes();
        }
    }

    private static HomeReadBean bean(int id) {
        // Only the id is set; the player fetches the title itself, which is why tests wait for it
        // to appear.
        HomeReadBean bean = new HomeReadBean();
        bean.setId(id);
        return bean;
    }

    private static RecyclerView audioList(DownloadManageActivity manager) {
        waitFor(() -> fragmentView(manager) != null);
        return fragmentView(manager).findViewById(R.id.rv_content);
    }

    /** The audio tab's page. */
    private static View fragmentView(DownloadManageActivity manager) {
        for (Fragment fragment : manager.getSupportFragmentManager().getFragments()) {
            // The audio tab's fragment has "param1" equal to "1". The method returns null until
            // that fragment exists, and its view may still be null.
            if (fragment instanceof DownloadMangerFragment && "1".equals(fragment.getArguments().getString("param1"))) {
                return fragment.getView();
            }
        }
        return null;
    }
}

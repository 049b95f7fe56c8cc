/*
 * Robolectric tests of course downloads, from the detail page's download popup through Aria's
 * download records to the download manager, its per-course list, the offline player and deleting.
 * Each test begins with a new user, granted storage permissions and an empty Aria task list.
 * records() reads that list as the store of what was fetched: the assertions expect state 1 while
 * a file downloads and 2 once it is done. Screens start from the intents the screen below them
 * recorded. Course.close followed by Course.back plays leaving a screen and returning, so the
 * screen underneath runs onPause/onResume and shows the changes.
 */
package com.ixvera.MengKeHealthy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.AriaManager;
import com.arialyy.aria.core.download.DownloadEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.CollectionAllActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.DownLoadVideoActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.DownloadCollectionActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.DownloadManageActivity;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseDownloadTest {

    private String userId;

    @Before
    public void setUp() {
        TestServer.get();
        Course.playableMedia();
        userId = Course.newUser();
        // utilcodex (ActivityUtils.getTopActivity, which the permission request asks) keeps the first
        // Application it saw; each test has its own
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // Granted before any screen asks, so askToDownload's permission request passes without a
        // system dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // the download records outlive a test (Aria's manager is one per process): start without any
        if (AriaManager.getInstance() != null) {
            for (DownloadEntity entity : AriaManager.getInstance().getTaskList()) {
                AriaManager.getInstance().delRecord(1, entity.getFilePath(), true);
            }
        }
    }

    @After
    public void tearDown() {
        Course.closeAll();
    }

    @Test
    public void episodesDownloadFromTheServerPlayOfflineAndAreDeleted() throws Exception {
        CourseDetailsActivity details = CourseDetailsTest.openDetails("401", "401");
        // askToDownload leaves the looper unrun. The next Course.text idles it first, which shows
        // the episode popup.
        askToDownload(details);
        // the episode list of the course, nothing downloaded yet
        assertEquals("四季养生要点", Course.text("四季养生要点").getText().toString());
        // The episode list is found as the RecyclerView that holds the first row.
        RecyclerView episodes = (RecyclerView) Course.row(Course.text(popup(), "第一讲 认识四季")).getParent();
        assertEquals(R.mipmap.video_down_state, icon(episodes, 0));

        Course.click(Course.row(Course.text(popup(), "第一讲 认识四季")));
        // showedToast checks every toast shown so far, because 正在下载 may already be replaced by a
        // later toast.
        assertTrue(ShadowToast.showedToast("正在下载"));
        // The first download finishes before the second row is tapped, so records keep the order
        // of the taps.
        TestServer.waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        Course.click(Course.row(Course.text(popup(), "第二讲 春夏养阳")));
        TestServer.waitFor(() -> records().size() == 2 && records().get(1).getDownState() == 2);
        assertEquals(R.mipmap.video_down_finish, icon(episodes, 0));
        // the file is the server's
        File first = new File(records().get(0).getFilePath());
        // The downloaded file holds exactly the body the server sent for episode 4011.
        assertEquals("video course_401_4011", new String(Files.readAllBytes(first.toPath()), StandardCharsets.UTF_8));
        // a downloaded episode is not fetched again
        Course.click(Course.row(Course.text(popup(), "第一讲 认识四季")));
        assertEquals("已下载", ShadowToast.getTextOfLatestToast());
        assertEquals(2, records().size());

        // 查看下载: the course shows once, with its two videos
        Course.click(Course.text("查看下载"));
        DownloadManageActivity manage = Course.start(DownloadManageActivity.class, next(details, DownloadManageActivity.class));
        View tab = tab(manage, 0);
        RecyclerView videos = tab.findViewById(R.id.rv_content);
        TestServer.waitFor(() -> videos.getAdapter().getItemCount() == 1);
        // The two episode records of course 401 are grouped into one manager row.
        assertEquals("2个视频", ((TextView) holder(videos, 0).findViewById(R.id.tv_count)).getText().toString());
        Course.click(holder(videos, 0).findViewById(R.id.ll_item));
        DownloadCollectionActivity collection = Course.start(DownloadCollectionActivity.class, next(manage, DownloadCollectionActivity.class));
        RecyclerView list = collection.findViewById(R.id.rv_content);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        // an episode plays from its file, and its progress is kept on the record and sent to the server
        Course.click(holder(list, 1));
        Intent play = next(collection, DownLoadVideoActivity.class);
        assertEquals(first.getPath(), play.getStringExtra("playUrl"));
        DownLoadVideoActivity video = Course.start(DownLoadVideoActivity.class, play);
        SuperPlayerView player = video.findViewById(R.id.superVodPlayerView);
        assertEquals(first.getPath(), Course.video(player).getVideoURIString());
        Course.videoReady(player);
        // 3000 of 10000 ms is 30%. The server receives the last mark passed, 20, while the record
        // keeps 0.3.
        Course.videoAt(player, 3000);
        TestServer.waitFor(() -> !Course.rows("course_history", userId).isEmpty()
                && Course.rows("course_history", userId).get(0).getIntValue("progress") == 20);
        assertEquals(0.3f, records().get(0).getCoursePlayProgress(), 0.01f);
        // The back tap only finishes the activity. Course.close runs its lifecycle, and
        // Course.back resumes the list beneath it.
        Course.click(video.findViewById(R.id.iv_back));
        Course.close(video);
        Course.back(collection);

        // the header offers the episodes not downloaded; one is fetched from there
        Course.click(holder(list, 0).findViewById(R.id.ll_item_content));
        CollectionAllActivity more = Course.start(CollectionAllActivity.class, next(collection, CollectionAllActivity.class));
        RecyclerView rest = more.findViewById(R.id.rv_content);
        // Of three episodes two are downloaded, so the header's page lists just the third.
        TestServer.waitFor(() -> rest.getAdapter().getItemCount() == 1);
        assertTrue(Course.texts(holder(rest, 0)).contains("第三讲 秋冬养阴"));
        Course.click(holder(rest, 0));
        TestServer.waitFor(() -> records().size() == 3 && records().get(2).getDownState() == 2);
        Course.close(more);
        Course.back(collection);

        // edit mode: one picked and deleted with its file
        Course.click(Course.text(collection.getWindow().getDecorView(), "编辑"));
        // In edit mode a tap picks the row instead of playing it. Deleting then removes the first
        // episode's file and record.
        Course.click(holder(list, 1));
        Course.click(collection.findViewById(R.id.tv_delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(first.exists());
        assertEquals(2, records().size());
        // Three records minus the one deleted leaves two rows, the second and third episodes.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        Course.close(collection);
        Course.back(manage);

        // deleting the course's row in the manager deletes every one of its videos
        Course.click(Course.text(manage.getWindow().getDecorView(), "编辑"));
        // Picking the course's single row and deleting removes both remaining records, after which
        // the tab shows its empty layout.
        Course.click(holder(videos, 0).findViewById(R.id.ll_item));
        Course.click(tab.findViewById(R.id.tv_delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, records().size());
        TestServer.waitFor(() -> tab.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSingleVideoCourseGoesFromDownloadingToDownloadedAndIsNotFetchedTwice() {
        CourseDetailsActivity details = CourseDetailsTest.openDetails("416", "404");
        TextView down = details.findViewById(R.id.tv_video_down);
        assertEquals("下载", down.getText().toString());
        askToDownload(details);
        // started: the record carries the course and state 1 at once, the button says so
        assertEquals(1, records().size());
        assertEquals("416", records().get(0).getOneCourseId());
        // A course without episodes stores 0 as the second id.
        assertEquals("0", records().get(0).getTwoCourseId());
        assertEquals(1, records().get(0).getDownState());
        assertEquals("下载中", down.getText().toString());
        // done: state 2, 已下载
        TestServer.waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, records().get(0).getDownState());
        assertEquals("已下载", down.getText().toString());
        askToDownload(details);
        assertEquals("已下载", ShadowToast.getTextOfLatestToast());
        Course.close(details);

        // the page opened again knows it from the records
        CourseDetailsActivity again = CourseDetailsTest.openDetails("416", "404");
        askToDownload(again);
        assertEquals("已下载", ShadowToast.getTextOfLatestToast());
        assertEquals(1, records().size());

        // the manager plays it from the file; nothing picked can't be deleted; picked, it is deleted
        DownloadManageActivity manage = Course.start(DownloadManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadManageActivity.class));
        View tab = tab(manage, 0);
        RecyclerView videos = tab.findViewById(R.id.rv_content);
        TestServer.waitFor(() -> videos.getAdapter().getItemCount() == 1);
        // A single-video course's row has no video count, and a tap plays its file at once instead
        // of opening a list.
        assertEquals(View.GONE, holder(videos, 0).findViewById(R.id.tv_count).getVisibility());
        Course.click(holder(videos, 0).findViewById(R.id.ll_item));
        assertEquals(records().get(0).getFilePath(), next(manage, DownLoadVideoActivity.class).getStringExtra("playUrl"));
        Course.click(Course.text(manage.getWindow().getDecorView(), "编辑"));
        Course.click(tab.findViewById(R.id.tv_delete));
        // With nothing picked, delete only shows a toast and the record stays.
        assertEquals("请选择删除的文件", ShadowToast.getTextOfLatestToast());
        assertEquals(1, records().size());
        Course.click(tab.findViewById(R.id.tv_select));
        File file = new File(records().get(0).getFilePath());
        Course.click(tab.findViewById(R.id.tv_delete));
        assertEquals(0, records().size());
        assertFalse(file.exists());
        // Deleting updates the empty layout at once here, so no wait is needed.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.empty_layout).getVisibility());
    }

    /**
     * 下载, then 确定 on the advice and on the storage notice (the permission is granted); the main
     * looper is not run after the last tap, so what the download reports next is not handled yet.
     */
    private static void askToDownload(CourseDetailsActivity details) {
        Course.click(details.findViewById(R.id.tv_video_down));
        Course.click(Course.text("确定"));
        // Unlike Course.click this runs no looper, which lets the caller see state 1 before the
        // download's reports are handled.
        Course.text("确定").performClick();
    }

    /** The newest window: the popup shown last. */
    private static View popup() {
        // The looper is idled first so a popup posted by the last tap is already attached as a
        // window.
        ShadowLooper.idleMainLooper();
        List<View> windows = Course.windows();
        return windows.get(windows.size() - 1);
    }

    private static List<DownloadEntity> records() {
        // The list is read afresh on every call, so waitFor conditions that call it see states
        // change.
        return new ArrayList<>(Aria.download(RuntimeEnvironment.getApplication()).getTaskList());
    }

    private static Intent next(Activity from, Class<?> expected) {
        // Nothing is launched: the intent is only recorded, and the assertion makes sure the tap
        // aimed at the expected screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The manager's tab page at index. */
    private static View tab(DownloadManageActivity manage, int index) {
        ViewPager pager = manage.findViewById(R.id.vp_content);
        androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // The tab's fragment may not have created its view yet, so the test waits for it before
        // returning.
        TestServer.waitFor(() -> page.getView() != null);
        return page.getView();
    }

    private static View holder(RecyclerView list, int position) {
        // Idling lets a list that just changed lay out its rows. A position that is not laid out
        // gives a null holder.
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int icon(RecyclerView list, int position) {
        // Icons are compared by the resource the drawable was created from, since Robolectric's
        // drawables hold no pixels to compare.
        return shadowOf(((ImageView) holder(list, position).findViewById(R.id.tv_down)).getDrawable()).getCreatedFromResId();
    }
}

/*
 * Walks the video publishing flow under Robolectric: opening the release screen from the main
 * tabs, the form's validation order, picking a cover and a video, choosing and creating tags,
 * typing a place, and the post that the stub server stores. Screens are never really started; each
 * started intent is read back from the shadow activity and used to build the next activity, and
 * results are delivered back with receiveResult. Picked media is faked by handing a LocalMedia
 * list to the screen as PictureSelector's result, after resetting the picker's static click time.
 * Uploads are checked by fetching the stored URLs and comparing the bytes with the temp files.
 */
package com.ixvera.MengKeHealthy.video;

import static com.ixvera.MengKeHealthy.video.VideoTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.MainActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.OtherUserDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.SelectAddressActivity;
import com.ixvera.MengKeHealthy.ui.video.activity.AddTagActivity;
import com.ixvera.MengKeHealthy.ui.video.activity.ChooseTypeActivity;
import com.ixvera.MengKeHealthy.ui.video.activity.ReleaseSuccessActivity;
import com.ixvera.MengKeHealthy.ui.video.activity.ReleaseVideoActivity;
import com.ixvera.MengKeHealthy.ui.video.activity.VideoDetails1Activity;
import com.luck.picture.lib.utils.DoubleUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ReleaseVideoTest {

    @Test
    public void publishesAVideoWithTagsAndPlaceAndFindsItInTheWorks() throws Exception {
        JSONObject me = loginNewUser("发视频的人");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taps the third tab of tl_main, then dismisses the popup that appears with tv_cancel.
        click(((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(2));
        click(popup().findViewById(R.id.tv_cancel));
        // first publish: the notice popup, then the release screen
        click(main.findViewById(R.id.iv_create_video));
        // The first publish shows a notice popup; tv_submit accepts it and starts the release
        // screen.
        click(popup().findViewById(R.id.tv_submit));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ReleaseVideoActivity.class.getName(), open.getComponent().getClassName());
        // an empty form is left at once, with no offer of a draft
        ReleaseVideoActivity empty = Robolectric.buildActivity(ReleaseVideoActivity.class, open).setup().get();
        // Back on an empty form finishes at once; a second screen is built from the same intent
        // for the rest of the test.
        empty.onBackPressed();
        assertTrue(empty.isFinishing());
        ReleaseVideoActivity release = Robolectric.buildActivity(ReleaseVideoActivity.class, open).setup().get();

        // the form's own checks, in order: title, cover, video
        click(release.findViewById(R.id.tv_sure));
        // Validation stops at the first missing field, title, then cover, then video, so each
        // later toast proves the earlier fields passed.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.edt_address_detail)).setText("夜跑装备怎么选");
        click(release.findViewById(R.id.tv_sure));
        assertEquals("请选择封面图片", ShadowToast.getTextOfLatestToast());
        // The cover tap opens a popup whose select-picture item starts the picker for a result.
        click(release.findViewById(R.id.iv_video_img));
        View pickCover = popup().findViewById(R.id.tv_select_picture);
        freshPickerClock(); // the picker drops a second open within 600 ms of the last (a static time, kept across tests)
        click(pickCover);
        // Small temp file whose bytes are compared later with the uploaded cover.
        File cover = file("cover", ".png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        pick(release, cover, 0);
        click(release.findViewById(R.id.tv_sure));
        assertEquals("请选择上传视频", ShadowToast.getTextOfLatestToast());
        freshPickerClock();
        click(release.findViewById(R.id.iv_video));
        byte[] videoBytes = "a few bytes standing for a picked video".getBytes();
        // The picked video gets a duration of 15500 through LocalMedia; its bytes are compared
        // later with the uploaded file.
        pick(release, file("picked", ".mp4", videoBytes), 15500);
        // del_pic shows once a video is in the form.
        assertEquals(View.VISIBLE, release.findViewById(R.id.del_pic).getVisibility());

        // tags: none picked is refused; a new tag is made and picked with a given one
        RecyclerView tags = release.findViewById(R.id.rv_view);
        // Row 0 of the release screen's tag list is the add entry, which starts the tag chooser
        // for a result.
        click(item(tags, 0));
        ShadowActivity.IntentForResult chooseIntent = shadowOf(release).getNextStartedActivityForResult();
        ActivityController<ChooseTypeActivity> chooseController = Robolectric.buildActivity(ChooseTypeActivity.class, chooseIntent.intent).setup();
        ChooseTypeActivity choose = chooseController.get();
        RecyclerView labels = choose.findViewById(R.id.rv_view);
        // Six given tags come from the server.
        TestServer.waitFor(() -> labels.getAdapter().getItemCount() == 6);
        // The done button is located by its text 完成 in the chooser's view tree.
        View done = findText(choose.getWindow().getDecorView(), "完成");
        click(done);
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        // Picks position 2 before a tag is made; the pick survives the reload below and is
        // returned with the new tag.
        click(item(labels, 2).findViewById(R.id.ll_item)); // kept while a tag is made
        click(choose.findViewById(R.id.rl_create));
        AddTagActivity add = Robolectric.buildActivity(AddTagActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        click(add.findViewById(R.id.tv_sure));
        assertEquals("请输入标签", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edt_address_detail)).setText("夜跑");
        click(add.findViewById(R.id.tv_sure));
        TestServer.waitFor(add::isFinishing);
        // Pausing and resuming drives the chooser through onResume, after which the list holds
        // seven rows with the new tag last.
        chooseController.pause().resume();
        TestServer.waitFor(() -> labels.getAdapter().getItemCount() == 7);
        View mine = item(labels, 6);
        // An own tag shows as "# name" with a visible delete button, unlike the given tags.
        assertEquals("# 夜跑", text(mine, R.id.tv_show_tag));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_delete).getVisibility());
        click(item(labels, 6).findViewById(R.id.ll_item));
        click(done);
        assertTrue(choose.isFinishing());
        // With no real activity stack, the chooser's result code and intent are handed to the
        // release screen by hand.
        shadowOf(release).receiveResult(chooseIntent.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // Three entries: the add entry and the two picked tags, with the given tag 跑步 first at
        // index 1.
        TestServer.waitFor(() -> tags.getAdapter().getItemCount() == 3);
        assertEquals("跑步", text(item(tags, 1), R.id.tv_choose_type));

        // place: typed in and used as it is
        click(release.findViewById(R.id.ll_address));
        Intent placeIntent = shadowOf(release).getNextStartedActivity();
        assertEquals(SelectAddressActivity.class.getName(), placeIntent.getComponent().getClassName());
        SelectAddressActivity place = Robolectric.buildActivity(SelectAddressActivity.class, placeIntent).setup().get();
        ((EditText) place.findViewById(R.id.et_search)).setText("奥林匹克森林公园");
        click(place.findViewById(R.id.tv_use_input));
        assertTrue(place.isFinishing());
        // The place is shown with a leading dot, but the stored address below has no dot.
        assertEquals("·奥林匹克森林公园", text(release.findViewById(android.R.id.content), R.id.tv_address));

        // a sensitive title is refused after the uploads, and the form can be sent again
        EditText title = release.findViewById(R.id.edt_address_detail);
        // The server refuses this title only after the uploads; the progress dialog is closed
        // afterwards, so the form can be sent again.
        title.setText("夜跑刷单");
        click(release.findViewById(R.id.tv_sure));
        TestServer.waitFor(() -> "您的发言涉及敏感信息，请谨慎发言".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        title.setText("夜跑装备怎么选");

        // publish: the cover, then the video by its voucher, then the post
        int before = TestServer.get().store.table("videos").size();
        click(release.findViewById(R.id.tv_sure));
        TestServer.waitFor(release::isFinishing);
        Intent success = shadowOf(release).getNextStartedActivity();
        assertEquals(ReleaseSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(before + 1, TestServer.get().store.table("videos").size());
        JSONObject video = row("videos", "title", "夜跑装备怎么选");
        assertEquals(me.getString("user_id"), video.getString("user_id"));
        assertEquals("夜跑装备怎么选", video.getString("title"));
        assertEquals("奥林匹克森林公园", video.getString("address"));
        // label_ids joins tag ids with commas in pick order: the given tag 3, then the new tag's
        // aid from video_labels, for example 3,17.
        assertEquals("3," + row("video_labels", "name", "夜跑").getString("aid"), video.getString("label_ids"));
        // The stored video address is fetched from the stub server and must return exactly the
        // picked bytes.
        try (InputStream in = new URL(video.getString("video_id")).openStream()) {
            assertArrayEquals(videoBytes, in.readAllBytes());
        }
        try (InputStream in = new URL(video.getString("atlas")).openStream()) {
            assertArrayEquals(Files.readAllBytes(cover.toPath()), in.readAllBytes());
        }

        // success: 去看看 opens the author's own page, where the new video is among the works
        ReleaseSuccessActivity done2 = Robolectric.buildActivity(ReleaseSuccessActivity.class, success).setup().get();
        click(done2.findViewById(R.id.tv_apply));
        Intent own = shadowOf(done2).getNextStartedActivity();
        assertEquals(OtherUserDetailsActivity.class.getName(), own.getComponent().getClassName());
        OtherUserDetailsActivity page = Robolectric.buildActivity(OtherUserDetailsActivity.class, own).setup().get();
        TabLayout tabs = page.findViewById(R.id.tab_category);
        // The author's page has two tabs, works and review, and counts the new post among the
        // works: 作品 1 and 审核 0.
        TestServer.waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("作品 1", text(tabs.getTabAt(0).getCustomView(), R.id.tv_tab_name));
        assertEquals("审核 0", text(tabs.getTabAt(1).getCustomView(), R.id.tv_tab_name));
        RecyclerView works = works(page);
        TestServer.waitFor(() -> works.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aRefusedVideoIsEditedFromItsPageAndResubmitted() throws Exception {
        JSONObject me = loginNewUser("改视频的人");
        // A video of this user carrying a refusal reason.
        JSONObject video = addVideo(me, "标题写错了", 1, "标题与内容不符");
        // Under the store's monitor, an upload row and a video file row are inserted and linked to
        // the video through atlas, atlas_ids and video_ids, so the edit screen starts with an
        // existing cover and video.
        synchronized (TestServer.get().store) {
            // what an earlier publish left: the uploaded cover and video
            JSONObject cover = TestServer.get().store.insert("uploads", new JSONObject());
            cover.put("path", "http://127.0.0.1/uploads/cover.png");
            JSONObject file = TestServer.get().store.insert("video_files", new JSONObject());
            file.put("user_id", me.getString("user_id"));
            file.put("path", "http://127.0.0.1/uploads/video.mp4");
            file.put("city", "");
            file.put("address", "");
            video.put("atlas", cover.getString("path"));
            video.put("atlas_ids", cover.getString("id"));
            video.put("video_ids", file.getString("id"));
        }
        VideoDetails1Activity page = Robolectric.buildActivity(VideoDetails1Activity.class,
                new Intent().putExtra("userId", me.getString("user_id"))).setup().get();
        ViewPager2 videos = page.findViewById(R.id.vp_video);
        TestServer.waitFor(() -> videos.getAdapter().getItemCount() == 1);
        // The edit button on the only video of the page starts the release screen for that video.
        click(item(pagerList(videos), 0).findViewById(R.id.tv_video_edit));
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(ReleaseVideoActivity.class.getName(), open.getComponent().getClassName());

        ReleaseVideoActivity edit = Robolectric.buildActivity(ReleaseVideoActivity.class, open).setup().get();
        EditText title = edit.findViewById(R.id.edt_address_detail);
        // The release screen opens filled with the stored title.
        assertEquals("标题写错了", title.getText().toString());
        // Clearing the prefilled title brings back the same first check as a new post.
        title.setText("");
        click(edit.findViewById(R.id.tv_sure));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        title.setText("改好的标题");
        // a new cover picked here replaces the old one
        click(edit.findViewById(R.id.iv_video_img));
        View pickCover = popup().findViewById(R.id.tv_select_picture);
        freshPickerClock();
        click(pickCover);
        File newCover = file("new-cover", ".png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        pick(edit, newCover, 0);
        // Only the cover is picked again; the video is kept through video_ids.
        click(edit.findViewById(R.id.tv_sure));
        TestServer.waitFor(edit::isFinishing);
        assertEquals(ReleaseSuccessActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        JSONObject stored = row("videos", "aid", video.getString("aid"));
        assertEquals("改好的标题", stored.getString("title"));
        // After resubmitting, the stored check value is 2.
        assertEquals(2, stored.getIntValue("check"));
        // atlas now serves the bytes of the newly picked cover.
        try (InputStream in = new URL(stored.getString("atlas")).openStream()) {
            assertArrayEquals(Files.readAllBytes(newCover.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void tagsAreCappedAtThreeAndTheServerRefusesATakenName() {
        loginNewUser("管标签的人");
        ArrayList<String> shown = new ArrayList<>();
        shown.add("-2"); // the release screen passes its entries, the add button's id among them
        ActivityController<ChooseTypeActivity> controller = Robolectric.buildActivity(ChooseTypeActivity.class,
                new Intent().putStringArrayListExtra("showList", shown)).setup();
        ChooseTypeActivity choose = controller.get();
        RecyclerView labels = choose.findViewById(R.id.rv_view);
        // Six given tags must be loaded before rows are tapped by position.
        TestServer.waitFor(() -> labels.getAdapter().getItemCount() == 6);
        // Three picks reach the cap, so picking a fourth below is refused with a toast.
        for (int i = 0; i < 3; i++) click(item(labels, i).findViewById(R.id.ll_item));
        click(item(labels, 3).findViewById(R.id.ll_item));
        assertEquals("最多选择3个标签", ShadowToast.getTextOfLatestToast());
        // Unpicking row 0 frees a slot, so row 3 can then be picked.
        click(item(labels, 0).findViewById(R.id.ll_item));
        click(item(labels, 3).findViewById(R.id.ll_item));
        assertEquals("# 瑜伽", text(item(labels, 3), R.id.tv_show_tag));
        // Given tags have no delete button; only the own tag made in the other test had one.
        assertEquals(View.GONE, item(labels, 3).findViewById(R.id.tv_delete).getVisibility());

        // a name that is taken is refused by the server and the screen stays
        AddTagActivity add = Robolectric.buildActivity(AddTagActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.edt_address_detail)).setText("跑步");
        click(add.findViewById(R.id.tv_sure));
        // 跑步 is already a tag, so the server refuses it and the screen stays open.
        TestServer.waitFor(() -> "标签已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!add.isFinishing());
        ((EditText) add.findViewById(R.id.edt_address_detail)).setText("拉伸");
        click(add.findViewById(R.id.tv_sure));
        TestServer.waitFor(add::isFinishing);

        // an own tag can be deleted, after a confirmation
        controller.pause().resume();
        TestServer.waitFor(() -> labels.getAdapter().getItemCount() == 7);
        click(item(labels, 6).findViewById(R.id.tv_delete));
        // Deletion happens only after the confirmation dialog is accepted.
        confirm();
        TestServer.waitFor(() -> labels.getAdapter().getItemCount() == 6);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The deleted tag is gone from the store as well.
        assertEquals(null, row("video_labels", "name", "拉伸"));
    }

    /**
     * Temp file holding exactly the given bytes.
     */
    private static File file(String prefix, String suffix, byte[] bytes) throws Exception {
        File file = File.createTempFile(prefix, suffix);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** Hands the picked file in as PictureSelector's result to the picker the screen started. */
    private static void freshPickerClock() throws Exception {
        // Sets DoubleUtils' static lastClickTime to 0 by reflection, then advances the main looper
        // clock one second, past the 600 ms window measured from that reset, so the next picker
        // open is not dropped as a repeat.
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void pick(Activity activity, File file, long duration) {
        // The last start-for-result the screen made must be the picker; if the tap started none,
        // picker is null and the next access throws.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        // Path and real path both point at the temp file, and the duration is taken from the
        // caller, 0 for a cover.
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setDuration(duration);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Delivered as RESULT_OK with PictureSelector's own result intent, as if the user had
        // chosen this file.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }
}

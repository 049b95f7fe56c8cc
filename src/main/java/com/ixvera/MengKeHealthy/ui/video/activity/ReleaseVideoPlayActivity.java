/*
 * Plays a single video whose address arrives in the "videoUrl" intent extra, and when tv_sure is
 * tapped takes a snapshot of the current frame, writes it as a JPEG and returns the file path to
 * the caller. The snapshot arrives asynchronously; only after it is saved does the activity set
 * result 103 with a "path" extra and finish. save is the shared step that turns a Bitmap into a
 * file under DCIM/tempFolder, returning null on failure. A separate static helper extracts a frame
 * near 1 ms into a video through MediaMetadataRetriever. Playback is paused in onStop and the
 * player reset in onDestroy.
 */
package com.ixvera.MengKeHealthy.ui.video.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.rtmp.TXLivePlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReleaseVideoPlayActivity extends BaseTitleActivity {


    /**
     * Read in initViewsAndEvents from getIntent(), not in getIntentData; null when the extra is
     * missing.
     */
    private String mVideoUrl;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.superVodPlayerView)
    SuperPlayerView superVodPlayerView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_release_video_play;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        mVideoUrl = getIntent().getStringExtra("videoUrl");
        // Back and bottom controls of the player view are hidden, so tv_sure is the screen's own
        // action.
        superVodPlayerView.showOrHideBackBtn(false);
        superVodPlayerView.showOrHideBottomBtn(false);
        SuperPlayerModel playerModel = new SuperPlayerModel();
        List<SuperPlayerModel.SuperPlayerURL> multiVideoURLs = new ArrayList<>();
        // The one address is passed as both constructor arguments, giving a single-entry URL list.
        multiVideoURLs.add(new SuperPlayerModel.SuperPlayerURL(mVideoUrl, mVideoUrl));
        //视频地址
        playerModel.multiURLs = multiVideoURLs;
        //开始播放
        superVodPlayerView.playWithModel(playerModel);
    }

    @OnClick(R.id.tv_sure)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // snapshot returns at once; the result comes later through onSnapshot, which may
                // deliver a null bitmap.
                superVodPlayerView.getSuperPlayer().snapshot(new TXLivePlayer.ITXSnapshotListener() {
                    @Override
                    public void onSnapshot(Bitmap bmp) {
                        //获取截图
                        if (bmp != null) {
                            // save returns null when the file cannot be written; that is reported
                            // as a failed snapshot.
                            String path = save(bmp);
                            if (path == null) {
                                toast("截图失败");
                                return;
                            }
                            Intent intent = new Intent();
                            intent.putExtra("path", path);
                            // Callers must read the extra "path" together with result code 103.
                            setResult(103, intent);
                            finish();
                        } else {
                            toast("截图失败");
                        }
                    }
                });
                break;
        }
    }

    /**
     * 获取视频中1毫秒处的帧
     *
     * @param videoPath 视频地址
     * @return 该帧的Bitmap
     */
    public static Bitmap reVideoFrameFromVideo(String videoPath) throws Throwable {
        // getFrameAtTime takes microseconds, so 1000 means 1 ms; OPTION_CLOSEST returns the frame
        // nearest that time rather than the nearest sync frame.
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();
            // From API 14 the overload taking a header map is used, here with an empty map.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                mmr.setDataSource(videoPath, new HashMap<String, String>());
            else
                mmr.setDataSource(videoPath);
            return mmr.getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure is rethrown as a plain Throwable carrying the original message, so
            // callers must catch Throwable.
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + ex.getMessage());
        } finally {
            // Runs on success and failure alike so the retriever's native resources are freed.
            if (mmr != null) {
                mmr.release();
            }
        }
    }

    public static String save(Bitmap bmp) {
        // Directory is external storage root, then DCIM, then tempFolder; the mkdirs result is not
        // checked, and a missing directory surfaces as FileNotFoundException below.
        File appDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "tempFolder");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // Name is "temp" plus the current millisecond count; two saves in the same millisecond
        // write the same file.
        String fileName = "temp" + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // Quality 100 on a 0 to 100 scale; the try-with-resources closes the stream after
                // the flush.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
            // Converts the file to a file URI and returns only its path part.
            return Uri.fromFile(file).getPath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached on any I/O failure; the snapshot callback treats null as a failed snapshot.
        return null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Null check covers the case where binding did not happen before the activity stopped.
        if (superVodPlayerView != null) {
            superVodPlayerView.onPause();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (superVodPlayerView != null) {
            // Called after super.onDestroy, so the player is reset last.
            superVodPlayerView.resetPlayer();
        }
    }

    @Override
    protected String getActionBarTitle() {
        return "视频";
    }
}

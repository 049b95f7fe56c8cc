/*
 * Download manager screen with a video tab and an audio tab. Each tab is a DownloadMangerFragment,
 * created with the argument "0" or "1". Tapping the title bar's right text flips isShowSelect,
 * relabels the button and posts the string "adapter" on the default EventBus. The button is hidden
 * when the selected tab's adapter is empty. At start-up it is hidden when no Aria task has a path
 * without ".mp3". The class is registered with Aria and implements its task listener with empty
 * callbacks. downVideoUrl creates a download into the app's external files directory.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.HomeTabViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadManageActivity extends BaseTitleActivity implements DownloadTaskListener {

    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Titles follow the order of mFragmentList: index 0 is 视频 with argument "0", and index 1 is 音频
     * with argument "1".
     */
    private static final String[] titles = new String[]{"视频", "音频"};
    private long mCurTaskId;//当前视频
    /**
     * Course id and URL of the last download started by downVideoUrl.
     */
    private String mCurVideoAid;
    private String mCurVideoUrl;
    private String downloadPath;
    /**
     * Public flags, readable and writable from outside this class. setView relabels the button
     * from isShowSelect.
     */
    public boolean isAllSelect;
    public boolean isShowSelect;

    private List<DownloadEntity> mAllDownList = new ArrayList<>();

    @Override
    protected String getActionBarTitle() {
        return "下载管理";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_download_manage;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        Aria.download(this).register();
        initClick();
        List<String> mTitleList = Arrays.asList(titles);
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(DownloadMangerFragment.newInstance("0"));
        mFragmentList.add(DownloadMangerFragment.newInstance("1"));
        HomeTabViewPagerAdapter mTabViewPagerAdapter = new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        vpContent.setAdapter(mTabViewPagerAdapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the selected fragment's mAdapter directly, so the fragment's adapter must
                // already exist when a page is selected.
                DownloadMangerFragment downloadMangerFragment = (DownloadMangerFragment) mFragmentList.get(position);
                actionBar.getRightTxt().setVisibility(downloadMangerFragment.mAdapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        xTablayout.setupWithViewPager(vpContent);
        vpContent.setCurrentItem(0);
        // A null task list is replaced by an empty one, so the loop below sees zero items.
        mAllDownList = Aria.download(this).getTaskList();
        if (mAllDownList == null) {
            mAllDownList = new ArrayList<>();
        }
        List<DownloadEntity> mVideoList = new ArrayList<>();
        for (int i = 0; i < mAllDownList.size(); i++) {
            // Any path without ".mp3" counts as video: "a.mp4" counts, "b.mp3" does not. The
            // button's start-up visibility follows this count because tab 0, the video tab, is
            // shown first.
            if (!mAllDownList.get(i).getFilePath().contains(".mp3")) {
                mVideoList.add(mAllDownList.get(i));
            }
        }
        actionBar.getRightTxt().setVisibility(mVideoList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onTaskResume(DownloadTask task) {

    }

    @Override
    public void onTaskStart(DownloadTask task) {

    }

    @Override
    public void onTaskRunning(DownloadTask task) {

    }

    @Override
    public void onTaskStop(DownloadTask task) {

    }

    @Override
    public void onTaskCancel(DownloadTask task) {

    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {

    }

    @Override
    public void onTaskComplete(DownloadTask task) {

    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {

    }


    private void downVideoUrl(String videoUrl, String oneCourseId) {
        this.mCurVideoUrl = videoUrl;
        this.mCurVideoAid = oneCourseId;
        // The course part is appended to the directory path with no separator in between: a
        // directory "/x/files" and course 7 give "/x/filescourse_7".
        downloadPath = getExternalFilesDir(null).getPath() + "course_" + oneCourseId;
        // create() returns the new task's id, which is stored as the current task.
        mCurTaskId = Aria.download(this)
                .load(mCurVideoUrl)     //读取下载地址
                .setFilePath(downloadPath) //设置文件保存的完整路径
                .create();   //创建并启动下载
    }

    @Override
    public void onPre(DownloadTask task) {
    }

    @Override
    public void onTaskPre(DownloadTask task) {
    }

    @Override
    public void onWait(DownloadTask task) {

    }

    private void initClick() {
        actionBar.setRightText("编辑");
        actionBar.getRightTxt().setOnClickListener(v -> {
            // Each tap flips edit mode and relabels the button, then posts "adapter" to the
            // subscribers of String events on the default EventBus.
            isShowSelect = !isShowSelect;
            actionBar.setRightText(isShowSelect ? "完成" : "编辑");
            EventBus.getDefault().post("adapter");
        });
    }

    /**
     * Resets the button label from the current value of isShowSelect, for callers that change the
     * flag directly.
     */
    public void setView() {
        actionBar.setRightText(isShowSelect ? "完成" : "编辑");
    }

}

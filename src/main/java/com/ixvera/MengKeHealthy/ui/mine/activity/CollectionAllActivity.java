/*
 * Lists the lessons of one course that are not yet downloaded and starts an Aria download when a
 * lesson is tapped. When the download is created it writes the course id, lesson id, thumbnail,
 * title and state into the download entity. When the tapped URL finishes, it marks the entity done
 * and reloads the list, so that lesson drops out. mCurVideoUrl, mCurVideoAid and mCurTaskId link
 * the latest tap to downContent and the completion callback.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseDetailsBean;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseDetailsListBean;
import com.ixvera.MengKeHealthy.ui.mine.adapter.DownloadAllAdapter;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectionAllActivity extends BaseTitleActivity implements DownloadTaskListener {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    private DownloadAllAdapter mAdapter;
    /**
     * Course id from the intent. It builds the download path, filters saved tasks and is the
     * course_id request parameter.
     */
    private String mItemId;
    private List<DownloadEntity> mAllDownList = new ArrayList<>();
    /**
     * Task id returned by Aria's create(); downContent uses it to fetch the entity to annotate.
     */
    public long mCurTaskId;//当前下载id
    /**
     * Only the latest tap is kept, and onTaskComplete acts only on a task whose key equals this
     * URL.
     */
    private String mCurVideoUrl;
    private String mCurVideoAid;
    public String downloadPath;//下载的视频的存放路径

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_download_all;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Registers this activity with Aria so the DownloadTaskListener callbacks below are
        // delivered to it.
        Aria.download(this).register();
        // The saved task list is read here and again when a download completes; reloads of the
        // lessons filter against it.
        mAllDownList = Aria.download(this).getTaskList();
        // Read from getIntent() rather than the getIntentData parameter. It is null if the extra
        // is absent.
        mItemId = getIntent().getStringExtra("itemId");
        initAdapter();
        articleDetails();
    }

    private void initAdapter() {
        mAdapter = new DownloadAllAdapter();
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        rvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseDetailsListBean ps = mAdapter.getItem(position);
            // State 2 is set by downContent(2) on completion, so a finished lesson still shown
            // before the reload only gets a toast.
            if (mAdapter.getData().get(position).getDownState() == 2) {
                ToastUtil.show(mActivity, "已下载");
                return;
            }
            // The lesson's file_id serves as the download URL, and its aid identifies the row and
            // the entity.
            downVideoUrl(ps.getFile_id(), ps.getAid().toString());

        });
    }

    //下载
    private void downVideoUrl(String url, String aid) {
        mCurVideoUrl = url;
        mCurVideoAid = aid;
        toast("正在下载");
        // For example, itemId "7" and aid "42" give <app external files dir>/course_7_42.
        downloadPath = getExternalFilesDir(null).getPath() + "/course_" + mItemId + "_" + aid;
        mCurTaskId = Aria.download(this).load(mCurVideoUrl).setFilePath(downloadPath).create();
        // State 1 is stored as soon as the task exists, so the entity carries course metadata even
        // before the download finishes.
        downContent(1);
    }

    //创建数据库更新
    private void downContent(int iState) {
        if (mAdapter.getData().size() > 0) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                CourseDetailsListBean ps = mAdapter.getData().get(i);
                if (mCurVideoAid.equals(ps.getAid() + "")) {
                    mAdapter.getData().get(i).setDownState(iState);
                    DownloadEntity entity = Aria.download(this).getDownloadEntity(mCurTaskId);
                    entity.setOneCourseId(mItemId + "");
                    entity.setTwoCourseId(ps.getAid() + "");
                    entity.setCourseThumb(ps.getThumb());
                    entity.setCourseTitle(ps.getList_title());
                    entity.setDownState(iState);
                    entity.setCoursePlayProgress(0);
                    entity.update();
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Despite its name, this keeps only the entities whose oneCourseId equals mItemId and merges
     * nothing. Appending "" turns a null into "null", so a null course id compares as text rather
     * than throwing.
     */
    private List<DownloadEntity> mergeList(List<DownloadEntity> list) {
        List<DownloadEntity> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if ((list.get(i).getOneCourseId() + "").equals(mItemId + "")) {
                list1.add(list.get(i));
            }
        }
        return list1;
    }

    /**
     * Loads the course and sets its title as the action bar title. It collects the saved task
     * entities for this course, then keeps only the lessons whose aid equals no entity's
     * twoCourseId. Each kept lesson is reset to state 0, and the result replaces the adapter's
     * data. An unparseable response leaves the list untouched.
     */
    private void articleDetails() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/6229949176d25"))
                .addParam("course_id", mItemId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        CourseDetailsBean mInfo = JSONUtils.jsonString2Bean(data, CourseDetailsBean.class);
                        if (mInfo == null) {
                            return;
                        }
                        setActionBarTitle(mInfo.getTitle());
                        List<DownloadEntity> list = mergeList(mAllDownList);
                        List<CourseDetailsListBean> listBeans = new ArrayList<>();
                        for (int j = 0; j < mInfo.getLists().size(); j++) {
                            int is = 0;
                            CourseDetailsListBean s = mInfo.getLists().get(j);
                            for (int i = 0; i < list.size(); i++) {
                                Log.e("================", "" + s.toString());
                                Log.e("================", list.get(i).getTwoCourseId());
                                // twoCourseId was stored as aid + "", so String.valueOf yields the
                                // same text, e.g. aid 42 gives "42", which matches and hides the
                                // lesson.
                                if (String.valueOf(s.getAid()).equals(list.get(i).getTwoCourseId())) {
                                    is = 1;
                                }
                            }
                            // is stays 0 only when no saved entity matched, so every shown lesson
                            // is one without a saved task.
                            if (is == 0) {
                                s.setDownState(0);
                                listBeans.add(s);
                            }
                        }
                        // setNewInstance replaces the whole list instead of appending.
                        mAdapter.setNewInstance(listBeans);

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });

    }

    //下载完成
    @Override
    public void onTaskComplete(DownloadTask task) {
        // Tasks whose key differs from the most recently tapped URL are ignored.
        if (task.getKey().equals(mCurVideoUrl)) {
            Log.e("Network request", mCurTaskId + "taskComplete: " + task.getDownloadEntity().toString());
            // Writes state 2 to the row and the entity first, then re-reads the task list. That
            // way the reload below sees the completed entity and leaves that lesson out.
            downContent(2);
            toast("下载完成");
            mAllDownList = Aria.download(this).getTaskList();
            articleDetails();
        }
    }

    @Override
    public void onPre(DownloadTask task) {

    }

    @Override
    public void onTaskPre(DownloadTask task) {

    }

    @Override
    public void onTaskStart(DownloadTask task) {

    }

    @Override
    public void onTaskResume(DownloadTask task) {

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
    public void onTaskRunning(DownloadTask task) {

    }

    @Override
    public void onWait(DownloadTask task) {

    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {

    }

    @Override
    protected String getActionBarTitle() {
        // Placeholder title shown until articleDetails sets the course title.
        return "晒能健康手册合集";
    }


}

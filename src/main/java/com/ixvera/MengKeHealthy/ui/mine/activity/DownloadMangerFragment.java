/*
 * Lists downloaded items in one tab of DownloadManageActivity. With argument "1" it builds entries
 * from audio records in the greenDAO table; otherwise it takes the non-.mp3 tasks from Aria and
 * merges them by course id. initContent rebuilds the list on start, on resume, on pull-to-refresh
 * and after a delete. The parent activity's isShowSelect and isAllSelect flags are shared state:
 * item taps, the "adapter" event and the select-all button all read or write them and keep the
 * select-all icon in step.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.MusicDownEvent;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.green.MusicDowmBeanDao;
import com.ixvera.MengKeHealthy.model.MusicDowmBean;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeReadDownDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.DownloadManageAdapter;
import com.example.framwork.utils.LogPlus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DownloadMangerFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the tab argument and initViewsAndEvents reads it
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * "1" selects the audio tab and any other value the video tab; initContent calls equals on it,
     * so it must be set before the first load.
     */
    private String mParam1;
    public DownloadManageAdapter mAdapter;
    /**
     * Parent activity, cast in initViewsAndEvents; the fragment reads and writes its selection
     * flags directly, so it must be a DownloadManageActivity.
     */
    public DownloadManageActivity activity;

    /**
     * Raw Aria task list kept unmerged, so deleting a merged course can still find every task that
     * belongs to it.
     */
    private List<DownloadEntity> mAllDownList = new ArrayList<>();

    /**
     * Assigned in initContent; the delete handler uses it to remove audio rows by the ids
     * collected from courseCount.
     */
    public MusicDowmBeanDao userDao;

    public DownloadMangerFragment() {
        // Required empty public constructor
    }

    public static DownloadMangerFragment newInstance(String param1) {
        DownloadMangerFragment fragment = new DownloadMangerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // Must run before initContent and the click handlers, which dereference activity.
        activity = (DownloadManageActivity) getActivity();

        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);

        }
        //注册下载监听
        Aria.download(this).register();
        mAdapter = new DownloadManageAdapter();
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        rvContent.setAdapter(mAdapter);
        initAdapter();
        initContent();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so downloads finished or removed on other screens show up when
        // the tab becomes visible again.
        initContent();
    }

    private void initAdapter() {
        // Both ids are child views of each row; position indexes the adapter's current list, which
        // initContent replaces on each reload.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DownloadEntity bean = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_down:
                    // Completed tasks skip the state switch; every state case below only breaks,
                    // so this button triggers no action in this handler.
                    if (bean.getDownState() != DownloadEntity.STATE_COMPLETE) {

                        switch (bean.getDownState()) {
                            case DownloadEntity.STATE_CANCEL:
                                break;
                            case DownloadEntity.STATE_FAIL:
                            case DownloadEntity.STATE_STOP:
                                break;
                            case DownloadEntity.STATE_RUNNING:
                                break;
                            case DownloadEntity.STATE_PRE:
                            case DownloadEntity.STATE_POST_PRE:
                            case DownloadEntity.STATE_WAIT:
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case R.id.ll_item:
                    // In select mode a tap toggles the row and recounts the rows. For example, 3
                    // rows with 2 selected gives num 2 and allNum 3, so isAllSelect becomes false.
                    // With 3 of 3 selected it becomes true.
                    if (activity.isShowSelect) {
                        bean.setSelect(!bean.isSelect());
                        mAdapter.notifyDataSetChanged();
                        int num = 0;
                        int allNum = 0;
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (mAdapter.getData().get(i).isSelect()) {
                                num++;
                            }
                            allNum++;
                        }
                        if (num != allNum) {
                            activity.isAllSelect = false;
                        }else{
                            activity.isAllSelect = true;
                        }

                        setDrawableLeft(activity.isAllSelect ? R.mipmap.login_check : R.mipmap.login_no_check, tvSelect);

                    } else {
                        Bundle bundle=new Bundle();
                        // Audio entries open the read-detail screen and receive the whole list
                        // over EventBus. The cast needs the adapter's list to be an ArrayList; the
                        // lists initContent passes in are ArrayLists.
                        if (bean.getFilePath().contains(".mp3")){
                            List<DownloadEntity> data = mAdapter.getData();
                            ArrayList<DownloadEntity> strings = (ArrayList<DownloadEntity>) data;
                            bundle.putString("id",bean.getOneCourseId());
                            openActivity(HomeReadDownDetailsActivity.class, bundle);
                            EventBus.getDefault().post(new MusicDownEvent(strings,bean.getOneCourseId()));

                        }else if (bean.getCourseCount() > 1){
                            bundle.putString("oneCourseId",""+bean.getOneCourseId());
                            bundle.putString("oneCourseTitle",bean.getCourseTitle());
                            openActivity(DownloadCollectionActivity.class, bundle);

                        }else{
                            LogPlus.e(bean);
                            // A single video is played straight from its local file path.
                            bundle.putSerializable("bean",bean);

                            bundle.putString("playUrl",bean.getFilePath());
                            bundle.putString("oneCourseId",""+bean.getOneCourseId());
                            openActivity(DownLoadVideoActivity.class, bundle);

                        }

                    }
                    break;
            }
        });
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            initContent();
            // The list reloads at once; the argument only delays the end of the refresh animation
            // by 1000 ms.
            refreshLayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // There is no paging, so load-more just ends its animation.
            refreshLayout.finishLoadMore(1000);
        });

    }


    @Override
    @Subscribe
    public void onEventMainThread(String event) {
        // Only the "adapter" string reacts. The activity posts it when it toggles select mode, and
        // it clears every row's selection and shows the bottom bar only while select mode is on.
        if (event.equals("adapter")){
            // With no rows the early return leaves isAllSelect, the icon and the bottom bar as
            // they were.
            if(mAdapter.getData().size()==0){
                return;
            }
            mAdapter.setState(activity.isShowSelect);
            activity.isAllSelect=false;
            setDrawableLeft(activity.isAllSelect?R.mipmap.login_check:R.mipmap.login_no_check,tvSelect);

            for (int i = 0; i < mAdapter.getData().size(); i++) {
                DownloadEntity bean = mAdapter.getData().get(i);
                bean.setSelect(activity.isAllSelect);
            }
            rlBottom.setVisibility(activity.isShowSelect?View.VISIBLE:View.GONE);
            mAdapter.notifyDataSetChanged();
        }
    }




    private void initContent() {
       // A null task list shows the empty state for the task tab and leaves userDao unset; the
       // database-backed audio tab still loads.
       mAllDownList = Aria.download(this).getTaskList();
        if (mAllDownList == null && !mParam1.equals("1")) {
            emptyLayout.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            return;
        }

        // The DAO is fetched on every load that gets past the check above, and only then is it
        // assigned.
        userDao = AppApplication.getDaoSession().getMusicDowmBeanDao();

        List<DownloadEntity> entities = new ArrayList<>();
       // Audio tab: each database record becomes a DownloadEntity carrying the record's music id,
       // file path, thumbnail and title.
       if (mParam1.equals("1")){
           List<MusicDowmBean> list = userDao.queryBuilder().list();
           for (int i = 0; i < list.size(); i++) {
               MusicDowmBean music=list.get(i);
               DownloadEntity entity = new DownloadEntity();
               entity.setOneCourseId(music.getMusicId());
               entity.setFilePath(music.getFilePath());
               entity.setCourseThumb(music.getOther());
               entity.setCourseTitle(music.getTitle());

           File file = new File(music.getFilePath());
           // File.length gives 0 for a missing file, so records whose file is gone or empty are
           // left out of the list.
           long length = file.length();
               entity.setFileSize(length);
               // courseCount is reused to carry the database row id, which the delete handler
               // passes to deleteByKeyInTx. toIntExact throws ArithmeticException if the id
               // exceeds the int range.
               entity.setCourseCount(Math.toIntExact(music.getId()));

               if (length>0){
                   entities.add(entity);
               }
           }
       }else {
           // Video tab: .mp3 tasks are skipped here because the audio tab shows them from the
           // database instead.
           for (int i = 0; i < mAllDownList.size(); i++) {
               if (!mAllDownList.get(i).getFilePath().contains(".mp3")) {
                   entities.add(mAllDownList.get(i));
               }
           }
       }
        if (entities.size() > 0) {
            // 合并工具方法：视频按课程合并；音频每条各是一个文件，courseCount 留作删除用的记录 id
            List<DownloadEntity> newData = mParam1.equals("1") ? entities : mergeList(entities);

            for (int i = 0; i < newData.size(); i++) {
                Log.e("Network request", "initContent: " +  newData.get(i).toString());
            }

            emptyLayout.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
            // Hands the adapter a new list, so selection flags on the old rows are not carried
            // over unless the same entity objects come back.
            mAdapter.setNewInstance(newData);

        } else {

            emptyLayout.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
        }

    }

    // 合并相同数据的方法
    private List<DownloadEntity> mergeList(List<DownloadEntity> connectList) {
        // Merges rows with the same course id, comparing ids through string concatenation so that
        // null ids match each other as "null". The input list is changed in place: later
        // duplicates are removed, and the first row of a group keeps the count in courseCount.
        List<DownloadEntity> newConnectList = new ArrayList<>();
        // Example with ids [A, B, A, A]. For i=0, j runs from 3 down, removing both later A rows,
        // so same becomes 3 and the list becomes [A(3), B]. Then i=1 fails the test 1 < size-1 and
        // the loop stops.
        for (int i = 0; i < connectList.size()-1; i++) {
        int same = 1; // 记录相同数据个数
                    //集合从大到小遍历
                for (int j = connectList.size() - 1; j > i; j--) {
                    if ((""+connectList.get(j).getOneCourseId()).equals(""+connectList.get(i).getOneCourseId())) { // 存在相同数据

                       // 相同数据，记录相同数据个数
                       same++;
                       //移除相同的数据
                       connectList.remove(j);
                   }
                   //设置合集个数
                   connectList.get(i).setCourseCount(same);
               }
        }
 // The removals in the input list also cut short the outer loop, because each pass re-reads the
 // list's size.
 newConnectList.addAll(connectList);



        return newConnectList;

    }
    @OnClick({R.id.tv_delete, R.id.tv_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // Gathers the database row ids of the selected audio entries, taken from
                // courseCount as set in initContent.
                ArrayList<Long> ids = new ArrayList<>();
                if (mAdapter.getData().size() > 0) {
                    boolean isSelect = false;
                    for (int i = 0; i < mAdapter.getData().size(); i++) {

                        DownloadEntity bean = mAdapter.getData().get(i);
                        long courseCount = (long) bean.getCourseCount();
                        Log.d("=================","" + courseCount+""+bean.isSelect());

                        if (bean.isSelect()){

                            if (bean.getFilePath().contains(".mp3")){

                                // Audio rows remove their Aria record by file path and queue their
                                // database row for deletion below.
                                Aria.init(mActivity).delRecord(1, bean.getFilePath(), true);

                                ids.add((long) bean.getCourseCount());
                            }else { if (bean.getCourseCount()>1){
                                // 合集：删除同一课程下的全部下载记录
                                List<DownloadEntity> connectList = mergeList(bean.getOneCourseId(), mAllDownList);
                                for (int j = 0; j < connectList.size(); j++) {
                                    String externalFilesPath = getActivity().getExternalFilesDir(null).getPath();
                                    String filename = bean.getFileName();
                                    String path = externalFilesPath + "/" + filename;
                                    Aria.init(mActivity).delRecord(1, connectList.get(j).getFilePath(), true);

                                }
                            }else {
                                String path = bean.getFilePath();
                                Log.e("==============",path);
                                String externalFilesPath = getActivity().getExternalFilesDir(null).getPath();
                                String filename = bean.getFileName();
                                String filePaths = externalFilesPath + "/" + filename;
                                Aria.init(mActivity).delRecord(1, path, true);

                            }

                        }

                            // Becomes true once any row is selected; without a selected row the
                            // method returns before touching the database or the view state.
                            isSelect = true;
                            }
                    }
                    if (!isSelect) {
                        toast("请选择删除的文件");
                        return;
                    }


                    // Runs after the loop so that every selected audio row is removed from the
                    // database in one transaction.
                    userDao.deleteByKeyInTx(ids);

                    toast("删除成功");
                    // Leaves select mode, lets the activity refresh its own views, hides the
                    // bottom bar and reloads the list, which drops the deleted rows.
                    activity.isShowSelect = false;
                    activity.isAllSelect = false;
                    setDrawableLeft(activity.isAllSelect ? R.mipmap.login_check : R.mipmap.login_no_check, tvSelect);
                    activity.setView();

                    rlBottom.setVisibility(activity.isShowSelect ? View.VISIBLE : View.GONE);
                    mAdapter.setState(activity.isShowSelect);
                    initContent();
                }
                break;
            case R.id.tv_select:
                // Flips select-all and writes the new value into every row, so a list left partly
                // selected by single taps becomes all selected.
                activity.isAllSelect=!activity.isAllSelect;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    DownloadEntity bean = mAdapter.getData().get(i);
                    bean.setSelect(activity.isAllSelect);
                }
                mAdapter.notifyDataSetChanged();
                setDrawableLeft(!activity.isAllSelect ? R.mipmap.login_no_check : R.mipmap.login_check, tvSelect);

                break;

        }
    }

    /**
     * Returns the tasks whose course id matches id as a string, keeping their order. The delete
     * handler uses it to expand a merged row back into its tasks.
     */
    private List<DownloadEntity> mergeList(String id, List<DownloadEntity> allDownList) {
        List<DownloadEntity> list=new ArrayList<>();
        for (int i = 0; i < allDownList.size(); i++) {
            if ((""+id).equals(""+allDownList.get(i).getOneCourseId())){

                list.add(allDownList.get(i));

            }

        }
        return list;
    }



    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_like;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

}

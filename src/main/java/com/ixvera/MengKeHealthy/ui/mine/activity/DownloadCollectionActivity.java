/*
 * Lists the downloads of one course and lets the user play, select and delete them. On every
 * resume initContent reads all Aria download tasks, keeps those whose course id equals the
 * intent's "oneCourseId", and shows them in the adapter or shows the empty layout. The title bar's
 * right text switches edit mode. In edit mode a tap toggles an item's selection flag, which is
 * stored on the DownloadEntity objects the adapter holds, and the bottom bar selects all items or
 * deletes the selected records. Outside edit mode a tap opens DownLoadVideoActivity, and the
 * header opens CollectionAllActivity for the same course.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.DownloadCollectionAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DownloadCollectionActivity extends BaseTitleActivity {

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * Course id from the intent. It is the filter in mergeList and the "itemId" handed on by the
     * header.
     */
    private String mOneCourseId;
    /**
     * Edit mode flag. It decides whether an item tap toggles selection or starts playback.
     */
    private boolean isShowSelect;
    /**
     * True when every listed item is selected. setAdapterState turns it into the select-all icon.
     */
    private boolean isAllSelect;

    private DownloadCollectionAdapter mAdapter;
    /**
     * Replaced with the full Aria task list on every initContent call, with no course filtering.
     */
    private List<DownloadEntity> mAllDownList = new ArrayList<>();

    @Override
    protected String getActionBarTitle() {
        // The title comes from the intent extra "oneCourseTitle".
        return getIntent().getStringExtra("oneCourseTitle");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_download_manage_2;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {

        Aria.download(this).register();

        mOneCourseId = getIntent().getStringExtra("oneCourseId");

        initClick();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list reflects the stored records again after returning
        // from playback or from the header screen.
        initContent();
    }

    private void initContent() {
        mAllDownList = Aria.download(this).getTaskList();
        List<DownloadEntity> downloadEntities = mergeList(mAllDownList);
        // Both branches hand the filtered list to the adapter. Only which of the empty layout and
        // the list is visible differs.
        if (downloadEntities.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
            mAdapter.setNewInstance(downloadEntities);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            mAdapter.setNewInstance(downloadEntities);
        }
        mAdapter.notifyDataSetChanged();
    }


    private List<DownloadEntity> mergeList(List<DownloadEntity> entities) {
        List<DownloadEntity> mList = new ArrayList<>();
        //去除与课程无关的下载
        for (int i = 0; i < entities.size(); i++) {
            // Both sides are turned into strings before comparing, so the match does not depend on
            // the id's type. A stored id 12 matches the extra "12".
            if ((entities.get(i).getOneCourseId() + "").equals(mOneCourseId + "")) {
                mList.add(entities.get(i));
            }
        }
        return mList;
    }


    private void initAdapter() {
        // The header is inflated once and attached to the adapter. Tapping it opens
        // CollectionAllActivity with the course id under "itemId".
        View headerView = View.inflate(mActivity, R.layout.head_down_collection, null);
        mAdapter = new DownloadCollectionAdapter();
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));

        rvContent.setAdapter(mAdapter);

        headerView.findViewById(R.id.ll_item_content).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            //课程id
            bundle.putString("itemId", mOneCourseId + "");
            openActivity(CollectionAllActivity.class, bundle);
        });
        mAdapter.addHeaderView(headerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DownloadEntity downloadEntity = mAdapter.getData().get(position);
            if (isShowSelect) {
                mAdapter.getData().get(position).setSelect(!mAdapter.getData().get(position).isSelect());
                mAdapter.notifyDataSetChanged();
                // Recounts after every toggle. With three items, two of them selected, isAllSelect
                // is false. Selecting the third gives 3 == 3, and the icon switches to checked.
                int selectNum = 0;
                int allNum = 0;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isSelect()) {
                        selectNum++;
                    }
                    allNum++;
                }
                isAllSelect = selectNum == allNum;
                setAdapterState();
            } else {
                // Outside edit mode a tap plays the download, passing the entity, its file and its
                // course id to DownLoadVideoActivity.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", downloadEntity);
                bundle.putString("playUrl", downloadEntity.getFilePath());
                bundle.putString("oneCourseId", downloadEntity.getOneCourseId() + "");
                openActivity(DownLoadVideoActivity.class, bundle);
            }
        });
    }

    private void initClick() {
        // The right text reads 编辑 outside edit mode and 取消 inside it. Leaving edit mode clears
        // every selection and resets the select-all icon.
        actionBar.setRightText("编辑");
        actionBar.getRightTxt().setOnClickListener(v -> {
            isShowSelect = !isShowSelect;
            actionBar.setRightText(isShowSelect ? "取消" : "编辑");
            rlBottom.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
            mAdapter.setState(isShowSelect);
            if (!isShowSelect) {
                isAllSelect = false;
                setAdapterState();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setSelect(isAllSelect);
                }
                mAdapter.notifyDataSetChanged();
            }

        });
    }


    @OnClick({R.id.tv_select, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
//            全选
            case R.id.tv_select:
                // Flips select-all and applies the new value to every item. With two of three
                // selected, isAllSelect is false, so one press selects all three.
                isAllSelect = !isAllSelect;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setSelect(isAllSelect);
                }
                mAdapter.notifyDataSetChanged();
                setAdapterState();
                break;
//            删除
            case R.id.tv_delete:
                // With an empty list the press does nothing, and edit mode stays on.
                if (mAdapter.getData().size() <= 0) {
                    break;
                }
                // Every selected entity's record is removed through Aria before the list is
                // reloaded.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    DownloadEntity entity = mAdapter.getData().get(i);
                    if (entity.isSelect()) {
                        // The record is identified by the file path it was saved with.
                        Aria.init(mActivity).delRecord(1, entity.getFilePath(), true);
                    }
                }
                toast("删除成功");
                // After deleting, the screen leaves edit mode. Because isShowSelect was just set
                // to false, the next lines always choose 编辑 and hide the bottom bar.
                isShowSelect = false;
                isAllSelect = false;
                setAdapterState();
                actionBar.setRightText(isShowSelect ? "完成" : "编辑");
                rlBottom.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
                mAdapter.setState(isShowSelect);
                // Reloads from Aria so the deleted records drop out of the list, or the empty
                // layout appears if none are left.
                initContent();
                break;
        }
    }

    /**
     * Updates only the select-all icon: checked when isAllSelect is true, unchecked otherwise.
     */
    private void setAdapterState() {
        setDrawableLeft(isAllSelect ? R.mipmap.login_check : R.mipmap.login_no_check, tvSelect);
    }


}

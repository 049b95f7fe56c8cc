/*
 * Lists the user's course history in pages and lets the user delete entries. onResume and
 * pull-to-refresh reload page 1, and load-more asks for the next page. getCourseHistory replaces
 * or appends to the list depending on mPage, which all requests share. The title's right text
 * toggles an edit mode that shows the bottom bar and turns item taps into selection toggles.
 * Delete gathers the selected ids, leaves edit mode, and reloads page 1 once the server confirms.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.CourseHistoryTwoAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.CourseHistoryBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class CourseHistoryActivity extends BaseTitleActivity {
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout slView;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    private CourseHistoryTwoAdapter mAdapter;
    /**
     * The page to request: 1 means the response replaces the list, and higher values append to it.
     */
    private int mPage = 1;
    /**
     * True only while every loaded item is selected. Select-all sets it, each toggle recomputes
     * it, and leaving edit mode resets it; it drives the select-all icon.
     */
    private boolean isAllSelect;
    /**
     * Edit-mode flag: while true, item taps toggle selection instead of opening details.
     */
    private boolean isShowSelect;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course_history;
    }

    @Override
    protected void initViewsAndEvents() {

        initTitle();
        initAdapter();


    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    /**
     * Refetches the first page on every resume, so the list updates after returning from
     * details.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resets paging before the request so the response replaces the list rather than appending
        // to it.
        mPage = 1;
        getCourseHistory();
    }

    private void initAdapter() {
        mAdapter = new CourseHistoryTwoAdapter();
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        rvContent.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isShowSelect) {
                mAdapter.getData().get(position).setSelect(!mAdapter.getData().get(position).isSelect());
                mAdapter.notifyDataSetChanged();
                // Counts selected items against the total to set the select-all icon. For example,
                // 2 of 3 selected gives false; tapping the third makes it 3 of 3, which gives
                // true.
                int selectSize = 0, dataSize1 = 0;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isSelect()) {
                        selectSize++;
                    }
                    dataSize1++;
                }
                isAllSelect = selectSize != dataSize1 ? false : true;
                setAdapterState();
            } else {
                // Outside edit mode, a tap opens CourseDetailsActivity with the item id as a
                // string and an empty mParam1.
                Bundle bundle = new Bundle();
                bundle.putString("itemId", "" + mAdapter.getData().get(position).getId());
                bundle.putString("mParam1","");
                openActivity(CourseDetailsActivity.class,bundle);
            }
        });

        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getCourseHistory();
            // finishRefresh(1000) ends the refresh animation after one second, whether or not the
            // request has returned.
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // Advances the page before requesting; onFail in getCourseHistory steps it back so the
            // next load-more retries the same page.
            mPage++;
            getCourseHistory();
            slView.finishLoadMore(1000);
        });

    }

    private void initTitle() {
        actionBar.setRightText("编辑");
        actionBar.getRightTxt().setOnClickListener(view -> {
            // Each tap flips edit mode and brings the label, bottom bar and adapter in line with
            // it.
            isShowSelect = !isShowSelect;
            actionBar.setRightText(isShowSelect ? "取消" : "编辑");
            rlBottom.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
            mAdapter.setSelect(isShowSelect);
            mAdapter.notifyDataSetChanged();
            try {
                // Leaving edit mode clears every selection and the select-all icon, so re-entering
                // edit mode starts with nothing selected.
                if (!isShowSelect) {
                    isAllSelect = false;
                    setAdapterState();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setSelect(isAllSelect);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }
        });
    }

    //按全选状态切换图标
    private void setAdapterState() {
        setDrawableLeft(isAllSelect ? R.mipmap.login_check : R.mipmap.login_no_check, tvSelect);
    }


    @Override
    protected String getActionBarTitle() {
        return "课程历史";
    }

    @OnClick({R.id.tv_select, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select:    //全选
                // Writes the flipped flag to every item. A partial selection therefore becomes all
                // selected, and a full selection becomes none.
                isAllSelect = !isAllSelect;
                try {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setSelect(isAllSelect);
                    }
                    mAdapter.notifyDataSetChanged();
                    setAdapterState();
                } catch (Exception e) {

                }
                break;
            case R.id.tv_delete:    //删除
                // Builds a comma-separated id list with a trailing comma; for example, ids 4 and 9
                // give "4,9,".
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    CourseHistoryBean myCollectBean = mAdapter.getData().get(i);
                    if(myCollectBean.isSelect()) {
                        stringBuffer.append(myCollectBean.getId());
                        stringBuffer.append(",");
                    }
                }
                // With nothing selected, the method returns here, leaving the list and edit mode
                // unchanged.
                if (TextUtils.isEmpty(stringBuffer.toString())) {
                    toast("请选择数据");
                    return;
                }
                // Exits edit mode and clears selections before the request is sent, so the list
                // returns to normal whether or not the delete succeeds.
                isShowSelect = false;
                actionBar.setRightText(isShowSelect ? "取消" : "编辑");
                rlBottom.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
                mAdapter.setSelect(isShowSelect);
                isAllSelect = false;
                setAdapterState();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setSelect(false);
                }
                mAdapter.notifyDataSetChanged();
                deleteHistoryCourse(stringBuffer.toString());
                break;
        }
    }


    /**
     * 课程历史
     */
    private void getCourseHistory() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/622adf47cc6bd"))
                .addParam("page",mPage)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        String json = data;
                        List<CourseHistoryBean> allList = JSONUtils.parserArray(json,"data", CourseHistoryBean.class);
                        // Page 1 replaces the adapter data, even with an empty list, and shows
                        // either the list or the empty view depending on whether anything came
                        // back.
                        if(mPage == 1) {
                            if (allList.size() > 0) {
                                mAdapter.setNewInstance(allList);
                                emptyLayout.setVisibility(View.GONE);
                                rvContent.setVisibility(View.VISIBLE);
                            } else {
                                mAdapter.setNewInstance(allList);
                                emptyLayout.setVisibility(View.VISIBLE);
                                rvContent.setVisibility(View.GONE);
                            }
                        }else {
                            // Later pages append their items and keep the list shown; an empty
                            // later page adds nothing.
                            emptyLayout.setVisibility(View.GONE);
                            rvContent.setVisibility(View.VISIBLE);
                            mAdapter.addData(allList);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Undoes the load-more page advance so the failed page is requested again
                        // next time; a failure on page 1 leaves the page as it is.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }
                });
    }


    /**
     * 删除历史课程
     */
    private void deleteHistoryCourse(String ids) {
        // Expects ids to end with a comma, as onClick builds it, and strips it: "4,9," becomes
        // "4,9". onClick only calls this with a non-empty list.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/622ae86ad63ec"))
                .addParam("course_id",ids.substring(0, ids.length() - 1))
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Reloads from page 1 so the deleted entries drop out of the list.
                        mPage = 1;
                        getCourseHistory();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }
}

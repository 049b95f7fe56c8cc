/*
 * Lists the user's tags in pages of ten, lets the user pick up to three, and returns the chosen
 * ids and names to the caller. Ids passed in under showList start out selected, and itemCount
 * tracks the selection as rows are toggled. Every load goes through dynamicLabelList, which reads
 * the shared mPage and the search text. Resume, pull-to-refresh, search and delete reset mPage to
 * 1 so the list is replaced, while load-more increments it so results are appended. Creating a tag
 * opens AddTagActivity, and when it closes, onResume triggers a reload.
 */
package com.ixvera.MengKeHealthy.ui.video.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.video.adapter.ChooseTypeAdapter;
import com.ixvera.MengKeHealthy.ui.video.bean.ChooseTypeBean;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择标签
 */

public class ChooseTypeActivity extends BaseTitleActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_create)
    RelativeLayout rlCreate;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    //分页
    private int mPage = 1;
    //适配器
    private ChooseTypeAdapter mAdapter;
    /**
     * Tag ids handed in by the caller; any loaded item whose aid equals one of these strings is
     * marked selected.
     */
    private ArrayList<String> showLists = new ArrayList<>();
    /**
     * Counter that enforces the limit of three. Only row clicks change it; loads never do.
     */
    private int itemCount = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_type;
    }

    @Override
    protected void getIntentData(Intent data) {

    }

    @Override
    protected void initViewsAndEvents() {
        showLists = getIntent().getStringArrayListExtra("showList");
        // Starts at one less than the number of ids passed in. For example, with two ids the count
        // starts at 1, so two more rows can be selected before it reaches 3.
        itemCount = showLists.size()-1;
        initRight();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after AddTagActivity closes, from the first page with the
        // current search text.
        mPage = 1;
        dynamicLabelList();
    }

    private void initAdapter() {
        mAdapter = new ChooseTypeAdapter(userInfo.getUser_id());
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_item:
                    // Deselecting is always allowed, while selecting is refused with a toast once
                    // itemCount reaches 3. The flag is stored on the bean, so it survives
                    // rebinding and paging.
                    if (mAdapter.getData().get(position).isSelect()) {
                        itemCount--;
                        mAdapter.getData().get(position).setSelect(false);
                    } else {
                        if (itemCount>=3){
                            toast("最多选择3个标签");
                        }else {
                            itemCount++;
                            mAdapter.getData().get(position).setSelect(true);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case R.id.tv_delete:
                    showTwoDialog("提示", "确定删除该标签吗？", "取消", "确定", new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            // The item's name, not its aid, is sent as the ids parameter. The
                            // position is read only when the dialog is confirmed.
                            dynamicLabelDelete(mAdapter.getData().get(position).getName());
                        }

                        @Override
                        public void leftClick() {

                        }
                    });
                    break;
            }
        });

        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            dynamicLabelList();
            // The indicator closes after a fixed 1000 ms delay rather than when the request
            // returns, and load-more below does the same.
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request is sent, and onFail steps it back if the
            // load fails.
            mPage++;
            dynamicLabelList();
            slView.finishLoadMore(1000);
        });
    }

    private void initRight() {
        actionBar.setRightText("完成");
        actionBar.getRightTxt().setTextColor(getResources().getColor(R.color.colorTheme));
        actionBar.getRightTxt().setOnClickListener(v -> {
            Intent intent = new Intent();
            // Joins the ids and names of selected rows, each followed by a comma, using only rows
            // already loaded into the adapter. For example, selected aids 5 and 9 give "5,9,".
            String my_life_ids = "";
            String my_life_titles = "";
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).isSelect()) {
                    my_life_ids = my_life_ids + mAdapter.getData().get(i).getAid() + ",";
                    my_life_titles = my_life_titles + mAdapter.getData().get(i).getName() + ",";
                }
            }
            // An empty id string means no row is selected, so no result is returned.
            if (TextUtils.isEmpty(my_life_ids)) {
                toast("请选择标签");
                return;
            }
            closeSoftKeyboard();
            // Each non-empty string ends in a comma, so the last character is dropped: "5,9,"
            // becomes "5,9".
            intent.putExtra("showItemId", my_life_ids.contains(",") ? my_life_ids.substring(0, my_life_ids.length() - 1) : my_life_ids);
            intent.putExtra("showItemName", my_life_titles.contains(",") ? my_life_titles.substring(0, my_life_titles.length() - 1) : my_life_titles);
            // The caller gets result code 300, with showItemId and showItemName as comma-separated
            // lists in the same order.
            setResult(300, intent);
            finish();
        });
        rlCreate.setOnClickListener(v -> {
            openActivity(AddTagActivity.class);
        });
        // A search starts only on the keyboard's search action and only when the field has text.
        // Spaces count as text here but are trimmed when sent. Returning true consumes the search
        // action even when nothing is sent.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(v.getText().toString())){
                    closeSoftKeyboard();
                    mPage = 1;
                    dynamicLabelList();
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Posts the shared mPage, a page size of 10 and the trimmed search text. The adapter data is
     * then replaced when mPage is 1 and appended otherwise.
     */
    private void dynamicLabelList() {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/6229a50fc5d9b"))
                .addParam("user_id", userInfo.getUser_id())
                .addParam("page", mPage)
                .addParam("list_rows", 10)
                .addParam("keywords", etSearch.getText().toString().trim())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The search field is cleared after every successful load, so the next
                        // refresh, load-more or resume sends empty keywords.
                        etSearch.setText("");
                        List<ChooseTypeBean> list = JSONUtils.parserArray(data, "data", ChooseTypeBean.class);
                        if (mPage == 1) {
                            // On page one, ids from showLists are marked first. The flag of any
                            // already-shown item with the same aid then overrides them, so a row
                            // the user deselected stays deselected after a reload.
                            if (list.size() > 0) {
                                if (showLists!=null){
                                    for (int i = 0; i < showLists.size(); i++) {
                                        for (int j = 0; j < list.size(); j++) {
                                            if(showLists.get(i).equals(""+list.get(j).getAid())){
                                                list.get(j).setSelect(true);
                                            }
                                        }
                                    }
                                }
                                // Keep the selection state of items that were already shown.
                                for (ChooseTypeBean old : mAdapter.getData()) {
                                    for (int j = 0; j < list.size(); j++) {
                                        if ((""+old.getAid()).equals(""+list.get(j).getAid())) {
                                            list.get(j).setSelect(old.isSelect());
                                        }
                                    }
                                }
                                mAdapter.setNewInstance(list);
                                emptyLayout.setVisibility(View.GONE);
                                rvView.setVisibility(View.VISIBLE);
                            } else {
                                // An empty first page shows the empty view and hides the list, but
                                // leaves the old adapter data in place.
                                emptyLayout.setVisibility(View.VISIBLE);
                                rvView.setVisibility(View.GONE);
                            }
                        } else {
                            // Later pages get only the showLists marking, with no carry-over from
                            // existing rows. An empty later page is appended without showing the
                            // empty view.
                            if (showLists!=null){
                                for (int i = 0; i < showLists.size(); i++) {
                                    for (int j = 0; j < list.size(); j++) {
                                        if(showLists.get(i).equals(""+list.get(j).getAid())){
                                            list.get(j).setSelect(true);
                                        }
                                    }
                                }
                            }
                            emptyLayout.setVisibility(View.GONE);
                            rvView.setVisibility(View.VISIBLE);
                            mAdapter.addData(list);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Undoing the load-more increment makes the next load-more request the
                        // same page again. Page one is never decremented.
                        if (mPage > 1) {
                            mPage--;
                        }
                        toast(msg);
                    }
                });
    }

    private void dynamicLabelDelete(String content) {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/6229ab8a1bdef"))
                .addParam("ids", content)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast(msg);
                        // Reloads from the first page after a delete.
                        mPage = 1;
                        dynamicLabelList();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    @Override
    protected String getActionBarTitle() {
        return "选择标签";
    }
}

/*
 * Runs an asynchronous AMap POI search and shows the hits in a list. The search button and the
 * keyboard's search action both call search(), and the results come back in onPoiSearched, which
 * replaces the list. Tapping a row or the use-input button calls select(), which posts the item,
 * sets RESULT_OK and finishes. The result Intent carries no data, so a caller gets the item only
 * if it is registered on EventBus when the post happens.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择地址：输入关键字用高德搜索地点，点选结果或直接使用输入的地址；
 * 选中的 PoiItem 通过 EventBus 的 "EB_SELECT_ADDRESS" 交回调用方
 */
public class SelectAddressActivity extends BaseTitleActivity implements PoiSearch.OnPoiSearchListener {

    private EditText etSearch;
    /**
     * Holds the hits from the latest successful search. Row clicks index into its data list.
     */
    private CommonQuickAdapter<PoiItem> mAdapter;

    @Override
    protected String getActionBarTitle() {
        return "选择地址";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        etSearch = findViewById(R.id.et_search);
        RecyclerView rvAddress = findViewById(R.id.rv_address);
        // Each row shows the POI title. Below the title it shows city name, district name and
        // snippet, joined with no separator.
        mAdapter = new CommonQuickAdapter<PoiItem>(R.layout.item_select_address) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, PoiItem item) {
                holder.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_address, item.getCityName() + item.getAdName() + item.getSnippet());
            }
        };
        rvAddress.setLayoutManager(new LinearLayoutManager(mActivity));
        rvAddress.setAdapter(mAdapter);
        // position indexes the adapter's current data, so it always points into the list from the
        // last completed search.
        mAdapter.setOnItemClickListener((adapter, view, position) -> select(mAdapter.getData().get(position)));

        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed. Returning false lets every other
            // editor action keep its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        // 搜不到时直接用输入的文字作地点名，坐标为 0
        findViewById(R.id.tv_use_input).setOnClickListener(v -> {
            String text = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                toast("请输入地址");
                return;
            }
            // Title and snippet are both set to the typed text, so a caller reading either field
            // gets the input.
            PoiItem item = new PoiItem("", new LatLonPoint(0, 0), text, text);
            // 城市不明：空串（调用方拼“城市·地点”时不出现 null）
            item.setCityName("");
            select(item);
        });
    }

    private void search() {
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            toast("请输入地址");
            return;
        }
        // Hides the keyboard before the request so the result list is not covered while it loads.
        closeSoftKeyboard();
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        // Only the first page is requested, with up to 30 hits. No further pages are ever loaded.
        query.setPageSize(30);
        try {
            // The PoiSearch constructor can throw AMapException. The user is then pointed to the
            // use-input button instead.
            PoiSearch poiSearch = new PoiSearch(mActivity, query);
            poiSearch.setOnPoiSearchListener(this);
            // Returns at once. Results arrive later through onPoiSearched on this activity.
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            toast("地址搜索不可用，可直接使用输入的地址");
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // A non-success code or a null result or POI list goes to the failure toast and leaves the
        // previous list on screen.
        if (code == AMapException.CODE_AMAP_SUCCESS && poiResult != null && poiResult.getPois() != null) {
            // Replaces the whole list, so an empty result clears the earlier hits before the
            // not-found toast.
            mAdapter.setNewInstance(poiResult.getPois());
            if (poiResult.getPois().isEmpty()) {
                toast("没有找到相关地址");
            }
        } else {
            toast("搜索失败，可直接使用输入的地址");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }

    private void select(PoiItem item) {
        // This EventBus post is the only way the chosen item reaches the caller. The result set
        // next has no extras.
        EventBus.getDefault().post(new MessageEvent<>("EB_SELECT_ADDRESS", item));
        setResult(RESULT_OK);
        finish();
    }
}

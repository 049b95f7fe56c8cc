/*
 * Asks a presenter for logistics companies, lists their names, and returns the tapped one to the
 * calling activity as result extras. The presenter's success callback delivers a raw JSON string.
 * That string is parsed into mCompanies and mirrored, in the same order, as name-only beans in the
 * adapter. A tap marks that row, reads phone and id from mCompanies at the same index, and
 * finishes with RESULT_OK.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.SelectLogisticsCompanyAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.SelectLogisticsCompanyBean;
import com.ixvera.MengKeHealthy.ui.mine.presenter.SelectLogisticsCompanyPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择物流公司；选中后把 company / companyPhone / companyid 交回调用方
 */
public class SelectLogisticsCompanyActivity extends BaseTitleActivity implements SelectLogisticsCompanyPresenter.ISelectLogisticsCompany {

    private SelectLogisticsCompanyAdapter mAdapter;
    /**
     * 接口原始数据，与列表同序；物流公司的 id 和电话从这里取
     */
    private JSONArray mCompanies = new JSONArray();

    @Override
    protected String getActionBarTitle() {
        return "选择物流公司";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_logistics_company;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        RecyclerView rvCompany = findViewById(R.id.rv_company);
        mAdapter = new SelectLogisticsCompanyAdapter();
        rvCompany.setLayoutManager(new LinearLayoutManager(mActivity));
        rvCompany.setAdapter(mAdapter);
        // This listener fires for child views that the adapter registers as clickable, not for
        // plain taps on a row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            for (SelectLogisticsCompanyBean bean : mAdapter.getData()) {
                bean.setSelect(false);
            }
            mAdapter.getData().get(position).setSelect(true);
            mAdapter.notifyDataSetChanged();
            // The same position is valid here because the bean list was built from mCompanies in
            // the same loop order.
            JSONObject company = mCompanies.getJSONObject(position);
            Intent intent = new Intent();
            intent.putExtra("company", mAdapter.getData().get(position).getName());
            intent.putExtra("companyPhone", company.getString("phone"));
            // fastjson's getIntValue yields 0 when id is missing, and getString gives null for a
            // missing phone.
            intent.putExtra("companyid", company.getIntValue("id"));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        // Sends the request once, after the views are ready. The result arrives through one of the
        // two callbacks below.
        new SelectLogisticsCompanyPresenter(mActivity, this).getSelectLogisticsCompany();
    }

    @Override
    public void getSelectLogisticsCompanySuccess(String data) {
        // Null, or any text that does not start with '[' after trimming, counts as no companies.
        // For example, a JSON object response gives an empty list.
        JSONArray array = data != null && data.trim().startsWith("[") ? JSON.parseArray(data) : null;
        mCompanies = array == null ? new JSONArray() : array;
        List<SelectLogisticsCompanyBean> list = new ArrayList<>();
        for (int i = 0; i < mCompanies.size(); i++) {
            SelectLogisticsCompanyBean bean = new SelectLogisticsCompanyBean();
            // Only the name is copied into each bean. A missing name key leaves it null.
            bean.setName(mCompanies.getJSONObject(i).getString("name"));
            list.add(bean);
        }
        mAdapter.setNewInstance(list);
    }

    @Override
    public void getSelectLogisticsCompanyFail(String msg) {
        // On failure the list keeps whatever it showed before.
        toast(msg);
    }
}

/*
 * Shows each search-history string in a row's tv_name and registers tv_name for child clicks, so
 * taps on a record reach the adapter's child click listener.
 */
package com.ixvera.MengKeHealthy.ui.course.adapter;

import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class HomeRecordAdapter extends CommonQuickAdapter<String> {

    public HomeRecordAdapter() {
        super(R.layout.item_search_history);
        addChildClickViewIds(R.id.tv_name);


    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_name = helper.findView(R.id.tv_name);
        tv_name.setText(item);
    }


}

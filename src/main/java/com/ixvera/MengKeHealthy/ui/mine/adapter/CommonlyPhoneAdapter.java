/*
 * Shows one line per OriginCityBean.ADTO entry, putting the entry's country value into the name
 * text view of item_commonly_phone; nothing else from the entry is bound.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import androidx.annotation.NonNull;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.OriginCityBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class CommonlyPhoneAdapter extends CommonQuickAdapter<OriginCityBean.ADTO> {
    public CommonlyPhoneAdapter(){
        super(R.layout.item_commonly_phone);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OriginCityBean.ADTO mPhoneAdtoList) {
        holder.setText(R.id.tv_name,mPhoneAdtoList.getCountry());
    }
}

/*
 * Shows each address entry as one line made by joining province, city, district and street address
 * with no separator; a null entry leaves the row's text untouched.
 */
package com.ixvera.MengKeHealthy.ui.home.adapter;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.AddressListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class DistributionAddressAdapter extends CommonQuickAdapter<AddressListBean> {

    public DistributionAddressAdapter() {
        super(R.layout.adapter_distribution_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListBean item) {
        if (item!=null){
            helper.setText(R.id.tv_address,item.getProvince()+item.getCity()+item.getDistrict()+item.getAddress());
        }
    }

}

/*
 * Binds each address-list item into a row with its tag label, the name with a salutation picked
 * from the sex code, the phone, the joined full address, and a default-address toggle whose text
 * and check icon follow is_default. The no-argument constructor uses the item_address_manage
 * layout. It also registers the row, delete, edit and default-toggle views for child-click
 * callbacks, so the host screen handles those taps through the adapter's child-click listener.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.AddressListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class AddressManageAdapter extends CommonQuickAdapter<AddressListBean> {
    /**
     * Takes any layout but registers no child-click ids, so taps on inner views raise no
     * child-click callbacks unless the caller registers them.
     */
    public AddressManageAdapter(int adapterLayout) {
        super(adapterLayout);
    }


    public AddressManageAdapter(){
        super(R.layout.item_address_manage);
        addChildClickViewIds(R.id.rlyt_item,R.id.tv_delete,R.id.tv_edit,R.id.tv_select_default_address);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AddressListBean addressListBean) {
        holder.setText(R.id.tv_tag,addressListBean.getLabel_name());
        //1.先生 2.女士
        if (addressListBean.getSex() == 1) {
            holder.setText(R.id.tv_name, addressListBean.getName() + "(先生)");
        }else if (addressListBean.getSex() == 2) {
            holder.setText(R.id.tv_name, addressListBean.getName() + "(女士)");
        }else {
            holder.setText(R.id.tv_name, addressListBean.getName());
        }

        holder.setText(R.id.tv_phone,addressListBean.getMobile());

        // Province, city, district and street are concatenated with no separator between them.
        holder.setText(R.id.tv_address,addressListBean.getProvince()+ addressListBean.getCity()+ addressListBean.getDistrict()+addressListBean.getAddress());
        //是否是默认
        TextView textView =(TextView) holder.getView(R.id.tv_select_default_address);
        // Because the comparison starts from the literal, a null is_default does not throw and
        // falls to the not-default branch.
        if ("1".equals(addressListBean.getIs_default())) {

            textView.setText("默认地址");
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.login_check);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; with zero bounds the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable,null,null,null);
        }else {
            textView.setText("设为默认");
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.login_no_check);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable,null,null,null);

        }

    }
}

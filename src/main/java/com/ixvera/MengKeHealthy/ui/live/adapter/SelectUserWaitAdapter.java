/*
 * Binds waiting mic-link entries (LmAryBean) into item_select_user_wait rows, taking the name from
 * uname and the avatar from uhead. tv_refuse_state and tv_mai_state are reported as child clicks
 * for the host to handle.
 */
package com.ixvera.MengKeHealthy.ui.live.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.LmAryBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class SelectUserWaitAdapter extends CommonQuickAdapter<LmAryBean> {
    public SelectUserWaitAdapter() {
        super(R.layout.item_select_user_wait);
        addChildClickViewIds(R.id.tv_refuse_state,R.id.tv_mai_state);
    }

    @Override
    protected void convert(BaseViewHolder holder, LmAryBean item) {
        TextView tvSex = holder.findView(R.id.tv_user_sex);
        TextView tvState = holder.findView(R.id.tv_mai_state);
        ImageView imageView = holder.findView(R.id.riv_view);
        holder.setText(R.id.tv_name,item.getUname());
        ImageUtils.getPic(item.getUhead(),imageView,getContext());
        // The badge style is fixed: every row gets the blue background, blue text and user_nan
        // icon without reading any field of the item, and the badge text stays as the layout
        // defines it.
        tvSex.setBackgroundResource(R.drawable.shape_ddf3ff_8radius);
        tvSex.setTextColor(getContext().getResources().getColor(R.color.color_00A6FD));
        setDrawableLeft(R.mipmap.user_nan, tvSex);
    }
    public void setDrawableLeft(int resId, TextView view) {
        // Bounds come from the drawable's minimum size so the icon shows at its natural dimensions
        // beside the text.
        Drawable nav_up = getContext().getResources().getDrawable(resId);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        view.setCompoundDrawables(nav_up, null, null, null);
    }
}

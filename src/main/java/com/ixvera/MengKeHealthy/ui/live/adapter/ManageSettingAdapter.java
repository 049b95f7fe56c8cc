/*
 * Binds ManageUserBean rows into item_manage_setting with an avatar, a nickname and a badge styled
 * by sex. Only tv_cancel_mute is reported as a child click. convert never writes the badge text,
 * so the badge keeps whatever text the layout defines.
 */
package com.ixvera.MengKeHealthy.ui.live.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.live.bean.ManageUserBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

/**
 * 类描述： 管理列表adapter
 *
 */
public class ManageSettingAdapter extends CommonQuickAdapter<ManageUserBean> {

    private String mType;

    public ManageSettingAdapter() {
        super(R.layout.item_manage_setting);
        // With a single registered id, any child click from this adapter comes from the
        // cancel-mute view.
        addChildClickViewIds(R.id.tv_cancel_mute);
    }

    @Override
    protected void convert(BaseViewHolder holder, ManageUserBean item) {
        TextView tvSex = holder.findView(R.id.tv_user_sex);
        ImageView imageView = holder.findView(R.id.riv_view);
        ImageUtils.getPic(item.getHead_img(),imageView,getContext(), R.mipmap.ic_default_header);
        holder.setText(R.id.tv_name, item.getUser_nickname());
        // Sex 1 takes the blue style and the user_nan icon. Any other value takes the pink style
        // and user_nv.
        if (item.getSex() == 1) {
            tvSex.setBackgroundResource(R.drawable.shape_ddf3ff_8radius);
            tvSex.setTextColor(getContext().getResources().getColor(R.color.color_00A6FD));
            setDrawableLeft(R.mipmap.user_nan, tvSex);
        } else {
            tvSex.setBackgroundResource(R.drawable.shape_ffe2f3_8radius);
            tvSex.setTextColor(getContext().getResources().getColor(R.color.color_FF57BE));
            setDrawableLeft(R.mipmap.user_nv,tvSex);
        }

    }

    /**
     * 设置drawableLeft
     */
    public void setDrawableLeft(int resId, TextView view) {
        // Bounds must be set before setCompoundDrawables, which draws the drawable only within the
        // bounds it already has.
        Drawable nav_up = getContext().getResources().getDrawable(resId);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        view.setCompoundDrawables(nav_up, null, null, null);
    }

    public void setType(String mType) {
        this.mType = mType;
    }
}

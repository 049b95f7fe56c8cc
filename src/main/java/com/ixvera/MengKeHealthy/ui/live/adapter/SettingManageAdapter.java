/*
 * Binds audience members into item_setting_manage rows with an avatar, a display name, an age
 * badge tinted by sex and a tv_mai_state action reported as a child click. The action is hidden
 * for members flagged as admin. Name and avatar each fall back between two fields of
 * WatchPersonBean, so a row fills in from whichever field the data source provided.
 */
package com.ixvera.MengKeHealthy.ui.live.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.live.bean.WatchPersonBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

/**
 * 类描述：管理员布局
 */
public class SettingManageAdapter extends CommonQuickAdapter<WatchPersonBean> {

    public SettingManageAdapter() {
        super(R.layout.item_setting_manage);
        addChildClickViewIds(R.id.tv_mai_state);
    }

    @Override
    protected void convert(BaseViewHolder holder, WatchPersonBean item) {
        TextView  tvSex= holder.findView(R.id.tv_user_sex);
        ImageView imageView = holder.findView(R.id.riv_view);
        TextView tvState =holder.findView(R.id.tv_mai_state);

        // Both branches set visibility, so a recycled row that last showed an admin does not keep
        // the action hidden for a non-admin.
        if(item.isAdmin()){
            tvState.setVisibility(View.GONE);
        }else{
            tvState.setVisibility(View.VISIBLE);
        }
        // headimgurl is used when it is non-empty. If it is null or "", TextUtils.isEmpty sends
        // the lookup to head_img.
        ImageUtils.getPic(!TextUtils.isEmpty(item.getHeadimgurl())?item.getHeadimgurl():item.getHead_img(),imageView,getContext());
        // The same fallback applies to the name: user_nickname if it is non-empty, otherwise
        // nickname.
        holder.setText(R.id.tv_name,!TextUtils.isEmpty(item.getUser_nickname())?item.getUser_nickname():item.getNickname());
        tvSex.setText(item.getAge()+"");
        // Sex 1 selects the blue style and user_nan. All other values select the pink style and
        // user_nv.
        if (item.getSex()==1){
            tvSex.setBackgroundResource(R.drawable.shape_ddf3ff_8radius);
            tvSex.setTextColor(getContext().getResources().getColor(R.color.color_00A6FD));
            setDrawableLeft(R.mipmap.user_nan,tvSex);
        }else{
            tvSex.setBackgroundResource(R.drawable.shape_ffe2f3_8radius);
            tvSex.setTextColor(getContext().getResources().getColor(R.color.color_FF57BE));
            setDrawableLeft(R.mipmap.user_nv,tvSex);
        }
    }

    public void setDrawableLeft(int resId, TextView view) {
        // Sizing the drawable to its minimum dimensions is required before setCompoundDrawables,
        // which uses the bounds as given.
        Drawable nav_up = getContext().getResources().getDrawable(resId);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        view.setCompoundDrawables(nav_up, null, null, null);
    }

}

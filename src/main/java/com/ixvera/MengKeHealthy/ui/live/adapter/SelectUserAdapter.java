/*
 * Binds audience members (WatchPersonBean) into item_select_user rows for managing who is on the
 * mic. A row shows either the single tv_mai_state view or, once the member has applied, the
 * ll_state group. Clicks on tv_mai_state, tv_accect and tv_refuse_state are reported as child
 * clicks, so the host decides what each one triggers.
 */
package com.ixvera.MengKeHealthy.ui.live.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.live.bean.WatchPersonBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class SelectUserAdapter extends CommonQuickAdapter<WatchPersonBean> {
    public SelectUserAdapter() {
        super(R.layout.item_select_user);
        addChildClickViewIds(R.id.tv_mai_state,R.id.tv_accect,R.id.tv_refuse_state);
    }

    @Override
    protected void convert(BaseViewHolder holder, WatchPersonBean item) {
        ImageView imageView = holder.findView(R.id.riv_view);
        TextView tvSex = holder.findView(R.id.tv_user_sex);
        TextView tvMaiState = holder.findView(R.id.tv_mai_state);
        // A member already on the mic gets a gray background and everyone else the theme
        // background. Only the background changes here; the text stays as the layout defines it.
        tvMaiState.setBackgroundResource(item.isMai()? R.drawable.shape_gray_32radius:R.drawable.shape_theme_32radius);
        tvSex.setText(item.getAge()+"");

        // Sex 1 gets the blue style and user_nan. Every other value, including unknown ones, gets
        // the pink style and user_nv.
        if (item.getSex() == 1) {
            tvSex.setBackgroundResource(R.drawable.shape_ddf3ff_8radius);
            tvSex.setTextColor(getContext().getResources().getColor(R.color.color_00A6FD));
            setDrawableLeft(R.mipmap.user_nan, tvSex);
        } else {
            tvSex.setBackgroundResource(R.drawable.shape_ffe2f3_8radius);
            tvSex.setTextColor(getContext().getResources().getColor(R.color.color_FF57BE));
            setDrawableLeft(R.mipmap.user_nv,tvSex);
        }
        holder.setText(R.id.tv_name,item.getNickname());
        ImageUtils.getPic(item.getHeadimgurl(),imageView,getContext());
        // setGone(id, true) hides a view. An applicant sees the ll_state group instead of
        // tv_mai_state, and both views are set in each branch so a recycled row never shows both
        // or neither.
        if(item.isApplyMai()){
            holder.setGone(R.id.tv_mai_state,true);
            holder.setGone(R.id.ll_state,false);
        }else{
            holder.setGone(R.id.tv_mai_state,false);
            holder.setGone(R.id.ll_state,true);
        }
    }
    public void setDrawableLeft(int resId, TextView view) {
        // The drawable is given its minimum size as bounds because setCompoundDrawables does not
        // measure it.
        Drawable nav_up = getContext().getResources().getDrawable(resId);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        view.setCompoundDrawables(nav_up, null, null, null);
    }

}

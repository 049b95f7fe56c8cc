/*
 * Renders ManageUserBean rows into item_manage_list with an avatar, a nickname and an age badge
 * tinted by sex. Each row shows either a remove button or a cancel-mute button, chosen by a type
 * string the caller sets with setType. That type is shared by all rows, so calling setType on a
 * list that is already shown only changes rows bound afterwards, unless the caller refreshes the
 * adapter.
 */
package com.ixvera.MengKeHealthy.ui.live.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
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
public class ManageListAdapter extends CommonQuickAdapter<ManageUserBean> {

    /**
     * List mode shared by every row. Only "0" selects the remove button; any other value,
     * including null before setType is called, shows cancel-mute.
     */
    private String mType;

    public ManageListAdapter() {
        super(R.layout.item_manage_list);
        // Both action views are registered so that a child-click listener can tell the two actions
        // apart by view id.
        addChildClickViewIds(R.id.tv_remove, R.id.tv_cancel_mute);
    }

    @Override
    protected void convert(BaseViewHolder holder, ManageUserBean item) {
        TextView tvSex = holder.findView(R.id.tv_user_sex);
        TextView tvRemove =  holder.findView(R.id.tv_remove);
        TextView tvCancelMute =  holder.findView(R.id.tv_cancel_mute);
        ImageView imageView = holder.findView(R.id.riv_view);
        ImageUtils.getPic(item.getHead_img(),imageView,getContext(), R.mipmap.ic_default_header);
        holder.setText(R.id.tv_name, item.getUser_nickname());
        // Sex 1 gets the blue background, blue text and user_nan icon. Every other value takes the
        // pink user_nv style.
        if (item.getSex() == 1) {
            tvSex.setBackgroundResource(R.drawable.shape_ddf3ff_8radius);
            tvSex.setTextColor(getContext().getResources().getColor(R.color.color_00A6FD));
            setDrawableLeft(R.mipmap.user_nan, tvSex);
        } else {
            tvSex.setBackgroundResource(R.drawable.shape_ffe2f3_8radius);
            tvSex.setTextColor(getContext().getResources().getColor(R.color.color_FF57BE));
            setDrawableLeft(R.mipmap.user_nv,tvSex);
        }
        // Concatenating with an empty string turns the age into text for setText.
        tvSex.setText(item.getAge()+"");
        // Both views have their visibility set in each branch, so a recycled row never keeps the
        // button from its previous item.
        if("0".equals(mType)){
            tvRemove.setVisibility(View.VISIBLE);
            tvCancelMute.setVisibility(View.GONE);
        }else{
            tvRemove.setVisibility(View.GONE);
            tvCancelMute.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置drawableLeft
     */
    public void setDrawableLeft(int resId, TextView view) {
        // setCompoundDrawables does not size the drawable, so its bounds are first set to its
        // minimum width and height. Without bounds the icon would have an empty area and not
        // appear.
        Drawable nav_up = getContext().getResources().getDrawable(resId);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        view.setCompoundDrawables(nav_up, null, null, null);
    }

    public void setType(String mType) {
        this.mType = mType;
    }
}

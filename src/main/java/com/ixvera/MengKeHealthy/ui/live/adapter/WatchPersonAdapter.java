/*
 * Renders a ranked list of viewers in item_watch_person, where a row's position is its rank. The
 * first three rows show medal images, and later rows show a rank number. Each row also shows an
 * avatar and a display name, both with fallbacks between two fields, an age badge tinted by sex,
 * and a points label that appears only after setType("1"). No child-click ids are registered, so
 * only whole-row clicks can be handled.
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

public class WatchPersonAdapter extends CommonQuickAdapter<WatchPersonBean> {

    /**
     * Shared display mode. "1" shows the points label; any other value, including null, hides it.
     */
    private String mType;

    public WatchPersonAdapter() {
        super(R.layout.item_watch_person);
    }


    @Override
    protected void convert(BaseViewHolder holder, WatchPersonBean item) {
        TextView tvNo = holder.findView(R.id.tv_person_no);
        TextView tvPersonCount = holder.findView(R.id.tv_person_count);
        ImageView imageView = holder.findView(R.id.riv_view);
        ImageView imageViewCount = holder.findView(R.id.iv_show_item_count);
        TextView tvIntegral = holder.findView(R.id.tv_integral);
        TextView tvSex = holder.findView(R.id.tv_user_sex);
        tvIntegral.setVisibility("1".equals(mType) ? View.VISIBLE : View.GONE);
        // The text is set even when the label is hidden, with the score followed by the "积分"
        // suffix, so a score of 120 reads "120积分".
        tvIntegral.setText(item.getScore() + "积分");
        // The avatar URL comes from headimgurl when it is non-empty and otherwise from head_img.
        // The name that follows uses the same rule, user_nickname first and then nickname.
        ImageUtils.getPic(!TextUtils.isEmpty(item.getHeadimgurl()) ? item.getHeadimgurl() : item.getHead_img(), imageView, getContext(), R.mipmap.ic_default_header);
        holder.setText(R.id.tv_name, !TextUtils.isEmpty(item.getUser_nickname()) ? item.getUser_nickname() : item.getNickname());
        // Positions 0, 1 and 2 use the first, second and third medal images and hide both rank
        // text views. Each branch sets every view's visibility, because rows are recycled between
        // ranks.
        if (holder.getAdapterPosition() == 0) {
            tvNo.setTextColor(getContext().getResources().getColor(R.color.color_FFD54A));
            tvPersonCount.setTextColor(getContext().getResources().getColor(R.color.color_FF8900));
            imageViewCount.setImageResource(R.mipmap.item_look_num1);
            tvNo.setVisibility(View.GONE);
            tvPersonCount.setVisibility(View.GONE);
            imageViewCount.setVisibility(View.VISIBLE);
        } else if (holder.getAdapterPosition() == 1) {
            tvNo.setTextColor(getContext().getResources().getColor(R.color.color_F86EFF));
            tvPersonCount.setTextColor(getContext().getResources().getColor(R.color.color_9A4DEF));
            imageViewCount.setImageResource(R.mipmap.item_look_num2);
            tvNo.setVisibility(View.GONE);
            tvPersonCount.setVisibility(View.GONE);
            imageViewCount.setVisibility(View.VISIBLE);
        } else if (holder.getAdapterPosition() == 2) {
            tvNo.setTextColor(getContext().getResources().getColor(R.color.color_5DC3FF));
            tvPersonCount.setTextColor(getContext().getResources().getColor(R.color.color_1A67EB));
            imageViewCount.setImageResource(R.mipmap.item_look_num3);
            tvNo.setVisibility(View.GONE);
            tvPersonCount.setVisibility(View.GONE);
            imageViewCount.setVisibility(View.VISIBLE);
        } else {
            tvNo.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tvPersonCount.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tvNo.setVisibility(View.VISIBLE);
            tvPersonCount.setText((holder.getAdapterPosition() + 1) + "");
            tvPersonCount.setVisibility(View.VISIBLE);
            imageViewCount.setVisibility(View.GONE);
        }

        // A null age shows an empty badge; without this check, concatenation would print "null".
        if (item.getAge() != null) {
            tvSex.setText(item.getAge() + "");

        } else {
            tvSex.setText("");
        }
        // The sex style is applied whether or not an age was shown: sex 1 gets the blue style and
        // user_nan, and any other value gets the pink style and user_nv.
        if (item.getSex() == 1) {
            tvSex.setBackgroundResource(R.drawable.shape_ddf3ff_8radius);
            tvSex.setTextColor(getContext().getResources().getColor(R.color.color_00A6FD));
            setDrawableLeft(R.mipmap.user_nan, tvSex);
        } else {
            tvSex.setBackgroundResource(R.drawable.shape_ffe2f3_8radius);
            tvSex.setTextColor(getContext().getResources().getColor(R.color.color_FF57BE));
            setDrawableLeft(R.mipmap.user_nv, tvSex);

        }
    }

    public void setDrawableLeft(int resId, TextView view) {
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
        // size first.
        Drawable nav_up = getContext().getResources().getDrawable(resId);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        view.setCompoundDrawables(nav_up, null, null, null);
    }

    /**
     * Affects only rows bound after the call. Rows already on screen change only when the adapter
     * is refreshed.
     */
    public void setType(String type) {
        mType = type;
    }
}

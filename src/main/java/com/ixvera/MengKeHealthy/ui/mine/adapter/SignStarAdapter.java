/*
 * Binds one day cell in a row of days. A connector view links the cell to the next one, and the
 * day label shows 今天 in colorTheme when is_today is 1, or the md text in color_999999 otherwise.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.view.View;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.SignStarBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

import org.jetbrains.annotations.NotNull;

public class SignStarAdapter extends CommonQuickAdapter<SignStarBean> {
    public SignStarAdapter() {
        super(R.layout.item_sign_star);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SignStarBean item) {
        // The item at index 6, the seventh, hides its connector, and every other item shows it;
        // with seven items this leaves no connector after the last cell.
        if (getItemPosition(item) == 6){
            holder.findView(R.id.view_connect).setVisibility(View.GONE);
        }else {
            holder.findView(R.id.view_connect).setVisibility(View.VISIBLE);
        }
        if (1 == item.getIs_today()){
            holder.setText(R.id.tv_day,"今天");
            holder.setTextColor(R.id.tv_day,getContext().getResources().getColor(R.color.colorTheme));
        }else {
            holder.setText(R.id.tv_day,item.getMd());
            holder.setTextColor(R.id.tv_day,getContext().getResources().getColor(R.color.color_999999));
        }
    }
}

/*
 * Lists cities under letter headers. A row shows its spell as a header only when it differs from
 * the previous item's spell, and a tap on the row goes to the OnClickItem callback set through
 * setOnClickItem.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.OriginCityBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

import org.jetbrains.annotations.NotNull;

public class SelectCityAdapter extends CommonQuickAdapter<OriginCityBean.ADTO> {

    /**
     * Every row tap calls this, so set it through setOnClickItem before rows can be tapped.
     */
    public OnClickItem onClickItem;
    public SelectCityAdapter() {
        super(R.layout.item_select_city);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, OriginCityBean.ADTO item) {
        TextView tv_pinyin = (TextView) holder.findView(R.id.tv_pinyin);
        TextView tv_city = (TextView) holder.findView(R.id.tv_city);
        LinearLayout ll_item = (LinearLayout) holder.findView(R.id.ll_item);

        String pinyin = item.getSpell();
        int position = holder.getAdapterPosition();
        //  拿前面一个省份的所属区县的首字母
        String lastPinyin = position >= 1 ? getItem(position - 1).getSpell() : "";
        //  当前省份与前面一个省份的所属区县的首字母不同时则显示该字母
        if (pinyin.equals(lastPinyin)){
            tv_pinyin.setVisibility(View.GONE);
        }else {
            tv_pinyin.setVisibility(View.VISIBLE);
            tv_pinyin.setText(pinyin);
        }
        // The position is read at tap time, so it reflects inserts or removals made after this
        // bind.
        ll_item.setOnClickListener(view -> onClickItem.onClickItemCityListener(holder.getAdapterPosition(),item));
        tv_city.setText(item.getCountry());
    }

    public interface  OnClickItem{
        void onClickItemCityListener(int position,OriginCityBean.ADTO bean);
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }
}

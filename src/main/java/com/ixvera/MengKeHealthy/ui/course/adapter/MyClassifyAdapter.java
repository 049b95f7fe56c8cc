/*
 * Lists the user's ArticleTypeBean categories and takes drag moves through the
 * ItemTouchHelperAdapter interface. type 0 hides each row's delete icon. type 1 shows the icon and
 * lets onItemMove reorder the data. setType switches the mode and redraws every row.
 */
package com.ixvera.MengKeHealthy.ui.course.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.course.bean.ArticleTypeBean;
import com.ixvera.MengKeHealthy.utils.ItemTouchHelperAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class MyClassifyAdapter extends CommonQuickAdapter<ArticleTypeBean> implements ItemTouchHelperAdapter {

    public MyClassifyAdapter() {
        super(R.layout.item_my_classify);
    }

    //0正常模式   1拖拽模式
    public int type = 0;


    @Override
    protected void convert(BaseViewHolder helper, ArticleTypeBean item) {

        helper.setText(R.id.tv_text, item.getName());

        if (type == 0) {
            helper.setGone(R.id.iv_delete, true);
        } else {
            helper.setGone(R.id.iv_delete, false);

        }

    }


    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Moves are applied only in drag mode (type 1); otherwise the list and its data stay as
        // they are.
        if (type == 1) {
            int fromPosition = source.getAdapterPosition();
            int targetPosition = target.getAdapterPosition();

            //更换数据源中的数据Item的位置

            if (fromPosition < getData().size() && targetPosition < getData().size()) {
                // The item is removed first and then inserted at the target. Moving from 1 to 3 in
                // [a,b,c,d] gives [a,c,d] and then [a,c,d,b].
                getData().add(targetPosition, getData().remove(fromPosition));
            }

            // The RecyclerView is told about the move so that it animates the row without
            // rebinding the whole list.
            notifyItemMoved(fromPosition, targetPosition);


            // onItemClear has an empty body in this class.
            onItemClear(source);
        }

    }

    @Override
    public void onItemDissmiss(RecyclerView.ViewHolder source) {

    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder source) {

    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder target) {
    }
}

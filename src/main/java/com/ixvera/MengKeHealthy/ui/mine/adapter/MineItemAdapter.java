/*
 * Renders the menu grid on the mine page: each item shows its name with its image drawn above the
 * text, and only the entry named 订单管理 carries a count badge. The count lives in the shared field
 * integer, which setCount replaces before rebinding every row. Each badge is created once per text
 * view and cached in that view's tag, so a recycled view reuses it instead of stacking new badges.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.MineItemBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

import q.rorbin.badgeview.QBadgeView;

public class MineItemAdapter extends CommonQuickAdapter<MineItemBean> {
    /**
     * Badge number for 订单管理; it starts at 0 and is read on every bind.
     */
    public Integer integer = 0;

    public MineItemAdapter() {
        super(R.layout.item_mine_service);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineItemBean item) {
        TextView tvContent = helper.findView(R.id.tv_mine_item);
        tvContent.setText(item.getName());
        setDrawableTop(item.getShowImg(), tvContent);
        // The tag keyed by tv_mine_item holds the badge bound to this view, if one was created on
        // an earlier bind.
        Object tag = tvContent.getTag(R.id.tv_mine_item);
        if (item.getName().equals("订单管理")) {
            QBadgeView qBadgeView;
            if (tag instanceof QBadgeView) {
                qBadgeView = (QBadgeView) tag;
            } else {
                qBadgeView = new QBadgeView(getContext());
                qBadgeView.bindTarget(tvContent).setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setGravityOffset(20, 0, true)
                        .setBadgeTextSize(10, true);
                tvContent.setTag(R.id.tv_mine_item, qBadgeView);
            }
            qBadgeView.setBadgeNumber(integer);
        } else if (tag instanceof QBadgeView) {
            // A recycled view keeps its badge, so it is hidden on the other items.
            ((QBadgeView) tag).setBadgeNumber(0);
        }
    }

    public void setDrawableTop(int ball_img_t, TextView tv) {
        Drawable btnDrawable = getContext().getResources().getDrawable(ball_img_t);
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        // setBounds里面的四个参数分别是图片在控件的左边距，上边距，右边距，下边距
        btnDrawable.setBounds(0, 0, btnDrawable.getMinimumWidth(), btnDrawable.getMinimumHeight());
        tv.setCompoundDrawables(null, btnDrawable, null, null);

    }

    /**
     * Stores the new count and rebinds all rows, because convert reads the field only while
     * binding.
     */
    public void setCount(Integer integer) {
        this.integer = integer;
        notifyDataSetChanged();
    }
}

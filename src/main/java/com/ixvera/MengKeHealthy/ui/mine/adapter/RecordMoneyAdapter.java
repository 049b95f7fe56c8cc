/*
 * Shows one points change per row: the signed amount, its creation time and its remark. Positive
 * amounts get a leading "+ " and color_EA4646, while zero and negative ones use color_333333.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.ScoreListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

import org.jetbrains.annotations.NotNull;

public class RecordMoneyAdapter extends CommonQuickAdapter<ScoreListBean> {
    public RecordMoneyAdapter() {
        super(R.layout.item_record_money);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ScoreListBean item) {
        TextView num = holder.getView(R.id.tv_num);
        // change_score must be numeric text, because parseDouble throws otherwise.
        double score = Double.parseDouble(item.getChange_score());
        if (score > 0) {
            // Text containing .00 loses its last three characters, so 5.00 shows as "+ 5". Other
            // values print the parsed double, so 2.5 shows as "+ 2.5".
            num.setText("+ " + (item.getChange_score().contains(".00") ? item.getChange_score().substring(0, item.getChange_score().length() - 3) : score));
            num.setTextColor(getContext().getResources().getColor(R.color.color_EA4646));
        } else {
            // Negative amounts keep their own minus sign, e.g. -3.00 shows as -3, and zero also
            // lands here.
            num.setText("" + (item.getChange_score().contains(".00") ? item.getChange_score().substring(0, item.getChange_score().length() - 3) : score));
            num.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        }
        holder.setText(R.id.tv_time, item.getCreate_time());
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(item.getRemark());
    }
}

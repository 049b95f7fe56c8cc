/*
 * Binds each live entry into item_other_live. The thumbnail is loaded through ImageUtils, and
 * title, intro and viewer count are written as text. The state label tv_live_state takes its text,
 * color and background from plan_status, and when plan_status is -1 also from is_expire and
 * is_plan. Taps on the row and on the label are registered as child clicks, so the host handles
 * both through the adapter's child click listener.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeLiveBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

import org.jetbrains.annotations.NotNull;

public class OtherLiveAdapter extends CommonQuickAdapter<HomeLiveBean> {

    public OtherLiveAdapter() {
        super(R.layout.item_other_live);
        // The host tells row taps from label taps by the id of the clicked view.
        addChildClickViewIds(R.id.rl_item, R.id.tv_live_state);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, HomeLiveBean item) {
        TextView tv_live_state = (TextView) holder.findView(R.id.tv_live_state);
        ImageUtils.getPic(item.getThumb(),(ImageView) holder.findView(R.id.riv_view),getContext());

        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getIntro())
                .setText(R.id.tv_look, item.getUsers()+"");
        // The background is reset before branching, and only plan_status -1, 1 and 2 go on to set
        // text and color, so any other value keeps this theme background.
        tv_live_state.setBackgroundResource(R.drawable.shape_theme_32radius);
        // Example: plan_status -1, is_expire 0 and is_plan 1 show 已预约 in colorTheme on
        // shape_revice_32radius, while is_expire other than 0 shows gray 未开始 whatever is_plan
        // holds.
        if (item.getPlan_status() == -1){
            //未开始
            if (item.getIs_expire() == 0){
                //未过期
                if (item.getIs_plan() == 0){
                    //未预约
                    tv_live_state.setTextColor(getContext().getResources().getColor(R.color.white));
                    tv_live_state.setBackgroundResource(R.drawable.shape_reserve_32radius);
                    tv_live_state.setText("预约");
                }else {
                    tv_live_state.setTextColor(getContext().getResources().getColor(R.color.colorTheme));
                    tv_live_state.setBackgroundResource(R.drawable.shape_revice_32radius);
                    tv_live_state.setText("已预约");
                }
            }else {
                //已过期
                tv_live_state.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                tv_live_state.setBackgroundResource(R.drawable.shape_gray_32radius);
                tv_live_state.setText("未开始");
            }
        }else if (item.getPlan_status() == 1){
            tv_live_state.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_live_state.setBackgroundResource(R.drawable.shape_theme_32radius);
            tv_live_state.setText("直播中");
        }else if (item.getPlan_status() == 2){
            tv_live_state.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tv_live_state.setBackgroundResource(R.drawable.shape_gray_32radius);
            tv_live_state.setText("回放");
        }

    }

}

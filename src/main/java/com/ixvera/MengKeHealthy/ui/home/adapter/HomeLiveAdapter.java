/*
 * Shows live-stream entries with cover, title, intro, start time and an optional tag badge, and
 * sets the state button from the entry's plan status: not started (-1), live (1) or replay (2).
 * For not-started entries the button depends on whether the entry's user id matches mUserId,
 * whether the entry has expired and whether it is already booked. Taps on the whole item and on
 * the state button reach the item-child click listener. Unless type is 2, at most three entries
 * are shown.
 */
package com.ixvera.MengKeHealthy.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeLiveBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class HomeLiveAdapter extends CommonQuickAdapter<HomeLiveBean> {

    /**
     * 2 shows the full list; any other value caps the list at three rows in getItemCount.
     */
    private int mType;
    /**
     * Compared as text with each entry's user id to detect the user's own streams; it must not be
     * null, since equals is called on it.
     */
    private String mUserId;

    public HomeLiveAdapter(int type,String userId) {
        super(R.layout.item_home_live);
        mType = type;
        mUserId = userId;
        addChildClickViewIds(R.id.rl_item,R.id.tv_live_state);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLiveBean item) {
        ImageView iv_view = helper.findView(R.id.riv_view);
        TextView tv_show_name = helper.findView(R.id.tv_show_name);
        TextView tv_live_state = helper.findView(R.id.tv_live_state);

        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getIntro())
                .setText(R.id.tv_time, "直播时间："+item.getStart_time());




        ImageUtils.getPic(item.getThumb(), iv_view, getContext());
        tv_show_name.setText(item.getLive_tag());
        // The tag badge is hidden when the tag is null or empty.
        tv_show_name.setVisibility(TextUtils.isEmpty(item.getLive_tag()) ? View.GONE : View.VISIBLE);

        //直播状态 -1未开始 1直播中 2回放
        if (item.getPlan_status() == -1) {
            // Not started: the booking count is shown and the viewer count hidden.
            helper
                    .setGone(R.id.tv_look, true)
                    .setGone(R.id.tv_yuyue, false)
                    .setText(R.id.tv_yuyue, item.getPlan_user() + "人已预约");

            // The user's own stream shows the grey 未开始 label instead of a booking button.
            if (mUserId.equals(""+item.getUser_id())) {
                tv_live_state.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                tv_live_state.setBackgroundResource(R.drawable.shape_gray_32radius);
                tv_live_state.setText("未开始");
            } else {
                // For other users an unexpired entry offers 预约 or shows 已预约 depending on is_plan
                // being 0; an expired one falls back to the grey 未开始 label.
                if (item.getIs_expire() == 0) {
                    if (item.getIs_plan() == 0) {
                        tv_live_state.setTextColor(getContext().getResources().getColor(R.color.white));
                        tv_live_state.setBackgroundResource(R.drawable.shape_reserve_32radius);
                        tv_live_state.setText("预约");
                    } else {
                        tv_live_state.setTextColor(getContext().getResources().getColor(R.color.colorTheme));
                        tv_live_state.setBackgroundResource(R.drawable.shape_revice_32radius);
                        tv_live_state.setText("已预约");
                    }
                } else {
                    tv_live_state.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                    tv_live_state.setBackgroundResource(R.drawable.shape_gray_32radius);
                    tv_live_state.setText("未开始");
                }
            }

        } else if (item.getPlan_status() == 1) {
            // Live and replay entries show the viewer count and hide the booking count; the two
            // cases differ only in the label text.
            helper.setGone(R.id.tv_look, false)
                    .setGone(R.id.tv_yuyue, true)
                    .setText(R.id.tv_look, "" + item.getUsers());

            tv_live_state.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_live_state.setBackgroundResource(R.drawable.shape_theme_32radius);
            tv_live_state.setText("直播中");

        } else if (item.getPlan_status() == 2) {
            helper.setGone(R.id.tv_look, false)
                    .setGone(R.id.tv_yuyue, true)
                    .setText(R.id.tv_look, "" + item.getUsers());

            tv_live_state.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_live_state.setBackgroundResource(R.drawable.shape_theme_32radius);
            tv_live_state.setText("回放");
        }

    }


    @Override
    public int getItemCount() {
        // For a list of 5 entries this returns 5 when type is 2 and 3 otherwise; getData() itself
        // still holds all entries.
        if (mType == 2) {
            return getData().size();
        } else {
            return Math.min(getData().size(), 3);
        }
    }
}

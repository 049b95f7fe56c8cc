/*
 * Binds the user's live sessions into rows with a cover, title, intro, start time, viewer counts
 * and a state label. The delete icon and the state label are registered for child clicks. A
 * plan_status of 2 shows the playback label and the delete icon. Any other status hides delete and
 * picks its label from start_time_verify.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeLiveBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class ManageLiveAdapter extends CommonQuickAdapter<HomeLiveBean> {
    public ManageLiveAdapter() {
        super(R.layout.item_manage_live);
        addChildClickViewIds(R.id.iv_delete, R.id.tv_live_state);
    }

    @Override
    protected void convert(BaseViewHolder helder, HomeLiveBean item) {
        TextView tvLiveState = (TextView) helder.findView(R.id.tv_live_state);
        ImageView vieo = (ImageView) helder.findView(R.id.riv_view);

        ImageView imageView = (ImageView) helder.findView(R.id.iv_delete);
        // The numeric fields are concatenated with "" so setText takes its text overload instead
        // of treating an int as a string resource ID.
        helder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getIntro())
                .setText(R.id.tv_time, item.getStart_time() + "")
                .setText(R.id.tv_look, item.getUsers() + "")
                .setText(R.id.tv_playback, item.getPlan_user() + "");

        ImageUtils.getPic(item.getThumb(), vieo, getContext());

        // Only status 2 makes the delete icon visible; every other status hides it.
        if (item.getPlan_status() == 2) {
            tvLiveState.setTextColor(getContext().getResources().getColor(R.color.colorTheme));
            tvLiveState.setBackgroundResource(R.drawable.shape_revice_32radius);
            tvLiveState.setText("回放");
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);

            tvLiveState.setTextColor(getContext().getResources().getColor(R.color.white));

            // A start_time_verify of 1 gets the theme background and the "需直播" label, and any
            // other value gets the reserve background and "预约中".
            if (item.getStart_time_verify() == 1) {
                tvLiveState.setBackgroundResource(R.drawable.shape_theme_32radius);
                tvLiveState.setText("需直播");
            } else {
                tvLiveState.setBackgroundResource(R.drawable.shape_reserve_32radius);
                tvLiveState.setText("预约中");
            }

        }


    }
}

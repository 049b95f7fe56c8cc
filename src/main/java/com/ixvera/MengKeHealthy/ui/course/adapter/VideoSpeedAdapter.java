/*
 * Binds each playback speed option to a row of text, coloring its name with the theme color when
 * the bean is marked selected and white otherwise. Selection is kept on the beans, so a change
 * shows only after the rows are bound again.
 */
package com.ixvera.MengKeHealthy.ui.course.adapter;

import android.util.Log;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.course.bean.VideoSpeedBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class VideoSpeedAdapter extends CommonQuickAdapter<VideoSpeedBean> {
    public VideoSpeedAdapter() {
        super(R.layout.item_video_speed);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoSpeedBean item) {
        TextView tvName = holder.findView(R.id.tv_name);
        if (item.isSelect()){
            tvName.setTextColor(getContext().getResources().getColor(R.color.colorTheme));
        }else {
            tvName.setTextColor(getContext().getResources().getColor(R.color.white));
        }
        Log.e("pppplll", "convert: "+item.getName());
        tvName.setText(item.getName());
    }
}

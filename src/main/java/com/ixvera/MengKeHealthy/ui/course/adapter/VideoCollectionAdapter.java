/*
 * Binds CourseDetailsListBean episodes into rows with a thumbnail, a 1-based index, the title, a
 * duration, a play count with the date, and a download-state icon. The isShow flag, fixed at
 * construction, picks the title colour and whether the download icon appears.
 */
package com.ixvera.MengKeHealthy.ui.course.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseDetailsListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class VideoCollectionAdapter extends CommonQuickAdapter<CourseDetailsListBean> {

    /**
     * When isShow is true the title is dark (color_333333) and the download icon is visible. When
     * it is false the title is white and the icon is gone.
     */
    private boolean isShow;

    public VideoCollectionAdapter(boolean isShow) {
        super(R.layout.item_video_collection);
        this.isShow = isShow;
    }


    @Override
    protected void convert(BaseViewHolder helper, CourseDetailsListBean item) {
        ImageView riv_image = helper.findView(R.id.riv_image);
        ImageView tv_down = helper.findView(R.id.tv_down);


        ImageUtils.getPic(item.getThumb(),riv_image,getContext());

        // The duration is multiplied by 1000 before formatting, so a duration of 95 becomes 95000
        // ms and shows "01:35".
        helper.setText(R.id.tv_count,""+(helper.getAdapterPosition()+1))
                .setText(R.id.tv_content,item.getList_title())
                .setTextColor(R.id.tv_content,isShow? getContext().getResources().getColor(R.color.color_333333) : getContext().getResources().getColor(R.color.white))
                .setText(R.id.tv_play_time,parseTimeToString(item.getDuration()*1000))
                .setText(R.id.tv_time,item.getClick()+"次播放 "+item.getCreate_time());

        // downState 0 shows video_down_state and 1 shows video_down_ing. Any other value shows
        // video_down_finish.
        tv_down.setImageResource(item.getDownState()==0?R.mipmap.video_down_state:item.getDownState()==1? R.mipmap.video_down_ing:R.mipmap.video_down_finish);

        tv_down.setVisibility(isShow?View.VISIBLE:View.GONE);

    }


    /**
     * 把时间转换成 分:秒
     * @param milliseconds
     * @return
     */
    public  String parseTimeToString(long milliseconds) {
        // Integer division drops leftover milliseconds, so 95999 ms shows as "01:35".
        long total_seconds = milliseconds / 1000;
        long minutes = total_seconds / 60;
        long seconds = total_seconds % 60;
        // Hours fold into minutes: 3725000 ms is 62 minutes 5 seconds and prints "62:05".
        return String.format("%02d:%02d", minutes, seconds);
    }


}

/*
 * Lists a course's episodes for download. Each row shows the thumbnail, a one-based episode
 * number, the title in the theme color when selected, the duration as minutes and seconds, play
 * count with creation time, and a download icon chosen from the item's download state. Duration is
 * read in seconds and turned into milliseconds for parseTimeToString, which converts back to whole
 * seconds before formatting.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseDetailsListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class DownloadAllAdapter extends CommonQuickAdapter<CourseDetailsListBean> {

    public DownloadAllAdapter() {
        super(R.layout.item_down_all);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CourseDetailsListBean bean) {

        ImageView view = (ImageView) holder.findView(R.id.riv_image);
        ImageView down  = (ImageView) holder.findView(R.id.tv_down);

        ImageUtils.getPic(bean.getThumb(), view, getContext());

        TextView content = (TextView) holder.findView(R.id.tv_content);

        content.setTextColor(bean.isSelect() ? getContext().getResources().getColor(R.color.colorTheme)
                : getContext().getResources().getColor(R.color.color_333333));
        // getAdapterPosition is zero-based, so adding one makes the first row show 1.
        holder.setText(R.id.tv_count, (holder.getAdapterPosition() + 1) + "")
                .setText(R.id.tv_content, bean.getList_title())
                .setText(R.id.tv_play_time, parseTimeToString(bean.getDuration().intValue() * 1000))
                .setText(R.id.tv_time, bean.getClick() + "次播放" +  " " + bean.getCreate_time());

        // Download state 0 picks video_down_state, 1 picks video_down_ing, and any other value
        // picks video_down_finish.
        down.setImageResource( bean.getDownState() == 0 ? R.mipmap.video_down_state :
                bean.getDownState() == 1 ? R.mipmap.video_down_ing :  R.mipmap.video_down_finish);
    }

        /**
         * ms 转 字符串
         *
         * @param playTime 毫秒数
         * @return 分:秒
         */
        public String parseTimeToString(long playTime) {
            // Whole hours are counted as minutes. 3725000 ms becomes 3725 s, which shows "62:05".
            playTime = playTime / 1000;
            // Minutes are not wrapped and %02d only pads, so 6000 seconds prints "100:00".
            long minute = playTime / 60;
            long second = playTime % 60;
            return String.format("%02d:%02d", minute, second);
        }
}

/*
 * Shows a play list where each row has its 1-based position, title, click count and duration, and
 * highlights the row whose aid equals mCid as the one playing. Non-playing rows show a played
 * percentage when their progress is above 0. When type is 1 a download icon is shown, indicating
 * whether a cached file named from the aid and duration exists in the app's external files. setId
 * and setType refresh the whole list, while setLastID only stores the value.
 */
package com.ixvera.MengKeHealthy.ui.home.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.model.MusicInfoBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

import java.io.File;

/**
 * 播放列表
 */
public class MusicPlayAdapter extends CommonQuickAdapter<MusicInfoBean> {

    private int type;
    public int lastID;
    /**
     * Must be set through setId before the first bind, since convert calls equals on it for every
     * item.
     */
    public String mCid;


    public MusicPlayAdapter() {
        super(R.layout.item_now_music);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicInfoBean item) {
        // getDuration is multiplied by 1000 because parseTimeToString takes milliseconds, so a
        // duration of 95 shows "01:35".
        helper.setText(R.id.tv_number, String.valueOf(helper.getLayoutPosition() + 1))
                .setText(R.id.tv_name, item.getList_title())
                .setText(R.id.tv_read_size, "" + item.getClick())
                .setText(R.id.tv_time, parseTimeToString(item.getDuration() * 1000));

        boolean isPlaying = mCid.equals(String.valueOf(item.getAid()));

        // The playing row swaps its position number for the play-status icon.
        helper.setGone(R.id.iv_play_status, !isPlaying)
                .setGone(R.id.tv_number, isPlaying);

        if (isPlaying) {
            helper.findView(R.id.have_history).setVisibility(View.GONE);
        } else {
            if (item.getProgress()>0){
                helper.setText(R.id.have_history, "已播" + item.getProgress() + "%");
                helper.setGone(R.id.have_history,false);
            }else{
                helper.setGone(R.id.have_history, true);

            }
        }

        helper.findView(R.id.iv_listen).setSelected(isPlaying);
        helper.findView(R.id.iv_time).setSelected(isPlaying);

        TextView timeView = helper.findView(R.id.tv_time);
        TextView effectiveDate = helper.findView(R.id.tv_read_size);
        TextView title = helper.findView(R.id.tv_name);

        if (isPlaying) {
            title.setTextColor(Color.parseColor("#57B848"));
            timeView.setTextColor(Color.parseColor("#57B848"));
            effectiveDate.setTextColor(Color.parseColor("#57B848"));
        } else {
            title.setTextColor(Color.parseColor("#ff333333"));
            timeView.setTextColor(Color.parseColor("#9EA7B7"));
            effectiveDate.setTextColor(Color.parseColor("#9EA7B7"));
        }


        ImageView tv_down = helper.findView(R.id.tv_down);
        tv_down.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

        //判断安卓对应目录是否存在
        File clas = new File(getContext().getExternalFilesDir(null),"sic");
        if (!clas.exists()){
            clas.mkdir();
        }
        //通过id 判断缓存文件是否存在
        File filletc = new File(clas, item.getAid() + "-" + item.getDuration() + ".mp3");
        if (filletc.exists()){
            tv_down.setImageResource(R.mipmap.video_down_finish);
        }else {
            tv_down.setImageResource(R.mipmap.video_down_state);
        }


    }

    /**
     * 毫秒转 mm:ss
     *
     * @param timeMs
     * @return
     */
    public String parseTimeToString(long timeMs) {

        // Whole hours are counted as minutes, e.g. 3725000 ms gives 3725 s, shown as "62:05".
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60;

        return String.format("%02d:%02d", minutes, seconds);
    }

    public void setId(String cid) {
        this.mCid = cid;
        notifyDataSetChanged();
    }

    public void setLastID(int id) {
        lastID = id;
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }
}

/*
 * Lists ArticleTypeBean categories and marks the one whose id matches mCid with white text and the
 * selected state, showing the rest in grey. setId changes the match and redraws every row.
 */
package com.ixvera.MengKeHealthy.ui.course.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.course.bean.ArticleTypeBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class MusicClassifyAdapter extends CommonQuickAdapter<ArticleTypeBean> {

    public MusicClassifyAdapter() {
        super(R.layout.item_music_classify);
    }

    public String mCid = "";

    @Override
    protected void convert(BaseViewHolder helper, ArticleTypeBean item) {
        TextView viewById = helper.findView(R.id.tv_text);

        helper.setText(R.id.tv_text,item.getName());

        // The id is turned into a string with + "" so that it can be compared with the string
        // mCid.
        if (mCid.equals(item.getId() + "")) {
            viewById.setTextColor(Color.parseColor("#FFFFFF"));
            viewById.setSelected(true);
        } else {
            viewById.setTextColor(Color.parseColor("#999999"));
            viewById.setSelected(false);
        }

    }

    public void setId(String id){
        mCid = id;
        // A full refresh is needed because both the old and the new selected rows must be redrawn.
        notifyDataSetChanged();
    }



}

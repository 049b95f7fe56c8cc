/*
 * Lists live rooms with a thumbnail, a display name and a viewer count.
 */
package com.ixvera.MengKeHealthy.ui.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeLiveBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class LiveMoreListAdapter extends CommonQuickAdapter<HomeLiveBean> {
    public LiveMoreListAdapter() {
        super(R.layout.item_live_more_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLiveBean item) {
        ImageView view = helper.findView(R.id.riv_view);
        // Falls back to the room title when the nickname is empty or null; the user count is
        // turned into text by concatenation.
        helper.setText(R.id.tv_name,!TextUtils.isEmpty(item.getUser_nickname())?item.getUser_nickname():item.getTitle())
                .setText(R.id.tv_count,""+item.getUsers());
        ImageUtils.getPic(item.getThumb(),view,getContext());
    }
}

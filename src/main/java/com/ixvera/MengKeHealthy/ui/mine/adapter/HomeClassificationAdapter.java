/*
 * Shows home menu entries as an icon with a name.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.home.bean.HomeDataBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class HomeClassificationAdapter extends CommonQuickAdapter<HomeDataBean.MenuDTO> {
    public HomeClassificationAdapter(boolean ishome) {
        super(R.layout.item_home_classification);
        // Stored from the constructor; binding below does not depend on it.
        this.isHome = ishome;
    }

    private boolean isHome;

    @Override
    protected void convert(BaseViewHolder holder, HomeDataBean.MenuDTO item) {
        TextView textView = holder.findView(R.id.tv_mine_item);

        ImageView img = holder.getView(R.id.riv_bg);

        // The entry named "更多" uses a bundled image, and every other entry loads its thumbnail.
        if ("更多".equals(item.getName())) {
            img.setImageResource(R.mipmap.home_top_type10);
        } else {
            ImageUtils.getPic(item.getThumb(), holder.getView(R.id.riv_bg), getContext());
        }


        textView.setText(item.getName());


    }
}

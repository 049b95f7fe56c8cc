/*
 * Binds one reading entry: cover image, title, description, creation time, click count, and a
 * chapter-count badge reading like "5章节" that is hidden when the count is 0.
 */
package com.ixvera.MengKeHealthy.ui.home.adapter;

import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeReadBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class HomeReadAdapter extends CommonQuickAdapter<HomeReadBean> {

    public HomeReadAdapter() {
        super(R.layout.item_home_read);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeReadBean item) {
        ImageView imageView = helper.findView(R.id.riv_view);
        ImageUtils.getPic(item.getThumb(), imageView, getContext());

        // setGone with true removes the badge from the layout, so the count text set next only
        // shows when the count is above 0.
        helper.setText(R.id.tv_title, item.getTitle())
                .setGone(R.id.iv_list, item.getLists_count()==0)
                .setText(R.id.iv_list, item.getLists_count() + "章节")
                .setText(R.id.tv_content, item.getDesc())
                .setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_count, "" + item.getClick());
    }


}

/*
 * Binds each article record to one list row: loads its cover image, fills title and synopsis, and
 * marks the like and collection icons as selected when the record's flags equal 1.
 */
package com.ixvera.MengKeHealthy.ui.home.adapter;

import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.home.bean.HomeArticleListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class ArticleListAdapter extends CommonQuickAdapter<HomeArticleListBean> {
    public ArticleListAdapter() {
        super(R.layout.item_article_list);
        // Registers these three containers so taps on them are delivered to the item-child click
        // listener set on this adapter.
        addChildClickViewIds(R.id.ll_collection,R.id.ll_thumb,R.id.ll_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeArticleListBean item) {
        ImageView imageView = helper.findView(R.id.riv_view);
        ImageUtils.getPic(item.getImg_url(), imageView, getContext());
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getSynopsis());

        ImageView iv_thumb = helper.findView(R.id.iv_thumb);
        ImageView iv_collection = helper.findView(R.id.iv_collection);

        iv_thumb.setSelected(item.getIs_like() == 1);
        iv_collection.setSelected(item.getIs_collection() == 1);
    }

}

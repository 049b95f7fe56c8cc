/*
 * Binds article rows that show a cover image, title, synopsis and the like and collection states,
 * plus a check mark that can be shown or hidden. One adapter-wide flag, set through setType,
 * decides whether the check mark is visible. Each item's own select flag picks the checked or
 * unchecked icon.
 */
package com.ixvera.MengKeHealthy.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.home.bean.HomeArticleListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class MyArticleListAdapter extends CommonQuickAdapter<HomeArticleListBean> {
    /**
     * Adapter-wide switch for the check column; it is false by default, so the column starts
     * hidden.
     */
    private boolean isShowSelect;

    public MyArticleListAdapter() {
        super(R.layout.item_article_list);
        // Registers the collection, like and share areas so that taps on them reach the adapter's
        // child-click listener.
        addChildClickViewIds(R.id.ll_collection,R.id.ll_thumb,R.id.ll_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeArticleListBean item) {
        ImageView ivIsSelect = helper.findView(R.id.iv_select);
        ivIsSelect.setImageResource(item.isSelect() ? R.mipmap.login_check : R.mipmap.login_no_check);
        ivIsSelect.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        ImageView rivView = helper.findView(R.id.riv_view);

        ImageUtils.getPic(item.getCollect_img(),rivView,getContext());

        helper.setText(R.id.tv_title, item.getCollect_title())
                .setText(R.id.tv_content, item.getSynopsis());
        ImageView ivThumb =  helper.findView(R.id.iv_thumb);
        ImageView ivCollection =  helper.findView(R.id.iv_collection);
        // Only a value of exactly 1 marks the row as liked; 0 or any other value leaves it
        // unselected.
        ivThumb.setSelected(item.getIs_like() == 1); // 是否点赞
        ivCollection.setSelected(item.getIs_collection() == 1);
    }
    /**
     * Only stores the flag. Rows already bound keep their old visibility until the adapter rebinds
     * them.
     */
    public void setType(boolean isShowSelect) {
        this.isShowSelect = isShowSelect;
    }

}

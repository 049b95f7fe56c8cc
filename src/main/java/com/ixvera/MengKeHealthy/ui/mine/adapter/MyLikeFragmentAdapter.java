/*
 * Binds liked recommendations to item_my_like with cover image, title and a check mark that
 * follows each item's select flag. The check mark appears only when setType has turned on
 * selection mode, and taps on ll_share are reported as child clicks.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeRecommendBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class MyLikeFragmentAdapter extends CommonQuickAdapter<HomeRecommendBean> {
    private boolean isShowSelect;

    public MyLikeFragmentAdapter() {
        super(R.layout.item_my_like);
        addChildClickViewIds(R.id.ll_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendBean dto) {
        ImageView ivSelect = helper.findView(R.id.iv_select);
        ivSelect.setImageResource(dto.isSelect() ? R.mipmap.login_check : R.mipmap.login_no_check);
        ivSelect.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        ImageView ivCover = helper.findView(R.id.riv_img);
        ImageUtils.getPic(dto.getThumb(), ivCover, getContext());
        helper.setText(R.id.tv_name, dto.getTitle());

    }


    /**
     * Changes only the flag; rows pick it up when next bound, so the caller has to refresh the
     * adapter.
     */
    public void setType(boolean isShowSelect) {
        this.isShowSelect = isShowSelect;
    }
}

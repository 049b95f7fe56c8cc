/*
 * Binds read or listen entries to item_home_read with thumbnail, title, description, creation time
 * and click count. A check mark follows each item's select flag and appears only in the selection
 * mode set by setType.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeReadBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class MyMusicAdapter extends CommonQuickAdapter<HomeReadBean> {
    private boolean isShowSelect;

    public MyMusicAdapter() {
        super(R.layout.item_home_read);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeReadBean item) {
        ImageView ivSelect = helper.findView(R.id.iv_select);
        ivSelect.setImageResource(item.isSelect() ? R.mipmap.login_check : R.mipmap.login_no_check);
        ivSelect.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        ImageView infoImg = helper.findView(R.id.riv_view);
        ImageUtils.getPic(item.getThumb(), infoImg, getContext());
        // The chapter label iv_list is hidden when lists_count is 0; otherwise, for 12 chapters,
        // it reads "12章节".
        helper.setText(R.id.tv_title, item.getTitle()).setGone(R.id.iv_list, item.getLists_count() == 0)
                .setText(R.id.iv_list, item.getLists_count() + "章节").setText(R.id.tv_content, item.getDesc())
                .setText(R.id.tv_time, item.getCreate_time()).setText(R.id.tv_count, item.getClick()+"");
    }

    /**
     * Takes effect on rows bound after the call, so the caller must refresh the adapter.
     */
    public void setType(boolean isShowSelect) {
        this.isShowSelect = isShowSelect;
    }
}

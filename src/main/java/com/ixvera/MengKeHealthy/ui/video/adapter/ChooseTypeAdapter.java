/*
 * Binds each tag entry to a row that shows the tag name after a "# " prefix. The tag is coloured
 * with the theme colour when the entry is selected and with dark grey otherwise. A delete label
 * appears only on tags whose owner id matches the user id given at construction. Clicks on the row
 * container and on the delete label are reported to the host as child clicks.
 */
package com.ixvera.MengKeHealthy.ui.video.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.video.bean.ChooseTypeBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class ChooseTypeAdapter extends CommonQuickAdapter<ChooseTypeBean> {

    /**
     * Compared as text with each tag's owner id in convert, so it must not be null.
     */
    private String mUserId;

    public ChooseTypeAdapter(String userId) {
        super(R.layout.item_choose_type);
        mUserId = userId;
        addChildClickViewIds(R.id.ll_item, R.id.tv_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseTypeBean item) {
        TextView tv_show_tag = (TextView) helper.findView(R.id.tv_show_tag);
        tv_show_tag.setText("# " + item.getName());
        if (item.isSelect()) {
            tv_show_tag.setTextColor(getContext().getResources().getColor(R.color.colorTheme));
        } else {
            tv_show_tag.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        }
        TextView tv_delete = (TextView) helper.findView(R.id.tv_delete);
        // The numeric owner id becomes text by concatenation: an owner id of 42 matches only when
        // mUserId is exactly "42".
        if (mUserId.equals("" + item.getUser_id())) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
    }
}

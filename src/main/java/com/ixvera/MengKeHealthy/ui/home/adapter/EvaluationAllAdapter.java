/*
 * Fills one comment row: loads the author's avatar, then sets nickname, time, the reply target and
 * the comment text.
 */
package com.ixvera.MengKeHealthy.ui.home.adapter;

import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.home.bean.EvaluationAllBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class EvaluationAllAdapter extends CommonQuickAdapter<EvaluationAllBean> {
    public EvaluationAllAdapter() {
        super(R.layout.item_evaluation_all);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationAllBean bean) {
        ImageView iv_head = helper.findView(R.id.riv_head);
        ImageUtils.getPic(bean.getHead_img(), iv_head, getContext());

        // For a target nickname "abc" the label reads "@abc：" with a full-width colon.
        helper.setText(R.id.tv_name, bean.getUser_nickname())
                .setText(R.id.tv_time, bean.getCreate_time())
                .setText(R.id.tv_child_name, "@" + bean.getTo_user_nickname() + "：")
                .setText(R.id.tv_content, bean.getContent());
    }
}

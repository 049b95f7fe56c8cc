/*
 * Binds health history entries into rows with an avatar, expandable content text, a nine-image
 * grid of the entry's thumbnails, the submission time and an optional platform reply. The reply
 * block is shown only when the reply string is non-empty. The thumbnail list is handed to the grid
 * as it is, without turning it into URLs.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.HealthHistoryBean;
import com.ixvera.MengKeHealthy.widget.SeeMoreView1;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;
import com.previewlibrary.wight.NineGridTestLayout;

public class HealthHistoryAdapter extends CommonQuickAdapter<HealthHistoryBean> {
    /**
     * Activity kept from the constructor; binding itself loads images through getContext().
     */
    private Activity mActivity;

    public HealthHistoryAdapter(Activity activity) {
        super(R.layout.adapter_history_health);
        this.mActivity = activity;
    }


    @Override
    protected void convert(BaseViewHolder holder, HealthHistoryBean item) {
        ImageView imgHead = holder.findView(R.id.img_head);
        ImageUtils.getPic(item.getHead_img(), imgHead, getContext());

        SeeMoreView1 seeMoreTextView = holder.findView(R.id.tv_content);
        NineGridTestLayout nineGridView = holder.findView(R.id.ngv_view);

        LinearLayout linearLayout = holder.findView(R.id.ll_reply);
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the reply block.
        linearLayout.setVisibility(!TextUtils.isEmpty(item.getReplay()) ? View.VISIBLE : View.GONE);
        nineGridView.setUrlList(item.getThumb());
        seeMoreTextView.setText(item.getContent());

        // The reply text is written even when its block is hidden, so the hidden TextView still
        // holds the prefixed value.
        holder.setText(R.id.tv_create_time, "提交时间：" + item.getCreate_time())
                .setText(R.id.tv_reply, "平台回复：" + item.getReplay());
    }
}

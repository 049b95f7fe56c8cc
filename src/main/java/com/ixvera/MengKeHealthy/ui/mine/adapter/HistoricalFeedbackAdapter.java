/*
 * Binds a user's past feedback entries into rows showing the body text with expand and collapse,
 * contact, type, time, photo grid, avatar and an optional platform reply. The avatar URL is passed
 * in once through the constructor and used for every row.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.ui.mine.bean.HistoricalFeedbackBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;
import com.previewlibrary.wight.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;

public class HistoricalFeedbackAdapter extends CommonQuickAdapter<HistoricalFeedbackBean> {

    public HistoricalFeedbackAdapter(String showHeadImg) {
        super(R.layout.adapter_history_feedback);
        this.showHeadImg = showHeadImg;

    }

    /**
     * Avatar URL shared by all rows.
     */
    private String showHeadImg;

    @Override
    protected void convert(BaseViewHolder holder, HistoricalFeedbackBean item) {

        TextView content = (TextView) holder.getView(R.id.tv_content);
        ImageView imgExpand = (ImageView) holder.getView(R.id.iv_expand);
        // A body longer than 40 characters starts cut to its first 40 with the expand icon
        // visible; a null or shorter body is shown in full with the icon hidden.
        if (item.getBody() != null && item.getBody().length() > 40) {
            holder.setGone(R.id.iv_expand, false);
            content.setText(item.getBody().substring(0, 40));
        } else {
            holder.setGone(R.id.iv_expand, true);
            content.setText(item.getBody());
        }

        // Toggle between the shortened text and the full body
        imgExpand.setOnClickListener(view -> {
            // The text on screen decides the next state: 40 characters or fewer after trimming
            // means it is collapsed, so the full body is shown. For a 100-character body, clicks
            // alternate between 100 and 40 characters.
            if (content.getText().toString().trim() != null && content.getText().toString().trim().length() <= 40) {
                content.setText(item.getBody());
            } else {
                content.setText(item.getBody().substring(0, 40));

            }
        });
        holder.setText(R.id.tv_phone, "联系方式：" + item.getContact())
                .setText(R.id.tv_feedback_type, "反馈类型：" + item.getType())
                .setText(R.id.tv_feedback_time, "反馈时间：" + item.getCreate_time());

        // An empty or null contact hides the phone line, though its prefixed text was set just
        // above.
        holder.setGone(R.id.tv_phone, TextUtils.isEmpty(item.getContact()) ? true : false);


        NineGridTestLayout nineGridTestLayout = holder.findView(R.id.ngv_view);

        // Each thumbnail path is turned into a full URL by Constants.createPhotoUrl; a null or
        // empty thumbnail list gives the grid an empty list.
        List<String> list =new ArrayList<>();
        if (item.getThumb() != null && item.getThumb().size() > 0) {
            for (int feedbackIndex=0;feedbackIndex < item.getThumb().size();feedbackIndex++){
                list.add(Constants.createPhotoUrl(item.getThumb().get(feedbackIndex)));
            }

        }


        nineGridTestLayout.setUrlList(list);
        ImageUtils.getPic(showHeadImg,holder.getView(R.id.img_head), getContext());

        // The reply block is shown only when is_replay is exactly 1; any other value hides it.
        if(item.getIs_replay()==1){
            holder.setGone(R.id.ll_reply,false);

            holder.setText(R.id.tv_reply, "平台回复：" + item.getReplay());
        }else{
            holder.setGone(R.id.ll_reply,true);
        }

    }
}

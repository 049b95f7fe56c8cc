/*
 * Binds user rows with an avatar, nickname, signature and a follow button, and registers the
 * button and avatar for child clicks. The mType value given to the constructor picks the flag
 * behind the button's state. Type 2 reads is_fans, type 3 reads is_follow, and for any other type
 * the button is not restyled here. A flag of 0 shows the "+关注" prompt on the follow background,
 * and any other value shows "已关注" in grey.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.FollowBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class FollowAdapter extends CommonQuickAdapter<FollowBean> {
    public FollowAdapter(int type) {
        super(R.layout.item_follow);
        this.mType = type;
        addChildClickViewIds(R.id.tv_follow, R.id.riv_view);
    }

    /**
     * List type fixed at construction; only the values 2 and 3 change how the follow button is
     * drawn.
     */
    private int mType;

    @Override
    protected void convert(BaseViewHolder holder, FollowBean item) {

        TextView is_focus = holder.findView(R.id.tv_follow);

        // Both checked types use the same two styles and differ only in which flag of the item
        // they read.
        if (mType == 2) {
            if (item.getIs_fans() == 0) {
                is_focus.setBackgroundResource(R.drawable.shape_follow);
                is_focus.setText("+关注");
                is_focus.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                is_focus.setBackgroundResource(R.drawable.shape_no_follow);
                is_focus.setText("已关注");
                is_focus.setTextColor(getContext().getResources().getColor(R.color.color_999999));

            }
        } else if (mType == 3) {
            if (item.getIs_follow() == 0) {
                is_focus.setBackgroundResource(R.drawable.shape_follow);
                is_focus.setText("+关注");
                is_focus.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                is_focus.setBackgroundResource(R.drawable.shape_no_follow);
                is_focus.setText("已关注");
                is_focus.setTextColor(getContext().getResources().getColor(R.color.color_999999));

            }
        }

        // The avatar and the text are bound for every type, whatever happened to the follow button
        // above.
        ImageView roundedImageView = holder.findView(R.id.riv_view);
        ImageUtils.getPic(item.getHead_img(), roundedImageView, getContext());
        holder.setText(R.id.tv_name, item.getUser_nickname())
                .setText(R.id.tv_content, item.getAutograph());
    }


}

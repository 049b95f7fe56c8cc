/*
 * Binds each HomeVideoBean in a search result list to one row. It loads the cover and avatar
 * images and builds a title that starts with bold hashtag labels. It shows the follow button only
 * when the user is not yet followed, and fills in the star count, comment count, name and time.
 * Taps on the row, star, avatar, follow, comment and share views are registered as child clicks,
 * so the screen that owns the adapter handles them.
 */
package com.ixvera.MengKeHealthy.ui.course.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.video.bean.HomeVideoBean;
import com.ixvera.MengKeHealthy.widget.MyStyleSpan;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class VideoSearchAdapter extends CommonQuickAdapter<HomeVideoBean> {
    public VideoSearchAdapter() {
        super(R.layout.item_video_search);
        // Only these six view ids are reported to the item-child click listener.
        addChildClickViewIds(R.id.ll_item, R.id.tv_collect, R.id.riv_head, R.id.iv_follow, R.id.tv_commit, R.id.tv_share);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeVideoBean item) {
        ImageView ivBg = holder.findView(R.id.riv_bg);
        ImageView ivFollow = holder.findView(R.id.iv_follow);
        ImageView ivHead = holder.findView(R.id.riv_head);
        ImageUtils.getPic(item.getAtlas(),ivBg,getContext());
        ImageUtils.getPic(item.getHead_img(),ivHead,getContext());
        // The try block keeps a failure while building the title from stopping the rest of the
        // binding. On failure the error is only logged, and the title view keeps whatever text it
        // already had.
        try {
            String labelStr = "";
            if (!TextUtils.isEmpty(item.getLabel_name())) {
                // A label with no comma becomes one tag. A comma list such as "a,b" becomes
                // "#a#b", with no spaces between tags.
                if (!item.getLabel_name().contains(",")) {
                    labelStr =  "#" + item.getLabel_name();
                } else {
                    String[] split = item.getLabel_name().split(",");
                    for (int i = 0; i < split.length; i++) {
                        labelStr = labelStr +  "#" + split[i] ;
                    }
                }
            }
            String titleStr = item.getTitle();
            // Three spaces separate the tags from the title. With no label the text starts with
            // those spaces, and the bold span below is empty.
            String titleStr2 = labelStr + "   " + titleStr;
            final SpannableStringBuilder textStringBuilder = new SpannableStringBuilder(titleStr2);
            // Bold covers exactly the tag prefix: for "#a#b" the span runs from 0 to 4, so the
            // spaces and the title stay in normal weight.
            textStringBuilder.setSpan( new MyStyleSpan( Typeface.BOLD ), 0, labelStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_title,textStringBuilder);
        } catch (Exception e) {
            Log.e("Network request", "convert: " + e.getMessage());
        }

        if (item.getIs_friend() == 0){     //是否关注 0未关注 1已关注
            ivFollow.setVisibility(View.VISIBLE);
        }else {
            ivFollow.setVisibility(View.GONE);
        }
        TextView tv_collect = holder.findView(R.id.tv_collect);
        tv_collect.setText(""+item.getStar());
        // The comment count view is hidden when is_comment is 0.
        holder.setGone(R.id.tv_commit,item.getIs_comment()==0);
        // The star icon shows the selected image only when is_star is 1. Any other value shows the
        // plain icon.
        setDrawableLeft(item.getIs_star() == 1 ? R.mipmap.video_collect_select : R.mipmap.video_collect, tv_collect);
        holder.setText(R.id.tv_name,item.getUser_nickname())
                .setText(R.id.tv_time,item.getCreate_time())
                .setText(R.id.tv_commit,""+item.getComment());
    }

    /**
     * Puts the given drawable on the left of the text view at its minimum size and clears any
     * drawables on the top, right and bottom sides.
     */
    public void setDrawableLeft(int idRes,TextView tvCollect) {
        Drawable drawable = getContext().getResources().getDrawable(idRes);/*取出mipmap中的图片*/
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //必须设置图片大小，否则不显示
        tvCollect.setCompoundDrawables(drawable, null, null, null);
    }
}

/*
 * Binds CourseVideosBean items into item_course_videos rows that carry an inline player. Each row
 * shows a read status, a title with a tag prefix, and like and collect icons, and the thumbnail
 * goes into the PrepareView's thumb image. player_container is also registered as a click target.
 * A second convert overload handles partial updates. A refresh with any payload redraws only the
 * like and collect icons, and a refresh without payloads binds the whole row.
 */
package com.ixvera.MengKeHealthy.ui.course.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseVideosBean;
import com.ixvera.MengKeHealthy.widget.DrawableTextView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import xyz.doikki.videocontroller.component.PrepareView;

public class CourseVideosPlayAdapter extends CommonQuickAdapter<CourseVideosBean> {
    private Activity mActivity;



    public CourseVideosPlayAdapter(Activity activity) {
        super(R.layout.item_course_videos);

        mActivity = activity;
        // player_container is registered too, so taps on the player area reach the child click
        // listener.
        addChildClickViewIds(R.id.ll_item, R.id.tv_zan,R.id.tv_collect,R.id.tv_share,R.id.dtv_view,R.id.player_container);

    }


    @Override
    protected void convert(BaseViewHolder helper, CourseVideosBean item) {



        // A progress of 0 shows "未读" and a progress of 30 shows "观看30%"; any is_read other than 0
        // shows "已读".
        if (item.getIs_read()==0) {
            helper.setText(R.id.tv_read,item.getProgress()==0? "未读":"观看"+item.getProgress()+"%");
        } else {
            helper.setText(R.id.tv_read,"已读");
        }

        DrawableTextView dtv_view = helper.findView(R.id.dtv_view);

        // The cover image lives inside the PrepareView, so the thumbnail loads into that view's
        // thumb child.
        ImageView thumb=((PrepareView) helper.findView(R.id.prepare_view)).findViewById(R.id.thumb);
        ImageUtils.getPic(item.getThumb(),thumb,getContext());



        String title = item.getTitle();

        String tag = "";

        // Tag names are joined with no separator, then prefixed with "#" ahead of the title.
        if (item.getTags() != null && item.getTags().size() > 0) {
            for (int i = 0; i < item.getTags().size(); i++) {
                tag = tag + item.getTags().get(i).getName();
            }
        }

        if (!TextUtils.isEmpty(tag)) {
            dtv_view.setTitle(mActivity, mActivity.getResources().getColor(R.color.color_007FFF), "#" + tag + title,
                    "#" + tag)
                    .setProtocolClickeListner((index, type) -> {
                    });
        } else {
            dtv_view.setTitle(mActivity, mActivity.getResources().getColor(R.color.color_007FFF), title)
                    .setProtocolClickeListner((index, type) -> {
                    });
        }



        TextView tv_zan = helper.findView(R.id.tv_zan);

        // A null state shows the unselected icon, so recycled rows never keep the previous
        // item's icon.
        setDrawableLeft(item.getIs_star()!=null && item.getIs_star()==1? R.mipmap.video_zan_select: R.mipmap.video_zan,tv_zan);

        TextView tv_collect = helper.findView(R.id.tv_collect);
        setDrawableLeft(item.getIs_collect()!=null && item.getIs_collect()==1? R.mipmap.video_collect_select: R.mipmap.video_collect,tv_collect);



    }


    public void   setDrawableLeft(int image,TextView textView){
        Drawable drawableLeft = getContext().getResources().getDrawable(image);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        textView.setCompoundDrawables(drawableLeft, null, null, null);//只放左边
    }



    /**
     * The base adapter calls this overload for every bind. Empty payloads fall through to a full
     * bind through super, which reaches the two-argument convert. Any payload updates only the two
     * icons, so the thumbnail and title are not reloaded.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder helper, CourseVideosBean item, @NotNull List<?> payloads) {
        if (payloads == null || payloads.size() <= 0) {
            super.convert(helper, item, payloads);
        } else {
            TextView tv_zan = helper.findView(R.id.tv_zan);
            // Unlike the full bind, a null state here leaves the current icon in place rather than
            // resetting it.
            if (item.getIs_star()!=null) {
                setDrawableLeft(item.getIs_star()==1? R.mipmap.video_zan_select: R.mipmap.video_zan,tv_zan);
            }
            TextView tv_collect = helper.findView(R.id.tv_collect);
            if (item.getIs_collect()!=null) {
                setDrawableLeft(item.getIs_collect()==1? R.mipmap.video_collect_select: R.mipmap.video_collect,tv_collect);
            }

        }
    }


}

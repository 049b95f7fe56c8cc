/*
 * Binds CourseVideosBean items into item_course_videos rows. Each row shows a read status, a
 * thumbnail, a title with a tag prefix, and like and collect icons. aBoolean chooses between the
 * cover image with a play button and the player container. Taps on the row, like, collect, share
 * and title views come through the base adapter's child click handling, which is registered in the
 * constructor.
 */
package com.ixvera.MengKeHealthy.ui.course.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseVideosBean;
import com.ixvera.MengKeHealthy.widget.DrawableTextView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class CourseVideosAdapter extends CommonQuickAdapter<CourseVideosBean> {
    private Activity mActivity;



    public CourseVideosAdapter(Activity activity) {
        super(R.layout.item_course_videos);

        mActivity = activity;
        // Only these view ids raise child click events; a tap on other views in the row gives
        // none.
        addChildClickViewIds(R.id.ll_item, R.id.tv_zan,R.id.tv_collect,R.id.tv_share,R.id.dtv_view);


    }

    // true: 显示封面图和播放按钮, false: 显示播放器容器
    public boolean aBoolean = false;

    @Override
    protected void convert(BaseViewHolder helper, CourseVideosBean item) {

        ImageView riv_bg = helper.findView(R.id.riv_bg);


        // An unread item with progress 0 shows "未读". With progress 45 it shows "观看45%". Any item
        // whose is_read is not 0 shows "已读".
        if (item.getIs_read()==0) {
            helper.setText(R.id.tv_read,item.getProgress()==0? "未读":"观看"+item.getProgress()+"%");
        } else {
            helper.setText(R.id.tv_read,"已读");
        }

        DrawableTextView dtv_view = helper.findView(R.id.dtv_view);

        ImageUtils.getPic(item.getThumb(),riv_bg,getContext());


        // The flag is read only while binding, so a change made through setType shows up only as
        // rows are bound again.
        if (aBoolean) {
            riv_bg.setVisibility(View.VISIBLE);
            helper.findView(R.id.iv_play).setVisibility(View.VISIBLE);
            helper.findView(R.id.player_container).setVisibility(View.GONE);
        } else {
            riv_bg.setVisibility(View.GONE);
            helper.findView(R.id.iv_play).setVisibility(View.GONE);
            helper.findView(R.id.player_container).setVisibility(View.VISIBLE);
        }




        String title = item.getTitle();

        String tag = "";

        // Tag names are joined with no separator. For tags "A" and "B" with title "T", the text is
        // "#ABT" and the prefix passed on is "#AB".
        if (item.getTags() != null && item.getTags().size() > 0) {
            for (int i = 0; i < item.getTags().size(); i++) {
                tag = tag + item.getTags().get(i).getName();
            }
        }

        if (!TextUtils.isEmpty(tag)) {
            // The whole text and the "#"+tag prefix are passed separately, together with the
            // color_007FFF colour.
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

        // A null state shows the unselected icon, so a recycled row does not keep the previous
        // item's icon.
        if (item.getIs_star()!=null) {
            // Only a value of 1 picks the selected icon; any other non-null value shows the plain
            // one.
            setDrawableLeft(item.getIs_star()==1? R.mipmap.video_zan_select: R.mipmap.video_zan,tv_zan);
        } else {
            setDrawableLeft(R.mipmap.video_zan,tv_zan);
        }

        TextView tv_collect = helper.findView(R.id.tv_collect);
        if (item.getIs_collect()!=null) {
            setDrawableLeft(item.getIs_collect()==1? R.mipmap.video_collect_select: R.mipmap.video_collect,tv_collect);
        } else {
            setDrawableLeft(R.mipmap.video_collect,tv_collect);
        }



    }


    /**
     * The bounds are set to the drawable's minimum size because setCompoundDrawables draws it with
     * whatever bounds it already has.
     */
    public void   setDrawableLeft(int image,TextView textView){
        Drawable drawableLeft = getContext().getResources().getDrawable(image);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        textView.setCompoundDrawables(drawableLeft, null, null, null);//只放左边
    }


    /**
     * No notify call follows, so the caller must refresh the adapter for visible rows to change.
     */
    public void setType(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }


}

/*
 * Binds each video card: cover image, a title line that prefixes the video's joined tag names with
 * "#", and like and collect icons chosen by the bean's star and collect flags being 1. Taps on the
 * card, like, collect and share views reach the item-child click listener. The Activity passed in
 * supplies the highlight color and is handed to DrawableTextView.setTitle.
 */
package com.ixvera.MengKeHealthy.ui.home.adapter;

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

import java.util.List;

public class FeaturedVideosAdapter extends CommonQuickAdapter<CourseVideosBean> {

    /**
     * Needed by DrawableTextView.setTitle and for reading the highlight color resource.
     */
    private Activity mActivity;

    public FeaturedVideosAdapter(Activity activity) {
        super(R.layout.item_videos);
        mActivity = activity;
        addChildClickViewIds(R.id.ll_item,R.id.tv_zan,R.id.tv_collect,R.id.tv_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseVideosBean bean) {
        ImageView iv_v = helper.findView(R.id.riv_bg);
        ImageUtils.getPic(bean.getThumb(), iv_v, getContext());

        TextView tv_zan = helper.findView(R.id.tv_zan);

        DrawableTextView dtv_view = helper.findView(R.id.dtv_view);
        String title = bean.getTitle();
        List<CourseVideosBean.TagsDTO> tags = bean.getTags();
        // All tag names are joined with no separator, so tags "a" and "b" give "ab" and the text
        // becomes "#ab" followed by the title.
        String tagName = "";
         if(tags!=null&&bean.getTags().size()>0){
            for (int i=0;i<bean.getTags().size();i++){
                tagName+= bean.getTags().get(i).getName();
            }
        }

        if (!TextUtils.isEmpty(tagName)) {
            // The "#"+tags prefix is passed as its own argument along with the full text; the
            // click callback registered here does nothing.
            dtv_view.setTitle(mActivity,mActivity.getResources().getColor(R.color.color_007FFF),
                            "#" + tagName + title,
                            "#" + tagName)
                    .setProtocolClickeListner((bean1, getposition) -> {
                    });
        } else {
            dtv_view.setTitle(mActivity,mActivity.getResources().getColor(R.color.color_007FFF),
                    title).setProtocolClickeListner((bean2, getposition) -> {
            });

        }

        setDrawableLeft(bean.getIs_star()==1?R.mipmap.video_zan_select:R.mipmap.video_zan, tv_zan);

        TextView tv_collect = helper.findView(R.id.tv_collect);
        setDrawableLeft(bean.getIs_collect()==1?R.mipmap.video_collect_select:R.mipmap.video_collect, tv_collect);
    }

    /**
     * Bounds are set to the drawable's minimum size because setCompoundDrawables, unlike its
     * intrinsic-bounds variant, uses the bounds already on the drawable.
     */
    public void setDrawableLeft(int resId, TextView textView) {

        Drawable start = getContext().getResources().getDrawable(resId);
        start.setBounds(0, 0, start.getMinimumWidth(), start.getMinimumHeight());
        textView.setCompoundDrawables(start, null, null, null);
    }
}

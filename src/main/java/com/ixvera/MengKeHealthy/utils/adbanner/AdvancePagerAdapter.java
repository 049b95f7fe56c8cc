/*
 * Backs a ViewPager with one prebuilt view per Advance: a video page for type "1", otherwise a
 * Glide-loaded image page. setData rebuilds both lists and notifies the pager, and the same view
 * instances are handed out by instantiateItem and found again by getItemPosition. Video pages move
 * the pager on when playback ends, while setResume, setPause and des let the host drive every
 * video from its own lifecycle. Image taps pass the image path to the OnClickListener.
 */
package com.ixvera.MengKeHealthy.utils.adbanner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixvera.MengKeHealthy.ui.home.activity.ShopDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情轮播：视频页（AdvanceVideoView）与图片页，视频播完翻到下一页，离开视频页时暂停
 */
public class AdvancePagerAdapter extends PagerAdapter {
    private final Context context;
    private final ViewPager viewPager;
    /**
     * datas and views stay index-aligned: views.get(i) is the page for datas.get(i).
     */
    private final List<Advance> datas = new ArrayList<>();
    private final List<View> views = new ArrayList<>();
    private OnClickListener onClickListener;
    private ShopDetailsActivity activity;

    public AdvancePagerAdapter(Context context, ViewPager viewPager) {
        this.context = context;
        this.viewPager = viewPager;
    }

    public void setActivity(ShopDetailsActivity activity) {
        this.activity = activity;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public List<Advance> getDatas() {
        return datas;
    }

    public void setData(List<Advance> list) {
        // Old videos are destroyed before their views are dropped, so none keeps playing off
        // screen.
        des();
        datas.clear();
        views.clear();
        datas.addAll(list);
        for (Advance advance : list) {
            if ("1".equals(advance.type)) {
                AdvanceVideoView videoView = new AdvanceVideoView(context);
                videoView.setImage(advance.path);
                // 播放结束翻到下一页；准备好时若已不在本页则暂停
                videoView.setVideo(mp -> {
                    if (views.size() > 1) {
                        // Wraps to the first page: with 3 pages, ending on page 2 goes to (2 + 1)
                        // % 3 = 0. With only one page the pager stays put.
                        viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size());
                    }
                }, mp -> {
                    // Covers a video that finishes preparing after the user has already swiped to
                    // another page.
                    if (views.get(viewPager.getCurrentItem()) != videoView) {
                        videoView.setPause();
                    }
                });
                views.add(videoView);
            } else {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(advance.path).into(imageView);
                imageView.setOnClickListener(v -> {
                    if (onClickListener != null) {
                        onClickListener.onClick(advance.path);
                    }
                });
                views.add(imageView);
            }
        }
        // getItemPosition then drops pages whose views are no longer in the list.
        notifyDataSetChanged();
    }

    /**
     * 当前页是视频则继续播放，否则暂停视频
     */
    public void setResume() {
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof AdvanceVideoView) {
                if (i == viewPager.getCurrentItem()) {
                    ((AdvanceVideoView) views.get(i)).setRestart();
                } else {
                    ((AdvanceVideoView) views.get(i)).setPause();
                }
            }
        }
    }

    public void setPause() {
        for (View view : views) {
            if (view instanceof AdvanceVideoView) {
                ((AdvanceVideoView) view).setPause();
            }
        }
    }

    public void des() {
        for (View view : views) {
            if (view instanceof AdvanceVideoView) {
                ((AdvanceVideoView) view).setDestroy();
            }
        }
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning the current index keeps surviving pages; views from an earlier setData get
        // POSITION_NONE and are destroyed.
        return views.contains(object) ? views.indexOf(object) : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity test is enough because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // The cached view is reused, so destroyItem must remove it from the container before it
        // can be added again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface OnClickListener {
        void onClick(String urlPath);
    }
}

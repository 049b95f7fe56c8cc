/*
 * Image-only carousel built on the Banner library. The constructor installs a Glide-backed adapter
 * and a dot indicator, and setImageUrls feeds the data later. All constructors end in the
 * three-argument one, so every inflation path gets the same setup.
 */
package com.example.framwork.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 只显示图片的轮播图：setImageUrls 传入图片地址，自动轮播，底部圆点指示器。
 * 点击用 Banner 自带的 setOnBannerListener。
 */
public class SimpleImageBanner extends Banner<String, BannerImageAdapter<String>> {

    public SimpleImageBanner(Context context) {
        this(context, null);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The adapter starts on an empty list so the banner is usable before any urls are set.
        setAdapter(new BannerImageAdapter<String>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, String url, int position, int size) {
                // CENTER_CROP fills the slide and trims the edges of images whose aspect ratio
                // differs.
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(holder.itemView)
                        .load(url)
                        .into(holder.imageView);
            }
        });
        setIndicator(new CircleIndicator(context));
    }

    /**
     * 换成这些图片并从第一张开始轮播；null 当作空列表
     */
    public SimpleImageBanner setImageUrls(List<String> urls) {
        // A null argument becomes a fresh empty list; a non-null list goes to setDatas as it is.
        setDatas(urls == null ? new ArrayList<>() : urls);
        return this;
    }
}

/*
 * A full-screen pager that shows the images from a serialized list in the Intent and closes when
 * an image is tapped. onCreate reads the extras first, finishes at once when the list is empty,
 * and only then builds a black FrameLayout holding a ViewPager and a page counter. The adapter
 * creates a plain ImageView for each page and loads it with Glide. onPageSelected keeps
 * currentItem and the counter text in step with the visible page.
 */
package com.example.framwork.widget.ninegrid.preview;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.example.framwork.widget.ninegrid.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览：左右滑动切换，顶部显示“当前/总数”，点击图片关闭。
 * Intent 参数：IMAGE_INFO（List&lt;ImageInfo&gt;，Serializable），CURRENT_ITEM（从 0 开始的位置）。
 * 界面在代码里搭建，不用布局文件。
 */
public class ImagePreviewActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    /**
     * Never null after readIntent; it stays empty when the extra is missing or is not a List.
     */
    private List<ImageInfo> imageInfo;
    /**
     * Zero-based page index, forced into range by readIntent.
     */
    private int currentItem;
    private ViewPager viewPager;
    private TextView tvPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        readIntent();
        // 没有图片可看就直接关掉
        if (imageInfo.isEmpty()) {
            finish();
            return;
        }
        initView();
    }

    @SuppressWarnings("unchecked")
    private void readIntent() {
        imageInfo = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Object list = extras.getSerializable(IMAGE_INFO);
            // Any extra that is not a List is ignored, which leaves the list empty, so onCreate
            // finishes.
            if (list instanceof List) {
                imageInfo.addAll((List<ImageInfo>) list);
            }
            currentItem = extras.getInt(CURRENT_ITEM, 0);
        }
        // An out-of-range index falls back to the first page, e.g. CURRENT_ITEM 5 with 3 images
        // shows 1/3.
        if (currentItem < 0 || currentItem >= imageInfo.size()) {
            currentItem = 0;
        }
    }

    private void initView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        viewPager = new ViewPager(this);
        viewPager.setAdapter(new ImagePreviewAdapter());
        // The listener is added after the starting page is set, so no onPageSelected arrives for
        // it, and showPager below fills in the counter instead.
        viewPager.setCurrentItem(currentItem);
        viewPager.addOnPageChangeListener(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tvPager = new TextView(this);
        tvPager.setTextColor(Color.WHITE);
        tvPager.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Places the counter 40 dp below the top, e.g. 80 px at density 2.
        lp.topMargin = (int) (40 * getResources().getDisplayMetrics().density);
        root.addView(tvPager, lp);
        showPager(currentItem);

        setContentView(root);
    }

    private void showPager(int position) {
        // Shows a one-based position, e.g. position 0 of 4 images reads 1/4.
        tvPager.setText((position + 1) + "/" + imageInfo.size());
    }

    /**
     * 大图地址为空时退回缩略图地址
     */
    private static String urlOf(ImageInfo info) {
        // A null entry gives a null address, which is handed to Glide as it is.
        if (info == null) {
            return null;
        }
        return TextUtils.isEmpty(info.getBigImageUrl()) ? info.getThumbnailUrl() : info.getBigImageUrl();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentItem naming the page that is on screen.
        currentItem = position;
        showPager(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class ImagePreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageInfo.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView, so an identity check is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tapping any image closes the whole preview.
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(ImagePreviewActivity.this)
                    .load(urlOf(imageInfo.get(position)))
                    .into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are discarded, not reused; when a page returns, instantiateItem builds a new
            // ImageView and starts a new Glide load.
            container.removeView((View) object);
        }
    }
}

/*
 * Supplies drawables for Html.fromHtml. getDrawable returns an empty LevelListDrawable at once,
 * and Glide fills it asynchronously. When the image arrives, it is scaled to the TextView's
 * content width, and the text is set again so layout picks up the new size.
 */
package com.ixvera.MengKeHealthy.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvera.MengKeHealthy.api.Constants;

/**
 * Html.fromHtml 里的图片：用 Glide 加载，按 TextView 宽度等比缩放，加载完刷新文字
 */
public class MImageGetter implements Html.ImageGetter {

    private final TextView textView;
    private final Context context;

    public MImageGetter(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        // With no levels added yet, the placeholder draws nothing and has zero bounds until the
        // load completes.
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(context).load(Constants.createPhotoUrl(source)).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                // Content width leaves out padding. Before the view is laid out the width is 0,
                // and the image then keeps its intrinsic size.
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth > 0 && width > 0) {
                    // Height scales by the same ratio: 800x600 into a 400 px width gives 400x300,
                    // with integer division truncating.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                // Level 1 maps to the loaded image, and setLevel(1) switches the drawable from
                // empty to that image.
                drawable.addLevel(1, 1, resource);
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                // 重新设置文字，让 TextView 按图片的新尺寸重新排版
                textView.setText(textView.getText());
            }

            // Nothing is released on clear, so the drawable keeps the last image it was given.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return drawable;
    }
}

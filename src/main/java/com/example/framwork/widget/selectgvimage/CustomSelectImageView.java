/*
 * Another class name for CustomSelectImageView2 that adds no members of its own: each constructor
 * only passes its arguments to the matching superclass constructor.
 */
package com.example.framwork.widget.selectgvimage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * 选择图片的九宫格，即 CustomSelectImageView2（同一个控件的另一个名字）
 */
public class CustomSelectImageView extends CustomSelectImageView2 {

    public CustomSelectImageView(Context context) {
        super(context);
    }

    public CustomSelectImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSelectImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

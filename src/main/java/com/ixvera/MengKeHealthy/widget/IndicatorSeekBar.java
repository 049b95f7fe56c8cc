/*
 * Seek bar that reads its progress as milliseconds and draws it as a minutes:seconds label centred
 * above the thumb; the constructor makes room for the label by growing the top padding.
 */
package com.ixvera.MengKeHealthy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.ixvera.MengKeHealthy.R;

import java.util.Locale;

/**
 * 拖动条，滑块上方显示当前进度（进度按毫秒，显示为 分:秒）
 */
public class IndicatorSeekBar extends AppCompatSeekBar {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setColor(ContextCompat.getColor(context, R.color.colorTheme));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Top padding grows by 1.5 text heights so the label, drawn with its baseline at y equal
        // to the text size, fits above the track.
        setPadding(getPaddingLeft(), getPaddingTop() + (int) (mPaint.getTextSize() * 1.5f), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division drops the milliseconds: progress 125400 becomes 125 s, shown as 02:05.
        int seconds = getProgress() / 1000;
        String text = String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
        float x = getPaddingLeft() - getThumbOffset() + getThumb().getBounds().centerX();
        canvas.drawText(text, x, mPaint.getTextSize(), mPaint);
    }
}

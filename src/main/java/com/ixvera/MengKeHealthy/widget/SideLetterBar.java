/*
 * Vertical index of 27 letters, A to Z and #, drawn in equal cells down the view's height. On
 * touch down and move, the y position selects a cell; a changed, in-range cell becomes the chosen
 * one, is drawn in the theme color, goes to the listener and is shown on the overlay if one is
 * set. Any other action, such as up or cancel, clears the choice and hides the overlay.
 */
package com.ixvera.MengKeHealthy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvera.MengKeHealthy.R;

/**
 * 右侧字母索引条：按住或滑到某个字母时回调该字母，并在 overlay 上显示
 */
public class SideLetterBar extends View {

    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mChoose = -1;
    private TextView mOverlay;
    private OnLetterChangedListener mListener;

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length();
        // Text size is 80% of a cell but never more than 12 sp, so a short bar shrinks its
        // letters.
        mPaint.setTextSize(Math.min(cell * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < LETTERS.length(); i++) {
            mPaint.setColor(i == mChoose ? ContextCompat.getColor(getContext(), R.color.colorTheme) : Color.parseColor("#666666"));
            // The baseline sits half a text size below the cell's centre: with cell 40 and size
            // 12, letter 0 is drawn at y = (40 + 12) / 2 = 26.
            canvas.drawText(String.valueOf(LETTERS.charAt(i)), getWidth() / 2f, cell * i + (cell + mPaint.getTextSize()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Height 540 and y 100 give 100 / 540 * 27 = 5, letter F; a y at or past the bottom gives
        // 27 or more, which the range check below ignores.
        int index = (int) (event.getY() / getHeight() * LETTERS.length());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != mChoose && index >= 0 && index < LETTERS.length()) {
                    mChoose = index;
                    String letter = String.valueOf(LETTERS.charAt(index));
                    if (mListener != null) {
                        mListener.onLetterChanged(letter);
                    }
                    if (mOverlay != null) {
                        mOverlay.setText(letter);
                        mOverlay.setVisibility(VISIBLE);
                    }
                    invalidate();
                }
                break;
            default:
                mChoose = -1;
                if (mOverlay != null) {
                    mOverlay.setVisibility(GONE);
                }
                invalidate();
                break;
        }
        return true;
    }

    public void setOverlay(TextView overlay) {
        mOverlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        mListener = listener;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}

/*
 * Lists playback speed choices as floats and marks the one equal to the current speed. setNowSpeed
 * updates the current value and rebinds every row.
 */
package com.ixvera.MengKeHealthy.ui.home.adapter;

import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

import java.util.Objects;

public class SpeedPopAdapter extends CommonQuickAdapter<Float> {


    /**
     * Starts at 0.0f, so no row is marked until setNowSpeed runs, unless the list contains 0.0.
     */
    public Float aFloat = 0.0f;

    public SpeedPopAdapter() {
        super(R.layout.item_speed);
    }


    @Override
    protected void convert(BaseViewHolder helper, Float item) {
        // The unboxed 1.0f equals 1.0 exactly, so only that value gets the normal-speed label. For
        // example, 1.5 shows "1.5倍速".
        if (item == 1.0) {
            helper.setText(R.id.tv_text, "常规速度");
        } else {
            helper.setText(R.id.tv_text, item + "倍速");
        }

        ImageView selector = helper.findView(R.id.cb_xieyi);
        // Uses Float.equals, which compares bit patterns, so a null item never matches a non-null
        // current speed.
        selector.setSelected(Objects.equals(item, aFloat));

    }

    public void setNowSpeed(Float aFloat) {
        this.aFloat = aFloat;
        // Rebinds all rows so that the previous mark clears and the new one appears.
        notifyDataSetChanged();
    }
}

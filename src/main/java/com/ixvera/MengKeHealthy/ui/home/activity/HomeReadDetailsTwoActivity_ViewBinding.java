/*
 * Connects the read-details activity's fields to views found under a root view, and sends clicks
 * on the back, left, center, right and speed views to the activity's single onClick. The
 * constructor looks up and assigns every view, and keeps the clickable ones so that unbind can
 * later detach their listeners. unbind clears every bound field and listener and may run only once
 * per binding.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.widget.IndicatorSeekBar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the activity only between construction and unbind, so a null target marks a binding that
 * has already been cleared.
 */
public class HomeReadDetailsTwoActivity_ViewBinding implements Unbinder {
    private HomeReadDetailsTwoActivity target;

    /**
     * References to the five clickable views, kept so unbind can remove their listeners after the
     * activity's own fields are nulled.
     */
    private View viewIvBack;
    private View viewIvLeft;
    private View viewIvCenter;
    private View viewIvRight;
    private View viewTvSpeed;

    public HomeReadDetailsTwoActivity_ViewBinding(HomeReadDetailsTwoActivity target) {
        // When given only the activity, binding searches the window's decor view, which means
        // every id in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public HomeReadDetailsTwoActivity_ViewBinding(final HomeReadDetailsTwoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the root, and the quoted text names
        // the field in that error. A layout without one of these ids fails at bind time, not on
        // first use.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener ignores further clicks until its re-enable runs on a later
        // main-thread pass. A fast double tap on any of these views reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The typed lookup also checks the class, so a layout view of another type fails here with
        // the field name in the message.
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.ivAudioBg = Utils.findRequiredViewAsType(source, R.id.iv_audio_bg, "field 'ivAudioBg'", RoundedImageView.class);
        target.musicSeekbar = Utils.findRequiredViewAsType(source, R.id.music_seekbar, "field 'musicSeekbar'", IndicatorSeekBar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_center, "field 'ivCenter' and method 'onClick'");
        target.ivCenter = Utils.castView(view, R.id.iv_center, "field 'ivCenter'", ImageView.class);
        viewIvCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.llBottomPlay = Utils.findRequiredViewAsType(source, R.id.ll_bottom_play, "field 'llBottomPlay'", LinearLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onClick'");
        target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        viewTvSpeed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local variable and nulling the field first makes a second unbind throw
        // instead of clearing a binding twice.
        HomeReadDetailsTwoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references stops the binding from keeping the activity's views reachable
        // after unbind.
        target.viewTop = null;
        target.ivBack = null;
        target.rlTop = null;
        target.ivAudioBg = null;
        target.musicSeekbar = null;
        target.tvTime = null;
        target.ivLeft = null;
        target.ivCenter = null;
        target.ivRight = null;
        target.llBottomPlay = null;
        target.tvCount = null;
        target.tvName = null;
        target.tvContent = null;
        target.tvSpeed = null;

        // Detaching the listeners matters because each anonymous listener captures the activity,
        // and a view that outlives the binding would otherwise keep it alive.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewIvCenter.setOnClickListener(null);
        viewIvCenter = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewTvSpeed.setOnClickListener(null);
        viewTvSpeed = null;
    }
}

/*
 * Connects LiveStartWaitActivity's fields to views found by id and forwards clicks on the back,
 * switch and start views to its onClick. The three clickable views are kept so that unbind can
 * remove their listeners after clearing every bound field. unbind may run only once.
 */
package com.ixvera.MengKeHealthy.ui.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveStartWaitActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private LiveStartWaitActivity target;

    private View ivBackView;
    private View ivSwitchView;
    private View tvStartLiveView;

    public LiveStartWaitActivity_ViewBinding(LiveStartWaitActivity target) {
        // For an activity, the window's decor view serves as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public LiveStartWaitActivity_ViewBinding(final LiveStartWaitActivity target, View source) {
        this.target = target;

        View view;
        // view_top is bound as a plain View, so no cast is needed.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClick'");
        target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
        ivSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are found and cast in one step.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rivView = Utils.findRequiredViewAsType(source, R.id.riv_view, "field 'rivView'", RoundedImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_live, "field 'tvStartLive' and method 'onClick'");
        target.tvStartLive = Utils.castView(view, R.id.tv_start_live, "field 'tvStartLive'", TextView.class);
        tvStartLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LiveStartWaitActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewTop = null;
        target.ivBack = null;
        target.ivSwitch = null;
        target.videoView = null;
        target.tvTitle = null;
        target.rivView = null;
        target.tvStartLive = null;
        // Detaches each listener so that the views stop referencing the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSwitchView.setOnClickListener(null);
        ivSwitchView = null;
        tvStartLiveView.setOnClickListener(null);
        tvStartLiveView = null;
    }
}

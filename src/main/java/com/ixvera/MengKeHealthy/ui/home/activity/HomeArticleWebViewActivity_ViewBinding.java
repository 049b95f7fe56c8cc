/*
 * Wires HomeArticleWebViewActivity's six view fields and its onClick method to its layout. The
 * one-argument constructor binds against the window's decor view. Each of the four clickable views
 * gets a DebouncingOnClickListener that forwards to target.onClick, and is kept in a field so
 * unbind can detach it. unbind nulls the view fields and listeners, and throws if called again.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class HomeArticleWebViewActivity_ViewBinding implements Unbinder {
    private HomeArticleWebViewActivity target;

    /**
     * Kept only so unbind can remove the listener; one field each for the comment, collect, like
     * and back views, in that order.
     */
    private View view7f09074a;
    private View view7f0903a5;
    private View view7f0903e8;
    private View view7f0902bb;

    public HomeArticleWebViewActivity_ViewBinding(HomeArticleWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeArticleWebViewActivity_ViewBinding(final HomeArticleWebViewActivity target, View source) {
        this.target = target;

        View view;
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.ool_sha, "field 'iv_share'", ImageView.class);
        target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
        target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", ImageView.class);
        target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
        target.thumb_size = Utils.findRequiredViewAsType(source, R.id.thumb_size, "field 'thumb_size'", TextView.class);
        target.collect_size = Utils.findRequiredViewAsType(source, R.id.collect_size, "field 'collect_size'", TextView.class);
        // findRequiredView throws if the layout lacks the id; the description names the bound
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
        view7f09074a = view;
        // The debouncing listener ignores further clicks on any debounced view until a reset
        // posted to the main thread runs, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onClick'");
        view7f0903a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_thumb, "method 'onClick'");
        view7f0903e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view7f0902bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeArticleWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_share = null;
        target.iv_collection = null;
        target.iv_thumb = null;
        target.center_title = null;
        target.thumb_size = null;
        target.collect_size = null;

        // Listeners are removed before the references are dropped so the views stop holding the
        // activity through them.
        view7f09074a.setOnClickListener(null);
        view7f09074a = null;
        view7f0903a5.setOnClickListener(null);
        view7f0903a5 = null;
        view7f0903e8.setOnClickListener(null);
        view7f0903e8 = null;
        view7f0902bb.setOnClickListener(null);
        view7f0902bb = null;
    }
}

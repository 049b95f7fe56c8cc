/*
 * Butter Knife view binding for ShopCartActivity. The constructor finds each view by id under the
 * given root and assigns it to the activity's fields. For the six clickable ids it also attaches a
 * debouncing listener that forwards to onViewClicked. unbind reverses both steps and may run only
 * once. The ids and field names here must match the @BindView and @OnClick annotations in the
 * activity.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCartActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private ShopCartActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners. iv_back has no field
     * in the activity, so viewBack is its only reference.
     */
    private View viewManage;
    private View viewPurchase;
    private View viewDeleteButton;
    private View viewAll;
    private View viewToFavorite;
    private View viewBack;

    /**
     * Binds against the window's decor view, so the content view must already be set when this
     * runs.
     */
    public ShopCartActivity_ViewBinding(ShopCartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onViewClicked'");
        target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
        viewManage = view;
        // Butter Knife's debouncing listener ignores further clicks until the next frame, so a
        // fast double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which finds the view and casts
        // it in one call.
        target.rlvCar = Utils.findRequiredViewAsType(source, R.id.rlv_car, "field 'rlvCar'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'tvPurchase' and method 'onViewClicked'");
        target.tvPurchase = Utils.castView(view, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
        viewPurchase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_button, "field 'tvDeleteButton' and method 'onViewClicked'");
        target.tvDeleteButton = Utils.castView(view, R.id.tv_delete_button, "field 'tvDeleteButton'", TextView.class);
        viewDeleteButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llytButton = Utils.findRequiredViewAsType(source, R.id.llyt_button, "field 'llytButton'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        viewAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvTotalSymbol = Utils.findRequiredViewAsType(source, R.id.tv_total_symbol, "field 'tvTotalSymbol'", TextView.class);
        target.rlytBottom = Utils.findRequiredViewAsType(source, R.id.rlyt_bottom, "field 'rlytBottom'", RelativeLayout.class);
        // viewTop is declared as a plain View, so no cast is needed.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        view = Utils.findRequiredView(source, R.id.tv_to_favorite, "field 'tvToFavorite' and method 'onViewClicked'");
        target.tvToFavorite = Utils.castView(view, R.id.tv_to_favorite, "field 'tvToFavorite'", TextView.class);
        viewToFavorite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
        // The back button is bound only to the click method, so the description mentions no field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopCartActivity target = this.target;
        // A second call throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvManage = null;
        target.rlvCar = null;
        target.refreshLayout = null;
        target.tvPurchase = null;
        target.tvDeleteButton = null;
        target.llytButton = null;
        target.tvAll = null;
        target.tvTotalNum = null;
        target.tvTotalPrice = null;
        target.tvTotalSymbol = null;
        target.rlytBottom = null;
        target.viewTop = null;
        target.tvToFavorite = null;
        target.tvTotalMoney = null;
        target.emptyLayout = null;
        target.emptyText = null;

        // Detaching the listeners stops the views from calling onViewClicked on the unbound
        // activity.
        viewManage.setOnClickListener(null);
        viewManage = null;
        viewPurchase.setOnClickListener(null);
        viewPurchase = null;
        viewDeleteButton.setOnClickListener(null);
        viewDeleteButton = null;
        viewAll.setOnClickListener(null);
        viewAll = null;
        viewToFavorite.setOnClickListener(null);
        viewToFavorite = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

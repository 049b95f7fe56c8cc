/*
 * Connects ApplyRefundActivity's view fields to views in its layout and routes clicks on three of
 * those views to the activity's onClick. The constructor looks up each required view by resource
 * ID and casts it. It keeps the three clickable views in its own fields so unbind can detach their
 * listeners later. unbind may run only once: it clears the target reference first, so a second
 * call throws, and then nulls every view field and removes the listeners.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.example.framwork.widget.selectgvimage.CustomSelectImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between construction and unbind; a null value marks the bindings as
     * already released.
     */
    private ApplyRefundActivity target;

    /**
     * The clickable views are kept here, apart from the activity's fields, so unbind can still
     * reach them after it has nulled the activity's references.
     */
    private View view7f09057a;
    private View view7f0905a5;
    private View view7f090721;

    @UiThread
    public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
        // Binds against the window's decor view, so lookups search the whole activity hierarchy;
        // the content view must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws if the ID is absent or the view is not of the
        // given class; the quoted string names the field in that error message.
        target.rivPic = Utils.findRequiredViewAsType(source, R.id.riv_pic, "field 'rivPic'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
        target.tvStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tvStatusTitle'", TextView.class);
        target.tvCargoStatus = Utils.findRequiredViewAsType(source, R.id.tv_cargo_status, "field 'tvCargoStatus'", TextView.class);
        // For clickable views the lookup and the cast are split so the raw View can be both stored
        // for unbind and given the listener; the description names the field and the method so a
        // failure points at both bindings.
        view = Utils.findRequiredView(source, R.id.rl_cargo_status, "field 'rlCargoStatus' and method 'onClick'");
        target.rlCargoStatus = Utils.castView(view, R.id.rl_cargo_status, "field 'rlCargoStatus'", RelativeLayout.class);
        view7f09057a = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has posted back
        // after the current one, so a rapid double tap calls onClick once; the View passed on lets
        // onClick tell the three sources apart by ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSalereturnReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_salereturn_reason_title, "field 'tvSalereturnReasonTitle'", TextView.class);
        // The lookup only requires this view to be a TextView or a subclass of it.
        target.etSalereturnReason = Utils.findRequiredViewAsType(source, R.id.et_salereturn_reason, "field 'etSalereturnReason'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_salereturn_reason, "field 'rlSalereturnReason' and method 'onClick'");
        target.rlSalereturnReason = Utils.castView(view, R.id.rl_salereturn_reason, "field 'rlSalereturnReason'", RelativeLayout.class);
        view7f0905a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
        target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
        target.tvCharNumber = Utils.findRequiredViewAsType(source, R.id.tv_char_number, "field 'tvCharNumber'", TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", CustomSelectImageView.class);
        target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
        // The third and last view wired to onClick.
        view = Utils.findRequiredView(source, R.id.tv_apply_refund, "field 'tvApplyRefund' and method 'onClick'");
        target.tvApplyRefund = Utils.castView(view, R.id.tv_apply_refund, "field 'tvApplyRefund'", TextView.class);
        view7f090721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvYunfeiTips = Utils.findRequiredViewAsType(source, R.id.tv_yunfei_tips, "field 'tvYunfeiTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyRefundActivity target = this.target;
        // A null target means unbind already ran, and a repeated release fails here instead of
        // silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields are nulled, so any later unbind call hits the
        // check above.
        this.target = null;

        target.rivPic = null;
        target.tvTitle = null;
        target.tvDes = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvSaleNum = null;
        target.tvStatusTitle = null;
        target.tvCargoStatus = null;
        target.rlCargoStatus = null;
        target.tvSalereturnReasonTitle = null;
        target.etSalereturnReason = null;
        target.rlSalereturnReason = null;
        target.tvMoneyTitle = null;
        target.tvMoney = null;
        target.rlMoney = null;
        target.etEvaluate = null;
        target.tvCharNumber = null;
        target.ivSelect = null;
        target.rlPic = null;
        target.tvApplyRefund = null;
        target.tvYunfeiTips = null;

        // The anonymous listeners capture target, so they are removed explicitly to stop the views
        // from keeping the activity reachable.
        view7f09057a.setOnClickListener(null);
        view7f09057a = null;
        view7f0905a5.setOnClickListener(null);
        view7f0905a5 = null;
        view7f090721.setOnClickListener(null);
        view7f090721 = null;
    }
}

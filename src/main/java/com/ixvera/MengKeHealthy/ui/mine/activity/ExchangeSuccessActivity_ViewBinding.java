/*
 * Wires the views of the exchange-success screen into the activity's fields and clears them again,
 * so a binding is made once and undone once. The one-argument constructor looks views up from the
 * window's decor view, and the two-argument one searches any root it is given.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class ExchangeSuccessActivity_ViewBinding implements Unbinder {

    private ExchangeSuccessActivity target;

    public ExchangeSuccessActivity_ViewBinding(ExchangeSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeSuccessActivity_ViewBinding(ExchangeSuccessActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from the layout or
        // the view found is not a TextView.
        target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    }

    @Override
    public void unbind() {
        ExchangeSuccessActivity target = this.target;
        // A second unbind throws instead of nulling the fields of an activity whose bindings are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStyle = null;
        target.tvMoney = null;
        target.tvWithdraw = null;
        target.tvBack = null;
        target.tvTitleName = null;
    }
}

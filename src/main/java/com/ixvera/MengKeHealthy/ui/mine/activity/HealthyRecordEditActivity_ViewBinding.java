/*
 * Binds the nine views of HealthyRecordEditActivity to its fields: a header image, seven EditTexts
 * and the submit TextView. Every lookup is required, so construction fails if any of these ids is
 * missing from the layout or has a different view class. unbind nulls all nine fields and may be
 * called only once per binding.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class HealthyRecordEditActivity_ViewBinding implements Unbinder {
    private HealthyRecordEditActivity target;

    public HealthyRecordEditActivity_ViewBinding(HealthyRecordEditActivity target) {
        // Without an explicit root view, the activity's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public HealthyRecordEditActivity_ViewBinding(HealthyRecordEditActivity target, View source) {
        this.target = target;

        target.ivRecordTop = Utils.findRequiredViewAsType(source, R.id.iv_record_top, "field 'ivRecordTop'", ImageView.class);
        target.etWeightOld = Utils.findRequiredViewAsType(source, R.id.et_weight_old, "field 'etWeightOld'", EditText.class);
        target.etBloodOld = Utils.findRequiredViewAsType(source, R.id.et_blood_old, "field 'etBloodOld'", EditText.class);
        target.etBloodNew = Utils.findRequiredViewAsType(source, R.id.et_blood_new, "field 'etBloodNew'", EditText.class);
        target.etPulseOld = Utils.findRequiredViewAsType(source, R.id.et_pulse_old, "field 'etPulseOld'", EditText.class);
        // The pulse and height rows each bind a second field, so the layout must declare
        // et_pulse_new and et_youth_new as EditTexts.
        target.etPulseNew = Utils.findRequiredViewAsType(source, R.id.et_pulse_new, "field 'etPulseNew'", EditText.class);
        target.etYouthOld = Utils.findRequiredViewAsType(source, R.id.et_youth_old, "field 'etYouthOld'", EditText.class);
        target.etYouthNew = Utils.findRequiredViewAsType(source, R.id.et_youth_new, "field 'etYouthNew'", EditText.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        HealthyRecordEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so a repeated unbind throws instead of running
        // twice.
        this.target = null;

        target.ivRecordTop = null;
        target.etWeightOld = null;
        target.etBloodOld = null;
        target.etBloodNew = null;
        target.etPulseOld = null;
        target.etPulseNew = null;
        target.etYouthOld = null;
        target.etYouthNew = null;
        target.tvSubmit = null;
    }
}

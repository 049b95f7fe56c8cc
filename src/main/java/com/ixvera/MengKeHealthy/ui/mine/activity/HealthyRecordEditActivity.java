/*
 * Form for entering one health record (weight, diastolic and systolic pressure, pulse, height), or
 * for viewing an existing record read-only. initViewsAndEvents reads an optional record from the
 * "bean" extra. With a record, setState fills and locks five fields and hides the submit button.
 * Without one, submit runs submitInfoTest, which checks the fields in turn, stops at the first
 * problem with a toast, and otherwise posts the values and closes the screen on success.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.bean.HealthyRecordBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;

/**
 * 记录
 */

public class HealthyRecordEditActivity extends BaseTitleActivity {


    @BindView(R.id.iv_record_top)
    ImageView ivRecordTop;
    @BindView(R.id.et_weight_old)
    EditText etWeightOld;
    @BindView(R.id.et_blood_old)
    EditText etBloodOld;
    @BindView(R.id.et_blood_new)
    EditText etBloodNew;
    @BindView(R.id.et_pulse_old)
    EditText etPulseOld;
    @BindView(R.id.et_pulse_new)
    EditText etPulseNew;
    @BindView(R.id.et_youth_old)
    EditText etYouthOld;
    @BindView(R.id.et_youth_new)
    EditText etYouthNew;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Record passed in by the list screen; null means a new entry is being typed.
     */
    private HealthyRecordBean mHealthyRecordBean;

    @Override
    protected String getActionBarTitle() {
        return "健康信息采集";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_healthy_record_edit;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The extra is read here rather than in getIntentData; when it is absent the result is
        // null.
        mHealthyRecordBean = (HealthyRecordBean) getIntent().getSerializableExtra("bean");
        actionBar.setRightText("记录");
        actionBar.getRightTxt().setTextColor(getResources().getColor(R.color.colorTheme));
        actionBar.getRightTxt().setOnClickListener(v -> finish());
        // The right-hand action-bar text only closes the screen, and it is shown only when
        // entering a new record.
        actionBar.getRightTxt().setVisibility(mHealthyRecordBean == null ? View.VISIBLE : View.GONE);


        tvSubmit.setOnClickListener(v -> submitInfoTest());


        if (mHealthyRecordBean != null) {
            // setState dereferences the record without a check, so it may only run behind this
            // null test.
            setState();
        }
    }

    private void setState() {
        // The only caller is guarded by a null check, so this always hides the submit button.
        tvSubmit.setVisibility(mHealthyRecordBean != null ? View.GONE : View.VISIBLE);
        // Appending "" turns each stored value into text, whatever its type.
        etWeightOld.setText(mHealthyRecordBean.getWeight() + "");
        etBloodOld.setText(mHealthyRecordBean.getOld_bp() + "");
        etBloodNew.setText(mHealthyRecordBean.getBp() + "");
        etPulseOld.setText(mHealthyRecordBean.getPulse() + "");
        etYouthOld.setText(mHealthyRecordBean.getHeight() + "");

        etWeightOld.setEnabled(false);
        etBloodOld.setEnabled(false);
        etBloodNew.setEnabled(false);
        etPulseOld.setEnabled(false);
        etYouthOld.setEnabled(false);
    }

    private void submitInfoTest() {

        // old_weight, old_pulse and old_youth stay "0" and are sent that way; only the current
        // values come from the form.
        String old_weight = "0";
        String now_weight = etWeightOld.getText().toString().trim();
        if (TextUtils.isEmpty(now_weight)) {
            toast("请输入体重");
            return;
        } else {
            try {
                // parseInt rejects decimals and non-digits, which land in the catch, so 70.5 is
                // refused while 70 passes the inclusive 35 to 150 range.
                int i = Integer.parseInt(now_weight);
                if (i < 35 || i > 150) {
                    toast("体重输入区间（35kg-150kg）");
                    return;
                }
            } catch (Exception e) {
                toast("请输入正确的体重");
                return;
            }
        }


        // The first pressure field is checked as the diastolic value; both pressure fields accept
        // 50 to 300 inclusive.
        String old_blood = etBloodOld.getText().toString().trim();
        if (TextUtils.isEmpty(old_blood)) {
            toast("请输入舒张压");
            return;
        } else {
            try {
                int i = Integer.parseInt(old_blood);
                if (i < 50 || i > 300) {
                    toast("血压输入区间（50-300）");
                    return;
                }
            } catch (Exception e) {
                toast("请输入正确的舒张压");
                return;
            }
        }

        String new_blood = etBloodNew.getText().toString().trim();
        if (TextUtils.isEmpty(new_blood)) {
            toast("请输入收缩压");
            return;
        } else {
            try {
                int i = Integer.parseInt(new_blood);
                if (i < 50 || i > 300) {
                    toast("血压输入区间（50-300）");
                    return;
                }
            } catch (Exception e) {
                toast("请输入正确的收缩压");
                return;
            }
        }

        String old_pulse = "0";
        // Pulse comes from etPulseOld and must be 40 to 200 inclusive; for example 39 is refused
        // and 40 is accepted.
        String new_pulse = etPulseOld.getText().toString().trim();
        if (TextUtils.isEmpty(new_pulse)) {
            toast("请输入脉搏");
            return;
        } else {
            try {
                int i = Integer.parseInt(new_pulse);
                if (i < 40 || i > 200) {
                    toast("脉搏输入区间（40-200）");
                    return;
                }
            } catch (Exception e) {
                toast("请输入正确的脉搏");
                return;
            }
        }

        String old_youth = "0";
        // Height comes from etYouthOld and must be 120 to 250 cm inclusive.
        String new_youth = etYouthOld.getText().toString().trim();
        if (TextUtils.isEmpty(new_youth)) {
            toast("请输入身高");
            return;
        } else {
            try {
                int i = Integer.parseInt(new_youth);
                if (i < 120 || i > 250) {
                    toast("身高输入区间（120-250cm）");
                    return;
                }
            } catch (Exception e) {
                toast("请输入正确的身高");
                return;
            }
        }


        // This is reached only when all five checks pass. The trimmed strings are sent, not the
        // parsed integers, so "070" goes as typed even though it was checked as 70.
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v2/622abf8e6b692"))
                .addParam("old_weight", old_weight)
                .addParam("weight", now_weight)
                .addParam("old_bp", old_blood)
                .addParam("bp", new_blood)
                .addParam("old_pulse", old_pulse)
                .addParam("pulse", new_pulse)
                .addParam("old_height", old_youth)
                .addParam("height", new_youth)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Finishing returns to the list screen, whose onResume reloads page 1 and picks up
                // the new record.
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the form stays open with its input kept, so the user can retry.
                toast(msg);
            }
        });
    }


}

/*
 * Collects a live-streaming application: name, phone, ID-card number and an optional note. Tapping
 * submit runs submit(), which validates the first three inputs in order and posts all four to the
 * live-apply endpoint. On success it toasts the server message, opens LiveStateActivity with
 * showState 0 and closes this form. A failed request only toasts the message.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.utils.InputCheckUtil;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;

/**
 * 申请直播权限
 */
public class ApplyLiveActivity extends BaseTitleActivity {

    /**
     * Looked up in initViewsAndEvents. submit() reads them, so it can only run after that.
     */
    private EditText etName, etPhone, etCode, etContent;

    @Override
    protected String getActionBarTitle() {
        return "申请直播";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_apply_live;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    /**
     * 依次检查姓名、电话、身份证号，通过后提交申请；成功后打开审核状态页
     */
    private void submit() {
        // The keyboard is closed before validation, so it is hidden whether the input passes or
        // not.
        closeSoftKeyboard();
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Validation stops at the first failing field and shows that field's toast. Only name,
        // phone and ID card are checked, and the note is sent even when empty.
        if (TextUtils.isEmpty(name)) {
            toast("请输入真实姓名");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            toast("请输入正确的联系电话");
            return;
        }
        if (!InputCheckUtil.checkIdCard(code)) {
            toast("请输入正确的身份证号码");
            return;
        }
        ProRequest.get(mActivity).setUrl(Constants.getUrl(Constants.LIVE_APPLY_AGENT))
                .addParam("name", name)
                .addParam("phone", phone)
                .addParam("id_card", code)
                .addParam("content", etContent.getText().toString().trim())
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
                Bundle bundle = new Bundle();
                // LiveStateActivity receives showState 0. finish() then removes this form, so Back
                // from the state page does not return here.
                bundle.putInt("showState", 0);
                openActivity(LiveStateActivity.class, bundle);
                finish();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                toast(msg);
            }
        });
    }
}

/*
 * Collects a refusal reason for a refund and passes it to the registered callback on confirm;
 * cancel closes without a callback.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixvera.MengKeHealthy.R;
import com.example.framwork.utils.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * 拒绝退款：填写拒绝原因，确认后回调原因
 */
public class AgreeRefusePop extends BasePopupWindow {

    private OnSureRefund mOnSureRefund;

    public AgreeRefusePop(Context context) {
        super(context);
        EditText etReason = findViewById(R.id.et_reason);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Trims first, so input of only spaces counts as empty: the popup then stays open with
            // a prompt and no callback fires.
            String reason = etReason.getText().toString().trim();
            if (TextUtils.isEmpty(reason)) {
                ToastUtil.show(getContext(), "请输入拒绝原因");
                return;
            }
            // Only a non-empty reason reaches here; the popup closes before the callback receives
            // the trimmed text.
            dismiss();
            if (mOnSureRefund != null) {
                mOnSureRefund.onSure(reason);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_agree_refuse);
    }

    public void setOnSureRefund(OnSureRefund onSureRefund) {
        mOnSureRefund = onSureRefund;
    }

    public interface OnSureRefund {
        void onSure(String reason);
    }
}

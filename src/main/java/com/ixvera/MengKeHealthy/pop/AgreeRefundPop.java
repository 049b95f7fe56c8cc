/*
 * Asks the user to confirm a refund of a given amount and, on confirm, closes itself and hands the
 * stored amount to the registered callback; cancel only closes.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 同意退款：显示退款金额，确认后回调
 */
public class AgreeRefundPop extends BasePopupWindow {

    private TextView tvContent;
    private String mContent;
    private OnSureRefund mOnSureRefund;

    public AgreeRefundPop(Context context) {
        super(context);
        tvContent = findViewById(R.id.tv_content);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Dismisses first, so the popup is already closing when the callback runs.
            dismiss();
            if (mOnSureRefund != null) {
                mOnSureRefund.onSure(mContent);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_agree_refund);
    }

    /**
     * 退款金额
     */
    public void setContent(String content) {
        // Stores the amount as given; if never called, confirm reports null. Example: "12.50"
        // shows 确定同意退款 ￥12.50 吗？
        mContent = content;
        tvContent.setText("确定同意退款 ￥" + content + " 吗？");
    }

    public void setOnSureRefund(OnSureRefund onSureRefund) {
        mOnSureRefund = onSureRefund;
    }

    public interface OnSureRefund {
        void onSure(String content);
    }
}

/*
 * Bottom-anchored dialog with a text field and a send button, both built in code. Tapping send
 * trims the input, ignores blank text, passes the text to the listener, clears the field and
 * dismisses. Every dismissal then calls the listener's dismiss(). The window spans the full width
 * and asks for the soft keyboard and for resizing when it shows.
 */
package com.ixvera.MengKeHealthy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.ixvera.MengKeHealthy.R;

/**
 * 底部文字输入弹窗：点“发送”把输入的文字交给监听并关闭
 */
public class InputTextMsgDialog extends AppCompatDialog {

    private final EditText mEtInput;
    private OnTextSendListener mOnTextSendListener;

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        layout.setPadding(padding, padding, padding, padding);
        mEtInput = new EditText(context);
        mEtInput.setTextSize(14);
        // Zero width with weight 1 gives the field all the width left beside the send button.
        layout.addView(mEtInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvSend = new TextView(context);
        tvSend.setText("发送");
        tvSend.setTextSize(15);
        tvSend.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
        tvSend.setPadding(padding, padding, 0, padding);
        tvSend.setOnClickListener(v -> {
            String msg = mEtInput.getText().toString().trim();
            // Whitespace-only input trims to empty, so nothing is sent and the dialog stays open.
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            if (mOnTextSendListener != null) {
                mOnTextSendListener.onTextSend(msg);
            }
            // Clearing before dismissing means the next showing starts with an empty field.
            mEtInput.setText("");
            dismiss();
        });
        layout.addView(tvSend);
        setContentView(layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // This listener also runs for the dismissal that follows a send, so a listener sees
        // onTextSend() and then dismiss().
        setOnDismissListener(dialog -> {
            if (mOnTextSendListener != null) {
                mOnTextSendListener.dismiss();
            }
        });
    }

    public void setHint(String hint) {
        mEtInput.setHint(hint);
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);

        void dismiss();
    }
}

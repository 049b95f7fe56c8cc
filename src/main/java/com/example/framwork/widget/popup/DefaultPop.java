/*
 * Shows a centred confirmation popup built from the pop_default layout, 70% of the screen wide,
 * with its height wrapping the content. Each constructor sets the size and gravity, and the longer
 * ones also fill in the title and the tip text. onViewCreated binds the four text views and wires
 * the cancel and sure buttons. Each button first notifies the listener set through setOnSureClick,
 * if there is one, and then dismisses the popup.
 */
package com.example.framwork.widget.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.framwork.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * <pre>
 * desc  : 居中提示弹窗
 * </pre>
 */
public class DefaultPop extends BasePopupWindow {
    private Activity mContext;
    TextView tvTips, tvTitle, tvCancel, tvSure;

    public DefaultPop(Activity context) {
        super(context);
        this.mContext = context;
        // Integer arithmetic: on a 1080-pixel-wide display this is 1080 * 7 / 10 = 756 pixels;
        // multiplying before dividing keeps the fraction from truncating to zero.
        setWidth(context.getWindowManager().getDefaultDisplay().getWidth() * 7 / 10);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setPopupGravity(Gravity.CENTER);
    }

    public DefaultPop(Activity context, String title) {
        super(context);
        this.mContext = context;
        setWidth(context.getWindowManager().getDefaultDisplay().getWidth() * 7 / 10);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setPopupGravity(Gravity.CENTER);
        tvTitle.setText(title);
    }
    public DefaultPop(Activity context,String title,String tips) {
        super(context);
        this.mContext = context;
        setWidth(context.getWindowManager().getDefaultDisplay().getWidth() * 7 / 10);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setPopupGravity(Gravity.CENTER);
        tvTitle.setText(title);
        tvTips.setText(tips);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_default);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        initPopView(contentView);
    }

    private void initPopView(View view) {
        tvTips = (TextView) view.findViewById(R.id.tv_tips);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);
        // Both buttons dismiss the popup whether or not a listener is set; the listener only gets
        // to act before the dismiss.
        tvCancel.setOnClickListener(v -> {
            if (onSureClick != null) {
                onSureClick.showCancel();
            }
            dismiss();
        });
        tvSure.setOnClickListener(v -> {
            if (onSureClick != null) {
                onSureClick.showSure();
            }
            dismiss();
        });

    }

    private OnSureClick onSureClick;

    public void setOnSureClick(OnSureClick click) {
        onSureClick = click;
    }

    public interface OnSureClick {
        void showSure();

        /**
         * The empty default lets callers implement only showSure when cancelling needs no handling
         * of its own.
         */
        default void showCancel(){

        }
    }

}

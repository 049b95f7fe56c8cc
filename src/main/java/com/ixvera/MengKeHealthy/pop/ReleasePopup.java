/*
 * Full-screen confirmation popup with cancel and submit buttons. It inflates pop_release, binds
 * both buttons with ButterKnife and reports a submit to the OnWornCallback given to the
 * constructor. Cancel only dismisses.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.MengKeHealthy.R;
import com.example.framwork.utils.ScreenUtils;

public class ReleasePopup extends PopupWindow {
    private Activity mContext;

    private View view;
    /**
     * May be null; then submit does nothing and the popup stays open.
     */
    private OnWornCallback mOnWornCallback;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    public ReleasePopup(Activity context, OnWornCallback onWornCallback) {
        super(context);
        this.mContext = context;
        this.mOnWornCallback = onWornCallback;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_release, null);
        ButterKnife.bind(this, view);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnWornCallback != null) {
                    // The callback runs before the popup dismisses itself.
                    mOnWornCallback.submit();
                    dismiss();
                }
            }
        });

        setContentView(view);
        // With clipping off, the window may extend past the screen bounds, which the height set
        // below relies on.
        setClippingEnabled(false);
        setAnimationStyle(R.style.AppTheme);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Adds screen, status bar and navigation bar heights, for example 2000 + 60 + 120 = 2180
        // px, so the window is taller than the screen height alone.
        setHeight(ScreenUtils.getScreenHeight(mContext) + ScreenUtils.getStatusHeight(mContext) + ScreenUtils.getNavigationBarHeight(mContext));
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

    }

    public interface OnWornCallback {

        void submit();
    }
}

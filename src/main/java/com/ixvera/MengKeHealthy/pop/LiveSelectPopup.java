/*
 * Bottom-sliding chooser between audio and video for a watcher entry. The caller supplies the
 * listener in the constructor and the bean through setShowBean. Tapping audio reports index 0 and
 * video index 1, each with the bean last set, and then the popup dismisses.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.live.bean.WatchPersonBean;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;

import razerdp.basepopup.BasePopupWindow;

public class LiveSelectPopup extends BasePopupWindow {
    private OnSelectValueListener listener;
    private Activity mActivity;
    private TextView tvCancel;

    public LiveSelectPopup(Activity context, OnSelectValueListener listener) {
        super(context);
        this.listener = listener;
        this.mActivity = context;
        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_select_live);
        tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.rl_audio).setOnClickListener(v -> {
            if (listener != null) listener.onSelect(0, showBean);
            dismiss();
        });
        contentView.findViewById(R.id.rl_video).setOnClickListener(v -> {
            if (listener != null) listener.onSelect(1, showBean);
            dismiss();
        });
        return contentView;
    }


    public interface OnSelectValueListener {
        void onSelect(int index, WatchPersonBean curBean);
    }

    /**
     * Kept after a selection, so it holds its value until setShowBean runs again; it is null if
     * that was never called.
     */
    private WatchPersonBean showBean;

    public void setShowBean(WatchPersonBean showBean) {
        this.showBean = showBean;
    }
}

/*
 * Bottom-anchored menu whose title row triggers a single callback and whose cancel row just closes
 * it. setListener must be called before the title row can be tapped, because the handler invokes
 * the listener directly.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;

import razerdp.basepopup.BasePopupWindow;

public class LiveTopManagePopup extends BasePopupWindow {
    private OnSelectValueListener listener;
    private Context mContext;
    private LinearLayout llTitle;

    /**
     * Set through setContent and read by callers through this public field; the popup itself
     * doesn't display it.
     */
    public String string;

    public LiveTopManagePopup(Context context) {
        super(context);
        this.mContext = context;
        // BOTTOM gravity places the popup at the screen bottom, matching the slide-in and
        // slide-out animations.
        setPopupGravity(Gravity.BOTTOM);
        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_select_list_top_more);
        llTitle=contentView .findViewById(R.id.ll_title);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 dismiss();
            }
        });
        // Calls the listener first, then dismisses.
        llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 listener.onSelect();
                 dismiss();
            }
        });
        return contentView;
    }

    public void setContent(String string){
        this.string=string;
    }

    public interface OnSelectValueListener {
        void onSelect();
    }
    public void setListener(OnSelectValueListener listener) {
        this.listener = listener;
    }
}

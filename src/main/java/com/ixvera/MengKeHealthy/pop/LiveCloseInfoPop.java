/*
 * Shows the summary popup that appears when a live stream closes. The constructor builds the view
 * from pop_close_info, binds the fields through ButterKnife, sizes the window from the screen and
 * turns off dismissal by outside taps. setBean fills in the duration as hh:mm:ss along with the
 * viewer and fan counts. The close icon and the confirm button both dismiss the popup, and each
 * dismissal then calls the registered OnCloseInterface. setOnCloseInterface must be called first,
 * because both buttons do nothing while no listener is set.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.live.bean.CloseLiveBean;

import razerdp.basepopup.BasePopupWindow;

public class LiveCloseInfoPop extends BasePopupWindow {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_person_count)
    TextView tvPersonCount;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_zan_count)
    TextView tvZanCount;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private Activity mContext;
    public OnCloseInterface onCloseInterface;

    public interface OnCloseInterface{
        void onClosePop();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_close_info);
    }

    /**
     * 初始化
     *
     * @param context
     */
    public LiveCloseInfoPop(Activity context) {
        super(context);
        this.mContext = context;
        ButterKnife.bind(this, getContentView());
        // Integer math on the display size, so a 1080x1920 screen gives a 756 px wide, 576 px tall
        // window (70% and 30%).
        setWidth(context.getWindowManager().getDefaultDisplay().getWidth() * 7 / 10);
        setHeight(context.getWindowManager().getDefaultDisplay().getHeight() * 3 / 10);
        // With outside taps ignored, the two buttons in init are the intended way to close the
        // popup.
        setOutSideDismiss(false);
        init();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal goes through here, whether it starts from a button or elsewhere,
                // so the listener hears about each close once.
                if (onCloseInterface != null){
                    onCloseInterface.onClosePop();
                }
            }
        });
    }

    private void init() {
        // Before a listener is registered, a tap leaves the popup open.
        ivClose.setOnClickListener(view -> {
            if (onCloseInterface != null){
                dismiss();
            }
        });
        tvSure.setOnClickListener(view -> {
            if (onCloseInterface != null){
                dismiss();
            }
        });
    }

    public  void setBean(CloseLiveBean bean){
        if (bean != null){
            try {
                // Any exception, such as a null duration, is swallowed, and the fields after the
                // failing line keep their previous text.
                tvTime.setText(parseTimeToString(bean.getDuration().intValue()));
                tvPersonCount.setText(bean.getUsers() + "");
                tvFansCount.setText(bean.getFans() + "");
            }catch (Exception e){}
        }
    }

    /**
     * 格式化时间
     * @param seconds
     * @return
     */
    public  String parseTimeToString(long seconds){
        // Takes a count of seconds. For example, 3725 s gives 62 minutes, so h=1, m=2 and s=5,
        // which formats as "01:02:05".
        long minutes = seconds / 60;
        /**
         * 时
         */
        long h = minutes / 60;
        /**
         * 分
         */
        long m = minutes % 60;
        /**
         * 秒
         */
        long s = seconds % 60;
        // %02d pads each part to at least two digits, and hours above 99 simply print wider.
        return String.format("%02d:%02d:%02d", h, m, s);
    }

    public void setOnCloseInterface(OnCloseInterface onCloseInterface) {
        this.onCloseInterface = onCloseInterface;
    }
}

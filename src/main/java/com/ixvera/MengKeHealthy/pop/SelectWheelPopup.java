/*
 * Shows a bottom wheel picker and reports the chosen item to a listener when confirm is tapped.
 * Callers fill the wheel through setStandardBeans or setTypeBeans, and their type argument decides
 * which list confirm reads: 1 reads the standard beans, 2 the recovery types, and any other value
 * reports nothing. The wheel's selection listener keeps selectPosition current. Both buttons
 * dismiss the popup.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.StandardBean;
import com.ixvera.MengKeHealthy.ui.video.bean.RecoveryTypeBean;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;
import com.ixvera.MengKeHealthy.utils.Util;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.example.framwork.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选择底部滚轮弹框
 */
public class SelectWheelPopup extends BasePopupWindow {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wheel_view)
    WheelView wheelView;
    private List<StandardBean> standardBeans = new ArrayList<>();
    private List<RecoveryTypeBean> recoveryTypeBeans = new ArrayList<>();
    /**
     * The index last reported by the wheel. It starts at 0 and is not reset when new beans are
     * loaded.
     */
    private int selectPosition;
    private int mType;
    private OnSelectValueListener listener;

    /**
     * A non-empty first vararg becomes the title. The height is four tenths of the display height
     * using integer division, e.g. 1920 px gives 768.
     */
    public SelectWheelPopup(Activity context, String... params) {
        super(context);
        ButterKnife.bind(this, getContentView());
        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
        Util.initWheel(wheelView);
        if (params != null && params.length > 0 && !StringUtils.isEmpty(params[0])) {
            tvTitle.setText(params[0]);
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(context.getWindowManager().getDefaultDisplay().getHeight() * 4 / 10);
        wheelView.setCurrentItem(0);
        wheelView.setTextSize(14);
        wheelView.setItemsVisibleCount(6);
        wheelView.setDividerColor(context.getResources().getColor(R.color.transparent));
        // Confirm reads this index, so it must stay in step with the wheel's items.
        wheelView.setOnItemSelectedListener(index -> {
            selectPosition = index;
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_wheel);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (listener != null) {
                    // The size checks keep confirm from reading an empty list. Only the branch
                    // whose type equals mType can fire.
                    if (mType == 1 && standardBeans.size() > 0) {
                        listener.onSelect(standardBeans.get(selectPosition), selectPosition);
                    }
                    if (mType == 2 && recoveryTypeBeans.size() > 0) {
                        listener.onTypeSelect(recoveryTypeBeans.get(selectPosition), selectPosition);
                    }

                }
                dismiss();
                break;
        }
    }

    /**
     * Replaces beans stored by earlier calls. The wheel shows only this call's names.
     */
    public void setStandardBeans(int type, List<StandardBean> beans) {
        mType = type;
        this.standardBeans.clear();
        this.standardBeans.addAll(beans);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            list.add(beans.get(i).getName());
        }
        wheelView.setAdapter(new ArrayWheelAdapter<>(list));
    }

    /**
     * Works like setStandardBeans but for recovery types. The wheel labels are built from the same
     * list in the same order, so a wheel index maps directly to a stored bean.
     */
    public void setTypeBeans(int type, List<RecoveryTypeBean> recoveryTypeBeans) {
        mType = type;
        this.recoveryTypeBeans.clear();
        this.recoveryTypeBeans.addAll(recoveryTypeBeans);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < recoveryTypeBeans.size(); i++) {
            list.add(recoveryTypeBeans.get(i).getName());
        }
        wheelView.setAdapter(new ArrayWheelAdapter<>(list));
    }

    public void setListener(OnSelectValueListener listener) {
        this.listener = listener;
    }

    /**
     * Both methods default to doing nothing, so a caller overrides only the one that matches the
     * type it loaded.
     */
    public interface OnSelectValueListener {
        default void onSelect(StandardBean bean, int position) {

        }

        default void onTypeSelect(RecoveryTypeBean bean, int position) {

        }
    }
}

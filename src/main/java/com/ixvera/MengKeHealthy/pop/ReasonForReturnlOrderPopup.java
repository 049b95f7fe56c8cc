/*
 * Full-screen cancel-reason picker: it inflates a layout, binds its views with ButterKnife, fills
 * a RecyclerView with four fixed reasons and lets the user pick one row at a time. Confirm passes
 * the chosen row's value and title to OnCancelReasonOnClick and closes. With nothing chosen it
 * shows a toast and stays open. Cancel, or lifting a finger above or below the ll_pop panel,
 * dismisses it.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.adapter.CancelOrderAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.CancelOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReasonForReturnlOrderPopup extends PopupWindow {
    private Context mContext;

    /**
     * Backing list handed to the adapter; getReason appends the four reasons once, from init.
     */
    private List<CancelOrderBean> cancelOrderBeans = new ArrayList<>();
    private View view;
    private CancelOrderAdapter mOrderAdapter;
    private OnCancelReasonOnClick mReasonOnClick;

    /**
     * These fields are null until ButterKnife.bind runs in init.
     */
    @BindView(R.id.rlv_reason)
    RecyclerView rlvReason;
    @BindView(R.id.ll_pop)
    LinearLayout llPop;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public ReasonForReturnlOrderPopup(final Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public void setReasonOnClick(OnCancelReasonOnClick reasonOnClick) {
        this.mReasonOnClick = reasonOnClick;
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_reasonl_return_order, null);
        // Binding happens right after inflation because the next lines already use rlvReason, and
        // later ones tvCancel and tvConfirm.
        ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rlvReason.setLayoutManager(manager);
        mOrderAdapter = new CancelOrderAdapter();
        rlvReason.setAdapter(mOrderAdapter);
        mOrderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CancelOrderBean cancelOrderBean = mOrderAdapter.getData().get(position);
                switch (view.getId()) {
                    // Single selection: every flag is cleared, then the tapped row is toggled.
                    // Since its flag was just cleared, the toggle always sets it, so tapping the
                    // selected row keeps it selected.
                    case R.id.ll_content:
                        for (int i = 0; i < mOrderAdapter.getData().size(); i++) {
                            mOrderAdapter.getData().get(i).setSelect(false);
                        }
                        cancelOrderBean.setSelect(!cancelOrderBean.isSelect());
                        // Full refresh because any row may have lost its selection.
                        mOrderAdapter.notifyDataSetChanged();
                        break;
                }

            }
        });
        // Runs after the adapter is attached, because getReason pushes the list into
        // mOrderAdapter.
        getReason();


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = "";
                String title = "";
                // The loop keeps the last selected row; with single selection there is at most
                // one.
                for (int i = 0; i < mOrderAdapter.getData().size(); i++) {

                    if (mOrderAdapter.getData().get(i).isSelect()) {
                        text = mOrderAdapter.getData().get(i).getValue();
                        title = mOrderAdapter.getData().get(i).getTitle();
                    }
                }
                // An empty title means no row is selected, for example all four flags false, so
                // the popup stays open with a prompt.
                if (StringUtils.isEmpty(title)) {
                    ToastUtil.show(mContext, "请选择退款原因");
                    return;
                }
                // Without a listener the confirm tap does nothing and the popup stays open.
                if (mReasonOnClick != null) {
                    dismiss();
                    mReasonOnClick.onCancelCallback(text, title);
                }
            }
        });


        setContentView(view);
        setAnimationStyle(R.style.AppTheme);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Lifts outside the panel close the popup. On ACTION_UP the touch y is compared with
        // ll_pop's top and bottom: with the panel spanning 800 to 1400, a lift at 300 dismisses
        // and one at 1000 does not. Only the vertical position is checked. Returning true consumes
        // every touch on the root view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int top = v.findViewById(R.id.ll_pop).getTop();
                int bottom = v.findViewById(R.id.ll_pop).getBottom();

                int y = (int) event.getY();

                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    // 触摸点在弹窗内容上下边界之外时关闭
                    if (y < top || y > bottom) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Builds the four reasons with titles only, in the order the list shows them.
     */
    private void getReason() {
        CancelOrderBean cancelOrderBean = new CancelOrderBean();
        cancelOrderBean.setTitle("我不想买了");
        cancelOrderBeans.add(cancelOrderBean);

        CancelOrderBean cancelOrderBean1 = new CancelOrderBean();
        cancelOrderBean1.setTitle("信息填错，重新拍");
        cancelOrderBeans.add(cancelOrderBean1);

        CancelOrderBean cancelOrderBean2 = new CancelOrderBean();
        cancelOrderBean2.setTitle("卖家缺货");
        cancelOrderBeans.add(cancelOrderBean2);

        CancelOrderBean cancelOrderBean3 = new CancelOrderBean();
        cancelOrderBean3.setTitle("其他原因");
        cancelOrderBeans.add(cancelOrderBean3);

        mOrderAdapter.setList(cancelOrderBeans);
    }

    public interface OnCancelReasonOnClick {

        void onCancelCallback(String text, String title);
    }
}

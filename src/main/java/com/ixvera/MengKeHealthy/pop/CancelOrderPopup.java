/*
 * Shows a full-screen, transparent popup that lists order-cancellation reasons loaded from the
 * server and reports the chosen reason to a listener. The constructor builds the view and adapter
 * first, then starts the reason request, whose success callback fills that adapter. Tapping a row
 * makes it the single selected reason. The confirm button reads the selection back out of the
 * adapter data and, if a listener is set, dismisses and passes on the reason's id and text. The
 * cancel button, or a touch lifted above or below the content panel, dismisses the popup.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.ui.mine.adapter.OrderCancelAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.OrderReasonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 取消订单
 */
public class CancelOrderPopup extends PopupWindow {
    private View mViews;
    private Context mContext;
    /**
     * Replaced by the parsed server list on success and handed to the adapter; the click handlers
     * read the adapter's data, not this field.
     */
    private List<OrderReasonBean> cancelOrderBeans = new ArrayList<>();

    private OrderCancelAdapter mOrderAdapter;
    private com.ixvera.MengKeHealthy.pop.CancelOrderPopup.OnCancelReasonOnClick mReasonOnClick;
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

    public CancelOrderPopup(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // init must run before orderReason, because the request's success callback calls setList
        // on mOrderAdapter, which init creates.
        init();

        orderReason();
    }

    public void setReasonOnClick(OnCancelReasonOnClick onClick) {
        this.mReasonOnClick = onClick;
    }

    private void orderReason() {
        ProRequest.get(mContext)
                .setUrl(Constants.getUrl("v1/5ff677038962c"))
                .addParam("type", 2)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        cancelOrderBeans = JSONUtils.jsonString2Beans(data, OrderReasonBean.class);
                        mOrderAdapter.setList(cancelOrderBeans);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.show(mContext, msg);
                    }
                });
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViews = inflater.inflate(R.layout.pop_cancel_order, null);
        ButterKnife.bind(this,mViews);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        rlvReason.setLayoutManager(mLinearLayoutManager);
        mOrderAdapter = new OrderCancelAdapter();
        rlvReason.setAdapter(mOrderAdapter);

        mOrderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderReasonBean mCancelOrder = mOrderAdapter.getData().get(position);
                if (view.getId() == R.id.ll_content) {
                    // Clearing every row first keeps at most one reason selected. The tapped row
                    // is cleared too, so the toggle below always sets it to true; tapping an
                    // already selected row leaves it selected rather than deselecting it.
                    for (int i = 0; i < mOrderAdapter.getData().size(); i++) {
                        mOrderAdapter.getData().get(i).setSelect(false);
                    }
                    mCancelOrder.setSelect(!mCancelOrder.isSelect());
                    mOrderAdapter.notifyDataSetChanged();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = "";
                int reasonId = 0;
                // Scans all rows and keeps the last selected one, which under the single-selection
                // rule is the only one. With nothing selected, reason stays empty and reasonId
                // stays 0.
                for (int i = 0; i < mOrderAdapter.getData().size(); i++) {
                    if (mOrderAdapter.getData().get(i).isSelect()) {
                        reasonId = mOrderAdapter.getData().get(i).getId();
                        reason = mOrderAdapter.getData().get(i).getReason();
                    }
                }
                // An empty reason stops here with a prompt, so the listener never receives the
                // default id 0. A selected reason whose text is empty is rejected the same way.
                if (StringUtils.isEmpty(reason)) {
                    ToastUtil.show(mContext, "请选择取消订单原因");
                    return;
                }
                // Without a listener the tap does nothing and the popup stays open. Dismissing
                // first means the popup is already closed when the listener runs.
                if (null != mReasonOnClick) {
                    dismiss();
                    mReasonOnClick.onCancelCallback(reasonId,reason);
                }
            }
        });

        this.setContentView(mViews);//设置布局文件

        this.setAnimationStyle(R.style.AppTheme);
        // The window fills the whole screen, so the touch listener below decides what counts as a
        // tap outside the panel, not the window edge.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        mViews.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Only the vertical bounds of ll_pop are checked. Example: with the panel spanning
                // 800 to 1600, a touch lifted at y=500 dismisses and one at y=1000 does not.
                // Returning true consumes every touch that reaches the root view, including down
                // and move events.
                int height = mViews.findViewById(R.id.ll_pop).getTop();
                int bottom = mViews.findViewById(R.id.ll_pop).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > bottom) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Called with the selected reason's server id and text after the popup has been dismissed.
     */
    public interface OnCancelReasonOnClick {
        void onCancelCallback(int reasonId, String reason);
    }

}

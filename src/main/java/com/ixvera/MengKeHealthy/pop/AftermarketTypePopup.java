/*
 * Shows a full-screen popup that lets the user pick one after-sale type from a list, then reports
 * the chosen row's index and title to a registered callback. The list always holds the refund-only
 * row at index 0 and adds the return-and-refund row at index 1 only for status "2" or "3".
 * Selection lives in each bean's select flag, which the row handler sets for exactly one row and
 * the confirm button reads back.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.adapter.CancelOrderAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.CancelOrderBean;
import com.example.framwork.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后类型选择：已发货（订单状态 "2"、"3"）可选退款或退货退款，否则只能退款
 */
public class AftermarketTypePopup extends PopupWindow {

    /**
     * May stay null; confirm then only dismisses.
     */
    private OnReasonOnClick mReasonOnClick;

    public AftermarketTypePopup(Context context, String status) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_reasonl_return_order, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText("售后类型");
        RecyclerView rlvReason = view.findViewById(R.id.rlv_reason);
        CancelOrderAdapter adapter = new CancelOrderAdapter();
        rlvReason.setLayoutManager(new LinearLayoutManager(context));
        rlvReason.setAdapter(adapter);

        List<CancelOrderBean> list = new ArrayList<>();
        list.add(newType("退款（无需退货）"));
        // Example: status "2" gives two rows, so confirming the second reports (1, "退货退款"); status
        // "1" or null gives one row, index 0.
        if ("2".equals(status) || "3".equals(status)) {
            list.add(newType("退货退款"));
        }
        adapter.setList(list);
        // Clears every flag before setting the tapped one, so at most one row is selected at a
        // time.
        adapter.setOnItemChildClickListener((a, v, position) -> {
            for (CancelOrderBean bean : adapter.getData()) {
                bean.setSelect(false);
            }
            adapter.getData().get(position).setSelect(true);
            adapter.notifyDataSetChanged();
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Takes the first selected row; with nothing selected the popup stays open and shows a
            // prompt.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isSelect()) {
                    dismiss();
                    if (mReasonOnClick != null) {
                        mReasonOnClick.onReasonCallback(i, adapter.getData().get(i).getTitle());
                    }
                    return;
                }
            }
            ToastUtil.show(context, "请选择售后类型");
        });
        // 点在面板外的半透明区域时关闭
        view.setOnClickListener(v -> dismiss());
        // Clickable so taps inside the panel are consumed there instead of reaching the root
        // view's dismiss listener.
        view.findViewById(R.id.ll_pop).setClickable(true);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private static CancelOrderBean newType(String title) {
        CancelOrderBean bean = new CancelOrderBean();
        bean.setTitle(title);
        return bean;
    }

    public void setReasonOnClick(OnReasonOnClick reasonOnClick) {
        this.mReasonOnClick = reasonOnClick;
    }

    public interface OnReasonOnClick {
        void onReasonCallback(int position, String content);
    }
}

/*
 * Bottom popup that lists the senders from an order confirmation and lets the user pick one,
 * message or call a sender, or confirm. The first sender is preselected. Every action is passed to
 * OnWornCallback.submit with a type code: 0 for the message icon, 1 for the phone icon and 2 for
 * the confirm button. The listeners call the callback directly, so setmOnWornCallback has to be
 * called before the user taps anything.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.home.adapter.SenderAdapter;
import com.ixvera.MengKeHealthy.ui.home.bean.ShopConfirmOrderBean;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.framwork.utils.ToastUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class DistributionPop extends BasePopupWindow {

    public String id;
    private OnWornCallback mOnWornCallback;
    /**
     * Currently chosen sender. It starts as the first entry, changes on each row tap, and the
     * confirm button reads it.
     */
    public ShopConfirmOrderBean.SenderDTO item;

    public DistributionPop(Context context, List<ShopConfirmOrderBean.SenderDTO> data) {
        super(context);

        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
       setPopupGravity(Gravity.BOTTOM);
        View view = getContentView();

        RecyclerView rclList = view.findViewById(R.id.recycler_list);
        SenderAdapter adapter = new SenderAdapter();
        // Registers the message and phone icons so taps on them go to the child-click listener
        // below rather than the row listener.
        adapter.addChildClickViewIds(R.id.iv_shop_message, R.id.iv_shop_phone);

        // With an empty list nothing is checked and item stays null, so confirming shows a toast
        // and submits nothing.
        if (data.size() > 0) {
            data.get(0).setCheck(true);
            item = data.get(0);
        }
        adapter.setList(data);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                int id = view.getId();
                // Icon taps pass that row's sender to the callback but leave the chosen item and
                // the check marks unchanged.
                ShopConfirmOrderBean.SenderDTO item = adapter.getItem(position);
                if (id == R.id.iv_shop_message) {
                    mOnWornCallback.submit(item, 0);

                } else if (id == R.id.iv_shop_phone) {
                    mOnWornCallback.submit(item, 1);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                item = adapter.getItem(position);
                // Clears every check flag and then sets the tapped one, so exactly one row is
                // checked. For example, tapping row 2 after row 0 moves the mark from 0 to 2.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setCheck(false);
                }

                adapter.getData().get(position).setCheck(true);
                // The adapter's own data list is passed back to it so every row redraws with the
                // new check state.
                adapter.setList(adapter.getData());
            }
        });
        rclList.setLayoutManager(new LinearLayoutManager(context));
        rclList.setAdapter(adapter);


        ImageView tvClose = view.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tvGo = view.findViewById(R.id.tv_go);
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item can be null only when the list was empty at construction, since any row tap
                // sets it.
                if (item == null) {
                    ToastUtil.show(context, "请选择代理商");
                    return;
                }
                mOnWornCallback.submit(item, 2);

            }
        });


    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_sistribution);
    }


    public void setmOnWornCallback(OnWornCallback mOnWornCallback) {
        this.mOnWornCallback = mOnWornCallback;
    }

    public interface OnWornCallback {
        void submit(ShopConfirmOrderBean.SenderDTO item, int type);
    }

}

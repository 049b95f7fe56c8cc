/*
 * Binds each order into item_record. The order status picks the status label and which action
 * buttons show, and the order's goods appear in a nested RecordListOneAdapter01 list. Unpaid
 * orders with a future cancel_time get a live hh:mm:ss countdown. Timers are kept in
 * countDownCounters, keyed by the hash code of the row's countdown TextView, so rebinding a
 * recycled row first cancels the timer its previous order started. Timers run until cancelled, and
 * cancelAllTimers stops every stored one. The row container and eight action buttons are
 * registered as child clicks.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.OrderListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.StringUtils;

import org.jetbrains.annotations.NotNull;

public class RecordAdapter extends CommonQuickAdapter<OrderListBean> {

    // 存储每个条目的倒计时定时器
    private SparseArray<CountDownTimer> countDownCounters;

    public RecordAdapter() {
        super(R.layout.item_record);
        addChildClickViewIds(R.id.ll_item, R.id.tv_cancel, R.id.tv_go_pay, R.id.tv_delete, R.id.tv_logistics, R.id.tv_after_sales, R.id.tv_go_delivery, R.id.tv_go_receipt, R.id.tv_evaluation);
        // One SparseArray serves the adapter's lifetime, with at most one timer stored per key,
        // the hash code of a row's tv_timedown.
        countDownCounters = new SparseArray<>();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, OrderListBean item) {
        LinearLayout ll_item = holder.getView(R.id.ll_item);

        TextView tv_timedown = holder.getView(R.id.tv_timedown);
        TextView tv_countdown_title = holder.getView(R.id.tv_countdown_title);

        RecyclerView rv_view = holder.findView(R.id.rv_view);
        // The status label color is reset to colorTheme on every bind, so every status shares it.
        holder.setTextColor(R.id.tv_staus, getContext().getResources().getColor(R.color.colorTheme));

        // Each branch sets every action button explicitly because rows are recycled, and a
        // previous order's buttons would otherwise stay visible. Status 0 is the only branch that
        // shows cancel, pay and the countdown views.
        if (item.getStatus() == 0) {
            holder.setGone(R.id.tv_delete, true)
                    .setGone(R.id.tv_logistics, true)
                    .setVisible(R.id.tv_tag, false)
                    .setText(R.id.tv_staus, "待付款")
                    .setGone(R.id.tv_look_order, true)
                    .setGone(R.id.tv_after_sales, true)
                    .setGone(R.id.tv_go_delivery, true)
                    .setGone(R.id.tv_go_receipt, true)
                    .setGone(R.id.tv_evaluation, true)
                    .setVisible(R.id.tv_cancel, true)
                    .setVisible(R.id.tv_go_pay, true);

            tv_timedown.setVisibility(View.VISIBLE);
            tv_countdown_title.setVisibility(View.VISIBLE);
        } else if (1 == item.getStatus()) {
            holder.setGone(R.id.tv_cancel, true)
                    .setText(R.id.tv_staus, "待发货")
                    .setGone(R.id.tv_look_order, true)
                    .setVisible(R.id.tv_tag, false)
                    .setGone(R.id.tv_delete, true)
                    .setGone(R.id.tv_logistics, true)
                    .setGone(R.id.tv_go_pay, true)
                    .setGone(R.id.tv_go_receipt, true)
                    .setGone(R.id.tv_evaluation, true)
                    .setGone(R.id.tv_after_sales, true)
                    .setVisible(R.id.tv_go_delivery, true);

            tv_timedown.setVisibility(View.GONE);
            tv_countdown_title.setVisibility(View.GONE);
        } else if (2 == item.getStatus()) {
            holder.setGone(R.id.tv_cancel, true)
                    .setGone(R.id.tv_delete, true)
                    .setGone(R.id.tv_look_order, true)
                    .setVisible(R.id.tv_tag, false)
                    .setText(R.id.tv_staus, "待收货").
                    setVisible(R.id.tv_logistics, true)
                    .setGone(R.id.tv_go_pay, true)
                    .setVisible(R.id.tv_go_receipt, true)
                    .setGone(R.id.tv_evaluation, true)
                    .setGone(R.id.tv_after_sales, true)
                    .setGone(R.id.tv_go_delivery, true);

            tv_timedown.setVisibility(View.GONE);
            tv_countdown_title.setVisibility(View.GONE);
        } else if (3 == item.getStatus()) {
            holder.setGone(R.id.tv_cancel, true)
                    .setVisible(R.id.tv_tag, false)
                    .setGone(R.id.tv_look_order, true)
                    .setVisible(R.id.tv_delete, true)
                    .setText(R.id.tv_staus, "已完成")
                    .setGone(R.id.tv_logistics, true)
                    .setGone(R.id.tv_go_pay, true)
                    .setGone(R.id.tv_go_receipt, true)
                    .setGone(R.id.tv_evaluation, true)
                    .setGone(R.id.tv_after_sales, true)
                    .setGone(R.id.tv_go_delivery, true);

            tv_timedown.setVisibility(View.GONE);
            tv_countdown_title.setVisibility(View.GONE);

        } else {
            holder.setGone(R.id.tv_cancel, true)
                    .setVisible(R.id.tv_tag, false)
                    .setGone(R.id.tv_look_order, true)
                    .setVisible(R.id.tv_delete, true)
                    .setText(R.id.tv_staus, "已取消")
                    .setGone(R.id.tv_logistics, true)
                    .setGone(R.id.tv_go_pay, true)
                    .setGone(R.id.tv_go_receipt, true)
                    .setGone(R.id.tv_evaluation, true)
                    .setGone(R.id.tv_after_sales, true)
                    .setGone(R.id.tv_go_delivery, true);

            tv_timedown.setVisibility(View.GONE);
            tv_countdown_title.setVisibility(View.GONE);
        }

        // The order number and goods list are bound only when order_sn is non-empty. Each bind
        // builds a fresh RecordListOneAdapter01 with the order's status and hands it the goods
        // list.
        if (!StringUtils.isEmpty(item.getOrder_sn())) {
            holder.setText(R.id.tv_order_number, "订单编号：" + item.getOrder_sn());
            RecordListOneAdapter01 oneAdapter = new RecordListOneAdapter01(item.getStatus());
            rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_view.setAdapter(oneAdapter);
            oneAdapter.setNewInstance(item.getGoods());
        }

        // 设置RecyclerView触摸事件
        rv_view.setOnTouchListener((v, event) -> ll_item.onTouchEvent(event));

        // 取消该行之前条目可能留下的定时器
        CountDownTimer previousTimer = countDownCounters.get(tv_timedown.hashCode());
        // Because the key is the TextView's hash code, the timer found here is the one this row
        // view started for its previous item. Cancelling it stops that countdown from writing into
        // this row.
        if (previousTimer != null) {
            previousTimer.cancel();
        }

        // 如果是待付款状态且有取消时间，则启动倒计时
        if (item.getStatus() == 0) {
            // Only unpaid orders get a countdown. A cancel_time that is empty or "0" starts
            // nothing, and a non-numeric one makes parseLong throw into the catch below.
            try {
                if (!StringUtils.isEmpty(item.getCancel_time()) && !"0".equals(item.getCancel_time())) {
                    // 计算剩余时间（毫秒）
                    long canceTime = Long.parseLong(item.getCancel_time());
                    long currentTime = System.currentTimeMillis();
                    // cancel_time is in seconds and the clock in milliseconds, hence the factor
                    // 1000. For example, a cancel_time 1000 seconds past now gives a remainingTime
                    // of 1,000,000 ms.
                    long remainingTime = canceTime * 1000 - currentTime;
                    
                    // A deadline already passed hides the countdown views the status branch made
                    // visible.
                    if (remainingTime > 0) {
                        // 取消之前可能存在的定时器
                        CountDownTimer oldTimer = countDownCounters.get(tv_timedown.hashCode());
                        if (oldTimer != null) {
                            oldTimer.cancel();
                        }
                        
                        // 创建新的倒计时定时器
                        CountDownTimer timer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Splits the remaining milliseconds into whole hours, minutes and
                                // seconds. For example, 3,661,000 ms gives 1 h, 1 min and 1 s and
                                // shows 01:01:01.
                                long hours = (millisUntilFinished / (1000 * 60 * 60));
                                long minutes = ((millisUntilFinished - hours * 60 * 60 * 1000) / (1000 * 60));
                                long seconds = ((millisUntilFinished - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000);

                                if (seconds >= 60) {
                                    seconds = seconds % 60;
                                    minutes = minutes + seconds / 60;
                                }

                                if (minutes >= 60) {
                                    minutes = minutes % 60;
                                    hours = hours + minutes / 60;
                                }

                                // Parts below 10 get a leading zero, and hours of 100 or more
                                // print unpadded, e.g. 100:00:00.
                                String time = (hours < 10 ? "0" + hours : String.valueOf(hours)) + ":" +
                                        (minutes < 10 ? "0" + minutes : String.valueOf(minutes)) + ":" +
                                        (seconds < 10 ? "0" + seconds : String.valueOf(seconds));

                                tv_timedown.setText(time);
                            }

                            // Nothing runs at the end, so the label keeps the last text onTick
                            // wrote.
                            @Override
                            public void onFinish() {
                            }
                        };
                        
                        // 启动定时器
                        timer.start();
                        
                        // 保存定时器引用
                        countDownCounters.put(tv_timedown.hashCode(), timer);
                    } else {
                        // 时间已过，隐藏倒计时
                        tv_timedown.setVisibility(View.GONE);
                        tv_countdown_title.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // A parse failure only prints a stack trace, and the countdown views stay as the
                // status branch left them.
                e.printStackTrace();
            }
        }
    }

    // 清理所有定时器
    public void cancelAllTimers() {
        // Cancels every stored timer but leaves the entries in place. A later bind of the same row
        // view then finds an already cancelled timer, and cancelling it again does nothing.
        if (countDownCounters == null) return;
        
        for (int i = 0; i < countDownCounters.size(); i++) {
            // keyAt gives the i-th key, so the loop reaches each stored timer once.
            CountDownTimer timer = countDownCounters.get(countDownCounters.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}

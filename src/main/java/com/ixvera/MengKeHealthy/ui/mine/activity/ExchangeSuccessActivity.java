/*
 * Shows the result screen after either an exchange or a payment, choosing between them by whether
 * the "genera_merchandise" extra is empty. getIntentData copies the extras into fields, and
 * initViewsAndEvents reads those fields to set the titles, the payment details and where the
 * second button leads.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.example.framwork.utils.StringUtils;

/**
 * 兑换成功 / 支付成功
 */
public class ExchangeSuccessActivity extends BaseTitleActivity {

    public String way;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    private String orders;
    public String time;
    private int positon;
    private String generaMerchandise;
    @Override
    protected void getIntentData(Intent intent) {
        Bundle bundle = intent.getExtras();
        positon = bundle.getInt("position");
        orders = bundle.getString("orders");
        way= bundle.getString("way");
        time= bundle.getString("time");
        generaMerchandise = intent.getStringExtra("genera_merchandise");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_exchange_success;
    }

    @Override
    protected String getActionBarTitle() {
        return "兑换成功";
    }

    @Override
    protected void initViewsAndEvents() {
        // An empty or missing flag means a payment: both titles become 支付成功 and the method and
        // time lines are shown. Otherwise the exchange title is set and those lines keep the
        // layout's own visibility.
        if (StringUtils.isEmpty(generaMerchandise)){
            tvTitleName.setText("支付成功");
            setActionBarTitle("支付成功");
            tvStyle.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
            tvStyle.setText("支付方式："+way);
            tvMoney.setText("支付时间："+time);
        }else{
            tvTitleName.setText("兑换成功");
            setActionBarTitle("兑换成功");
        }
        tvBack.setOnClickListener(view -> finish());
        // The second button opens the order list after a payment, or the exchange record after an
        // exchange. It then closes this screen so that back does not return to it.
        tvWithdraw.setOnClickListener(view -> {
            //查看订单或兑换记录
            if (StringUtils.isEmpty(generaMerchandise)){
                openActivity(MineOrderActivity.class);
            }else{
                openActivity(ExchangeRecordActivity.class);
            }
            finish();
        });

        // The action bar's left button also just closes this screen.
        actionBar.getLeftRes().setOnClickListener(view -> finish());

    }
}

/*
 * Shows shipping tracking for one order. getIntentData reads the order number and a type flag from
 * the intent extras. initViewsAndEvents then sets up the list, picks a presenter request by type
 * and shows the order number at once. When the presenter reports back through operateSuccess, the
 * response data is parsed into a DeliveryStatusBean. Its logo, carrier code, tracking number and
 * trace entries fill the header and the list.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.LogisticsAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.DeliveryStatusBean;
import com.ixvera.MengKeHealthy.ui.mine.presenter.ProduceDetailPresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.utils.JSONUtils;
import com.previewlibrary.utile.ImageUtils;

public class LogisticsActivity extends BaseTitleActivity implements ProduceDetailPresenter.IOperate {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_logistics_number)
    TextView tvLogisticsNumber;
    @BindView(R.id.rlv_logistics)
    RecyclerView rlvLogistics;

    private LogisticsAdapter mLogisticsAdapter;

    private String ordernumber;

    /**
     * Public field; "1", the default when the extra is absent, selects the delivery request, and
     * any other value selects server_no.
     */
    public String type;
    private ProduceDetailPresenter mDeliveryPresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void getIntentData(Intent intent) {
        Bundle bun = intent.getExtras();
        ordernumber = bun.getString("orders");
        type = bun.getString("type", "1");
    }

    @Override
    protected void initViewsAndEvents() {
        rlvLogistics.setLayoutManager(new LinearLayoutManager(mActivity));
        mLogisticsAdapter = new LogisticsAdapter();
        rlvLogistics.setAdapter(mLogisticsAdapter);
        // The activity passes itself as the IOperate callback, so results arrive in
        // operateSuccess.
        mDeliveryPresenter = new ProduceDetailPresenter(mActivity, this);
        if (type.equals("1")) {
            mDeliveryPresenter.delivery(ordernumber);
        } else {
            mDeliveryPresenter.server_no(ordernumber);
        }
        // Shown before the request returns; only the carrier fields and the list wait for the
        // response.
        tvOrderNumber.setText(ordernumber);
    }

    @Override
    public void operateSuccess(BaseResponseBean data) {
        if (null != data) {
            // data.getData() holds the JSON body; a body that does not parse into the bean leaves
            // the screen as it was.
            DeliveryStatusBean deliveryStatusBean = JSONUtils.jsonString2Bean(data.getData(), DeliveryStatusBean.class);
            if (null != deliveryStatusBean) {
                ImageUtils.getPic(deliveryStatusBean.getLogo(), ivImg, mActivity);
                tvCompany.setText(deliveryStatusBean.getShipperCode());
                tvLogisticsNumber.setText(deliveryStatusBean.getLogisticCode());
                // Trace entries go to the adapter created in initViewsAndEvents, which the
                // RecyclerView already displays.
                mLogisticsAdapter.addNewData(deliveryStatusBean.getTraces());
            }
        }
    }

    @Override
    protected String getActionBarTitle() {
        return "查看物流";
    }
}

/*
 * Lets the user give return details for an after-sale refund, either by courier shipment or
 * offline. The product summary comes from intent extras in initViewsAndEvents(), while isWuliu
 * picks the mode and setModel() shows the matching views. The courier company comes back from
 * SelectLogisticsCompanyActivity through onActivityResult. Submitting hands the company id,
 * tracking number and refundSn to AfterSaleWriteReturnInfoPresenter, which reports back through
 * submitInfoSuccess or submitInfoFail.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.presenter.AfterSaleWriteReturnInfoPresenter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写返回信息
 */
public class WriteReturnInfoActivity extends BaseTitleActivity implements AfterSaleWriteReturnInfoPresenter.IAfterSaleWriteReturnInfo {

    @BindView(R.id.riv_pic)
    RoundedImageView rivPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tv_logictics_company)
    TextView tvLogicticsCompany;
    @BindView(R.id.rl_logictics_company_title)
    RelativeLayout rlLogicticsCompanyTitle;
    @BindView(R.id.tv_logictics_number_title)
    TextView tvLogicticsNumberTitle;
    @BindView(R.id.et_logictics_number)
    EditText etLogicticsNumber;
    @BindView(R.id.rl_logictics_number)
    RelativeLayout rlLogicticsNumber;
    @BindView(R.id.tv_phone_title)
    TextView tvPhoneTitle;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_on_line)
    TextView tv_on_line;
    @BindView(R.id.tv_Offline)
    TextView tv_Offline;

    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.ll_wuliu)
    LinearLayout ll_wuliu;
    List<String> imgPaths = new ArrayList<>();
    /**
     * Request code for the company picker; onActivityResult acts only on this code.
     */
    private final int SELECT_LOGISTICS_COMPANY = 100;
    private AfterSaleWriteReturnInfoPresenter mAfterSaleWriteReturnInfoPresenter;
    /**
     * Refund number from the "refundSn" extra, sent with every submit.
     */
    private String refundSn;
    /**
     * Id of the picked courier company; it stays 0 until a result carrying "companyid" arrives.
     */
    private int companyid;

    /**
     * true for courier shipment and false for offline; the page starts in courier mode.
     */
    private boolean isWuliu = true;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_write_return_info;
    }

    /**
     * Left empty; the extras are read in initViewsAndEvents().
     */
    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        refundSn = getIntent().getStringExtra("refundSn");
        ImageLoaderUtils.display(mActivity, rivPic, getIntent().getStringExtra("thumb"));
        tvTitle.setText(getIntent().getStringExtra("name"));
        tvDes.setText(getIntent().getStringExtra("desc"));
        // Price and count are shown with a prefix, e.g. price "59" shows "¥59" and num "2" shows
        // "x2"; a missing extra shows "null" after the prefix.
        tvPrice.setText("¥" + getIntent().getStringExtra("price"));
        tvSaleNum.setText("x" + getIntent().getStringExtra("num"));

        mAfterSaleWriteReturnInfoPresenter = new AfterSaleWriteReturnInfoPresenter(mActivity, this);
        //线下选择
        setModel();
        tv_Offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWuliu = false;
                setModel();
            }
        });
        tv_on_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWuliu = true;
                setModel();
            }
        });

    }

    /**
     * 设置模式是物流邮寄还是线下交易
     * true  物流
     * false 线下
     */

    private void setModel() {
        // Exactly one of the two mode buttons is selected. Courier mode shows the courier form and
        // hides the hint, and offline mode does the opposite.
        tv_on_line.setSelected(isWuliu);
        tv_Offline.setSelected(!isWuliu);
        if (isWuliu) {
            tv_hint.setVisibility(View.GONE);
            ll_wuliu.setVisibility(View.VISIBLE);
        } else {
            tv_hint.setVisibility(View.VISIBLE);
            ll_wuliu.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getActionBarTitle() {
        return "填写寄回信息";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with this request code and non-null data updates the company name,
        // phone and id.
        if (resultCode == RESULT_OK) {
            if (resultCode == RESULT_OK && requestCode == SELECT_LOGISTICS_COMPANY) {
                if (data != null) {
                    tvLogicticsCompany.setText(data.getStringExtra("company"));
                    etPhone.setText(data.getStringExtra("companyPhone"));
                    companyid = data.getIntExtra("companyid", 0);
                }
            }
        }
    }

    @OnClick({R.id.tv_logictics_company, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_logictics_company:
                startActivityForResult(new Intent(mActivity, SelectLogisticsCompanyActivity.class), SELECT_LOGISTICS_COMPANY);
                break;
            case R.id.tv_submit:

                if (isWuliu) {
                    // The company check reads the label text, which this class sets only from the
                    // picker result.
                    if (StringUtils.isEmpty(tvLogicticsCompany.getText().toString().trim())) {
                        toast("请选择物流公司");
                        return;
                    }
                    if (StringUtils.isEmpty(etLogicticsNumber.getText().toString().trim())) {
                        toast("请填写物流单号");
                        return;
                    }
                    // The company id is sent as text, together with the trimmed tracking number.
                    mAfterSaleWriteReturnInfoPresenter.summitAfterSaleWriteReturnInfo(companyid + "", etLogicticsNumber.getText().toString().trim(), refundSn);

                } else {
                    mAfterSaleWriteReturnInfoPresenter.summitAfterSaleWriteReturnInfo("608", "123456789", refundSn);
                    //线下传 物流公司id=608   物流单号123456789
                }


                break;
        }

    }


    @Override
    public void submitInfoSuccess(BaseResponseBean responseBean) {
        // Posts "REFRESH_ORDER_LIST" on EventBus and closes the page.
        EventBus.getDefault().post("REFRESH_ORDER_LIST");
        finish();
    }

    @Override
    public void submitInfoFail(String msg) {
        // A failure keeps the page open with its inputs and shows the message.
        toast(msg);
    }
}

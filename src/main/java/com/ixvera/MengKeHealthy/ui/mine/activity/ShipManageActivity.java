/*
 * Loads one order's detail from the server using the "order_number" extra, shows the receiver's
 * name, phone and full address, and lists the order's goods through OrderDetailGoodsAdapter in
 * manage mode. The user picks one of two shipping modes with the two tab views, and the
 * isLogistics flag they set drives both which panel is visible and which parameters the submit
 * request carries. In logistics mode a company must first be chosen on
 * SelectLogisticsCompanyActivity, whose result lands in companyId via onActivityResult, and a
 * tracking number must be typed. A successful submit posts a refresh event on the default
 * EventBus, shows the server message and closes the screen.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.OrderDetailGoodsAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.ScoreOrderDetailBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class ShipManageActivity extends BaseActivity {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_title)
    TextView tvPhoneTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.tv_back_address)
    TextView tvBackAddress;
    @BindView(R.id.tv_copy_address)
    TextView tvCopyAddress;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.tv_order_shop_one)
    TextView tvOrderShopOne;
    @BindView(R.id.tv_order_shop_two)
    TextView tvOrderShopTwo;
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
    @BindView(R.id.ll_order_shop_one)
    LinearLayout llOrderShopOne;
    @BindView(R.id.tv_no_shop_two)
    TextView tvNoShopTwo;
    @BindView(R.id.ll_logistics)
    LinearLayout llLogistics;
    @BindView(R.id.tv_order_receipt)
    TextView tvOrderReceipt;

    // 是否物流发货（shipping_type 传 1，否则传 0）
    private boolean isLogistics = true;
    // 物流公司id
    private int companyId;
    /**
     * Read from the launching Intent in initViewsAndEvents and sent as order_sn by both the detail
     * fetch and the shipment submit; also handed to the goods adapter.
     */
    private String mOrderNumber;
    private OrderDetailGoodsAdapter mAdapter;
    /**
     * Stays null until the detail request succeeds and parses, and initAssignment runs only after
     * a non-null parse.
     */
    private ScoreOrderDetailBean mScoreOrderDetail;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ship_manage;
    }

    /**
     * Left empty; the order number is read through getIntent() in initViewsAndEvents instead.
     */
    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void initViewsAndEvents() {
        // Sizes the top placeholder view to the status bar height so the custom title row starts
        // below it, since getStatusBarColor returns transparent.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        mOrderNumber = getIntent().getStringExtra("order_number");
        // The detail is fetched once per creation of the screen; nothing else in this class
        // refetches it.
        onGetOrderDetail();
    }

    private void onGetOrderDetail() {
        // The detail path is resolved through Constants.getUrl, while the submit in
        // operationShipment resolves its path through AppConfig.getUrl.
        ProRequest.RequestBuilder request = ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/5d88ab98cbb1f"));
        request.addParam("order_sn", mOrderNumber);
        request.build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Null data leaves the screen blank without any toast.
                if (data == null) return;
                // Parse or binding exceptions are only printed, so a bad payload also leaves the
                // screen blank with no message.
                try {
                    mScoreOrderDetail = JSONUtils.jsonString2Bean(data, ScoreOrderDetailBean.class);
                    if (mScoreOrderDetail != null) {
                        initAssignment();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int code, String msg) {
                // Request failures surface only as the server's message; there is no retry.
                toast(msg);
            }
        });

    }

    private void initAssignment() {
        // Receiver fields are filled only when order_info is present, but the goods list below is
        // set up either way.
        if (mScoreOrderDetail.getOrder_info() != null) {
            ScoreOrderDetailBean.OrderInfoDTO orderInfoDTO = mScoreOrderDetail.getOrder_info();
            // Sex code 1 appends the 先生 suffix, 2 appends 女士, and any other code shows the bare
            // receiver name.
            if (orderInfoDTO.getSex() == 1) {
                tvName.setText(orderInfoDTO.getReceiver_name() + "(先生)");
            } else if (orderInfoDTO.getSex() == 2) {
                tvName.setText(orderInfoDTO.getReceiver_name() + "(女士)");
            } else {
                tvName.setText(orderInfoDTO.getReceiver_name());
            }
            tvPhone.setText(orderInfoDTO.getReceiver_mobile());
            // Province, city, district and street are joined with no separators, and this exact
            // text is what the copy button puts on the clipboard.
            String allAddress = orderInfoDTO.getProvince() + orderInfoDTO.getCity() + orderInfoDTO.getDistrict() + orderInfoDTO.getReceiver_address();
            tvBackAddress.setText(allAddress);
        }

        // Payable and order money are turned into strings by concatenating with "" before reaching
        // the adapter.
        mAdapter = new OrderDetailGoodsAdapter(mScoreOrderDetail.getStatus(), mOrderNumber, mScoreOrderDetail.getPayable_money() + "", mScoreOrderDetail.getOrder_money() + "");
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.setShowManage(true);
        rvView.setAdapter(mAdapter);
        // setNewInstance hands the order's goods list to the adapter as its data set.
        mAdapter.setNewInstance(mScoreOrderDetail.getOrder_goods_list());
    }

    @OnClick({R.id.iv_back, R.id.tv_order_shop_one, R.id.tv_order_shop_two,
            R.id.rl_logictics_company_title, R.id.tv_copy_address, R.id.tv_order_receipt})
    public void onClick(View view) {
        // Each case matches one id listed in @OnClick; ids without a case fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_order_shop_one:
                // Selects logistics mode: the chosen tab gets the theme color and the gradient
                // underline, the other tab goes grey with a transparent underline, then
                // setShowState swaps the panels.
                isLogistics = true;
                tvOrderShopOne.setTextColor(getResources().getColor(R.color.colorTheme));
                tvOrderShopTwo.setTextColor(getResources().getColor(R.color.color_333333));
                setDrawableBottom(R.drawable.shape_gradient_4radius_bottom, tvOrderShopOne);
                setDrawableBottom(R.color.transparent, tvOrderShopTwo);
                setShowState();
                break;
            case R.id.tv_order_shop_two:
                // Mirror of the previous case for the non-logistics mode; companyId and the typed
                // number are kept, but operationShipment does not send them while this mode is
                // active.
                isLogistics = false;
                tvOrderShopOne.setTextColor(getResources().getColor(R.color.color_333333));
                tvOrderShopTwo.setTextColor(getResources().getColor(R.color.colorTheme));
                setDrawableBottom(R.drawable.shape_gradient_4radius_bottom, tvOrderShopTwo);
                setDrawableBottom(R.color.transparent, tvOrderShopOne);
                setShowState();
                break;
            case R.id.rl_logictics_company_title:
                // The chosen company comes back in onActivityResult under request code
                // SELECT_LOGISTICS_COMPANY.
                startActivityForResult(new Intent(mActivity, SelectLogisticsCompanyActivity.class), SELECT_LOGISTICS_COMPANY);
                break;
            case R.id.tv_copy_address:
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the address as currently displayed, so it is empty if the detail never
                // loaded.
                cmb.setPrimaryClip(ClipData.newPlainText(null, tvBackAddress.getText().toString()));
                toast("复制成功");
                break;
            case R.id.tv_order_receipt:
                operationShipment();
                break;
        }
    }

    /**
     * The two panels are always opposite: the logistics form is shown only when isLogistics is
     * true, and the alternate text only when it is false.
     */
    private void setShowState() {
        llOrderShopOne.setVisibility(isLogistics ? View.VISIBLE : View.GONE);
        tvNoShopTwo.setVisibility(isLogistics ? View.GONE : View.VISIBLE);
    }

    /**
     * Being final and set to a constant, this field is a compile-time constant, which is what lets
     * it serve as a case label in onActivityResult.
     */
    private final int SELECT_LOGISTICS_COMPANY = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so any earlier company choice stays in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_LOGISTICS_COMPANY:
                    if (data != null) {
                        tvLogicticsCompany.setText(data.getStringExtra("company"));
                        // A missing "companyid" extra gives 0, which operationShipment treats as
                        // "no company chosen".
                        companyId = data.getIntExtra("companyid", 0);
                    }
                    break;
            }
        }
    }

    private void operationShipment() {
        String shipmentNumber = etLogicticsNumber.getText().toString();
        ProRequest.RequestBuilder builder = ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/6234342994fe7"));
        builder.addParam("order_sn", mOrderNumber);
        // Logistics mode sends shipping_type 1, and the other mode sends 0.
        builder.addParam("shipping_type", isLogistics ? 1 : 0);
        if (isLogistics) {
            //物流
            if (companyId == 0) {
                toast("请选择物流公司");
                return;
            }
            if (TextUtils.isEmpty(shipmentNumber)) {
                toast("请填写物流单号");
                return;
            }
            // The tracking number and company id are attached only in logistics mode, after both
            // checks have passed.
            builder.addParam("express_no", shipmentNumber);
            builder.addParam("express_company", companyId);

        }
        // The submit goes out as a POST, unlike the GET used to load the detail.
        builder.build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Subscribers to this string event can reload the order list before this screen
                // closes.
                EventBus.getDefault().post("REFRESH_ORDER_LIST");
                toast(msg);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }
}

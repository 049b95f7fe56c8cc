/*
 * Runs the buyer's after-sales screen for one order line, used both to file a new request and to
 * edit an existing one. getIntentData copies the order, goods and prior-request extras into
 * fields, and initViewsAndEvents fills the header and labels from them. When isRequest is "1" it
 * also fetches sales info, which gives the freight and may lock the type to refund-only. On
 * submit, selected images that are not http URLs are first uploaded through UploadImgPresenter,
 * and uploadSuccess resumes with the returned ids. isRequest then routes to onApply for a new
 * request or changeSalesApply for an edit; both post "REFRESH_ORDER_LIST" on EventBus and finish
 * on success.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.pop.AftermarketTypePopup;
import com.ixvera.MengKeHealthy.pop.ReasonForReturnlOrderPopup;
import com.ixvera.MengKeHealthy.ui.mine.bean.SalesInfoBean;
import com.ixvera.MengKeHealthy.ui.video.bean.UploadImgBean;
import com.ixvera.MengKeHealthy.ui.video.presenter.UploadImgPresenter;
import com.ixvera.MengKeHealthy.utils.TextViewUtil;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ArithUtils;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.widget.selectgvimage.CustomSelectImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请售后
 */
public class ApplyRefundActivity extends BaseTitleActivity implements UploadImgPresenter.IUploadImg {

    @BindView(R.id.iv_select)
    CustomSelectImageView ivSelect;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_char_number)
    TextView tvCharNumber;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.tv_apply_refund)
    TextView tvApplyRefund;
    /**
     * Read from the "refund_money" extra and shown in tvMoney until a sales-info response replaces
     * that text with the computed total.
     */
    public String refund_money;

    /**
     * Type code sent as refund_type: "1" means refund without return and "2" means return and
     * refund. It stays null until the intent's applyType, the sales-info response or the type
     * popup sets it.
     */
    private String applyType;
    private String buyerMobile;
    /**
     * Reason actually submitted; it starts from the intent's buyerReason and is replaced by any
     * pick in the reason popup.
     */
    private String buyerReason;
    private String mApplyType;
    private String mBuyerDesc;
    private String mBuyerReason;
    /**
     * Null until getSalesInfo succeeds; the type-change click checks it for null before reading
     * refund_type.
     */
    private SalesInfoBean mSalesInfoBean;
    private String orderItemId;
    private String orderNumber;
    private String refundSn;
    private String refundType;
    @BindView(R.id.riv_pic)
    RoundedImageView rivPic;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status_title)
    TextView tvStatusTitle;
    @BindView(R.id.rl_cargo_status)
    RelativeLayout rlCargoStatus;
    @BindView(R.id.rl_salereturn_reason)
    RelativeLayout rlSalereturnReason;
    @BindView(R.id.tv_cargo_status)
    TextView tvCargoStatus;
    @BindView(R.id.tv_salereturn_reason_title)
    TextView tvSalereturnReasonTitle;
    private int isReceiver;
    @BindView(R.id.et_salereturn_reason)
    TextView etSalereturnReason;
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.tv_money_title)
    TextView tvMoneyTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Unit price string from the intent. It is multiplied by goods_count for the total and is also
     * the value sent as refund_money in onApply.
     */
    private String mgGoodsSinglPrice;
    /**
     * Holds only the builder of the most recent submit request; each submit method overwrites it.
     */
    private ProRequest.RequestBuilder requestBuilder;

    /**
     * Defaults to 0 when the intent has no "sku_id" extra.
     */
    private int mSkuId;
    private String status;
    /**
     * Reused on every submit: it is cleared and refilled from the picker each time, so no images
     * are carried over from an earlier tap.
     */
    private List<String> mUploadImage = new ArrayList<>();
    private UploadImgPresenter mUploadImgPresenter;
    private String goods_img;
    private String goods_name;
    private String goods_des;
    private String goods_count;
    /**
     * "1" sends a new request through onApply, and any other value edits through changeSalesApply.
     * "0" also blocks changing the after-sales type.
     */
    private String isRequest;
    @BindView(R.id.tv_yunfei_tips)
    TextView tvYunfeiTips;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void getIntentData(Intent intent) {
        mgGoodsSinglPrice = intent.getStringExtra("goods_single_price");
        mApplyType = intent.getStringExtra("applyType");
        mBuyerDesc = intent.getStringExtra("buyerDesc");
        buyerMobile = intent.getStringExtra("buyerMobile");
        mBuyerReason = intent.getStringExtra("buyerReason");
        orderItemId = intent.getStringExtra("orderItemId");
        orderNumber = intent.getStringExtra("orderNumber");
        refundSn = intent.getStringExtra("refundSn");
        refundType = intent.getStringExtra("refundType");
        goods_img = intent.getStringExtra("goods_img");
        goods_name = intent.getStringExtra("goods_name");
        goods_des = intent.getStringExtra("goods_des");
        goods_count = intent.getStringExtra("goods_count");
        // Every extra except sku_id is read as a String, so an extra that is missing leaves its
        // field null.
        mSkuId = intent.getIntExtra("sku_id", 0);
        status = intent.getStringExtra("status");
        isRequest = intent.getStringExtra("isRequest");
        refund_money = intent.getStringExtra("refund_money");

    }

    @Override
    protected void initViewsAndEvents() {
        ivSelect.setCamera(false);
        // Sales info is only fetched for a new request; on the edit path tvMoney keeps showing the
        // refund_money extra.
        if ("1".equals(isRequest)) {
            getSalesInfo();
        }

        mUploadImgPresenter = new UploadImgPresenter(mActivity, this);
        if ("2".equals(status) || "3".equals(status)) {
            isReceiver = 0;
        } else {
            isReceiver = 1;
        }
        // An applyType of "1" or "2" maps to itself, and any other non-empty value falls back to
        // "1". When the extra is empty or missing, both applyType and the label stay unset, and
        // onApply will then refuse to submit.
        if (!StringUtils.isEmpty(mApplyType)) {
            if ("1".equals(mApplyType)) {
                tvCargoStatus.setText("退款（无需退货）");
                applyType = "1";
            } else if ("2".equals(mApplyType)) {
                tvCargoStatus.setText("退货退款");
                applyType = "2";
            } else {
                tvCargoStatus.setText("退款（无需退货）");
                applyType = "1";
            }
        }


        tvMoney.setText("￥" + refund_money);

        // Prefills the reason so that an edit can be submitted without reopening the reason popup.
        if (!StringUtils.isEmpty(mBuyerReason)) {
            etSalereturnReason.setText(mBuyerReason);
            buyerReason = mBuyerReason;
        }
        // Only fills the product header views; the popups themselves are created on each click in
        // onClick.
        initPop();
        etEvaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recounts the whole text on each change and shows it out of 800. The counter only
                // displays the length and does not limit input here.
                tvCharNumber.setText(etEvaluate.getText().toString().length() + "/800");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Asks for sales info on this order line, keyed by order number, goods id, sku and quantity.
     * On success it may force the type to refund-only and shows the freight note and the total.
     */
    private void getSalesInfo() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/6112139286f7b"))
                .addParam("order_sn", orderNumber)
                .addParam("goods_id", orderItemId)
                .addParam("sku_id", mSkuId)
                .addParam("num", goods_count)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                mSalesInfoBean = JSONUtils.jsonString2Bean(result, SalesInfoBean.class);
                // A server refund_type of "1" forces the type to "1" and its label whenever the
                // response arrives, overriding the intent's value. The same flag later makes the
                // type row refuse changes.
                if ("1".equals(mSalesInfoBean.getRefund_type())) {
                    applyType = "1";
                    tvCargoStatus.setText("退款（无需退货）");

                }

                tvYunfeiTips.setText("含发货运费" + ArithUtils.saveSecond(mSalesInfoBean.getExpress_price()) + "元，不可修改");
                // Total = unit price × count + freight; for example a price of 10, a count of 2
                // and freight of 5 give 25. The span covers the last three characters with size
                // 11, so for "¥25.00" (length 6) it covers positions 3 to 6, which is ".00".
                SpannableString spannableString = TextViewUtil.getSizeSpanSpToPx(mActivity, "¥" + ArithUtils.saveSecond(ArithUtils.add(ArithUtils.mul(mgGoodsSinglPrice, goods_count), mSalesInfoBean.getExpress_price())),
                        ("¥" + ArithUtils.saveSecond(ArithUtils.add(ArithUtils.mul(mgGoodsSinglPrice, goods_count), mSalesInfoBean.getExpress_price()))).length() - 3, ("¥" + ArithUtils.saveSecond(ArithUtils.add(ArithUtils.mul(mgGoodsSinglPrice, goods_count), mSalesInfoBean.getExpress_price()))).length(), 11);
                tvMoney.setText(spannableString);

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                toast(errorMsg);
            }
        });
    }

    private void getSalesInfo1() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/6112139286f7b"))
                .addParam("order_sn", orderNumber)
                .addParam("goods_id", orderItemId)
                .addParam("sku_id", mSkuId)
                .addParam("num", goods_count)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                mSalesInfoBean = JSONUtils.jsonString2Bean(result, SalesInfoBean.class);

                tvYunfeiTips.setText("含发货运费" + ArithUtils.saveSecond(mSalesInfoBean.getExpress_price()) + "元，不可修改");
                SpannableString spannableString = TextViewUtil.getSizeSpanSpToPx(mActivity, "¥" + ArithUtils.saveSecond(ArithUtils.add(ArithUtils.mul(mgGoodsSinglPrice, goods_count), mSalesInfoBean.getExpress_price())),
                        ("¥" + ArithUtils.saveSecond(ArithUtils.add(ArithUtils.mul(mgGoodsSinglPrice, goods_count), mSalesInfoBean.getExpress_price()))).length() - 3, ("¥" + ArithUtils.saveSecond(ArithUtils.add(ArithUtils.mul(mgGoodsSinglPrice, goods_count), mSalesInfoBean.getExpress_price()))).length(), 11);
                tvMoney.setText(spannableString);

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
            }
        });
    }

    private void initPop() {

        ImageLoaderUtils.display(mActivity, rivPic, goods_img);
        tvTitle.setText(goods_name);
        tvDes.setText(goods_des);
        // Same trailing-three-character span as the total: if the formatted price is "12.50", only
        // ".50" is resized.
        SpannableString spannableString = TextViewUtil.getSizeSpanSpToPx(mActivity, ArithUtils.saveSecond(mgGoodsSinglPrice),
                ArithUtils.saveSecond(mgGoodsSinglPrice).length() - 3, ArithUtils.saveSecond(mgGoodsSinglPrice).length(), 11);

        tvPrice.setText(spannableString);
        tvSaleNum.setText("x" + goods_count);


    }

    @OnClick({R.id.tv_apply_refund, R.id.rl_cargo_status, R.id.rl_salereturn_reason})
    public void onClick(View view) {
        // Hides the keyboard before any branch, so that a popup or toast is not covered while the
        // description field has focus.
        closeSoftKeyboard();
        switch (view.getId()) {
            case R.id.tv_apply_refund:
                // Takes a fresh snapshot of the picker's list each time, so the upload check below
                // sees exactly what is currently selected.
                mUploadImage.clear();
                mUploadImage.addAll(ivSelect.getSelectsImageList());
                // a local (non-http) image means the list still has to be uploaded first
                boolean isHasImg = false;
                if (mUploadImage != null && mUploadImage.size() > 0) {
                    for (int i = 0; i < mUploadImage.size(); i++) {
                        String s = mUploadImage.get(i);
                        if (!StringUtils.isEmpty(s)) {
                            if (!s.startsWith("http")) {
                                isHasImg = true;
                                break;
                            }
                        }
                    }

                }
                // If every entry is empty or already an http URL, which includes an empty list,
                // the request is submitted at once with those strings. onApply accepts an empty
                // list, while changeSalesApply rejects it.
                if (!isHasImg) {
                    if ("1".equals(isRequest)) {
                        onApply(mUploadImage);
                    } else {
                        changeSalesApply(mUploadImage);
                    }

                } else {
                    // Sends the whole list, URLs included, and submission continues in
                    // uploadSuccess with the ids the server returns in place of the strings.
                    mUploadImgPresenter.imgListUpload(mUploadImage, 0, 6);
                }
                break;
            case R.id.rl_cargo_status:
                // Blocked in two cases: when isRequest is "0", or when the fetched sales info has
                // marked the order as refund-only.
                if ("0".equals(isRequest)) {
                    toast("不可更改售后选择");
                    return;
                }
                if (mSalesInfoBean != null && "1".equals(mSalesInfoBean.getRefund_type())) {
                    toast("当前订单仅可退款");
                    return;
                }

                AftermarketTypePopup cargoStatusPop = new AftermarketTypePopup(mActivity, status);
                cargoStatusPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                // Only the exact refund-only label maps to "1"; any other label the popup returns
                // maps to "2". The popup gets status and may use it to decide which options to
                // offer.
                cargoStatusPop.setReasonOnClick((position, getContent) -> {
                    if ("退款（无需退货）".equals(getContent)) {
                        applyType = "1";
                    } else {
                        applyType = "2";
                    }
                    tvCargoStatus.setText(getContent);
                });
                break;
            case R.id.rl_salereturn_reason:
                ReasonForReturnlOrderPopup returnLPop = new ReasonForReturnlOrderPopup(mActivity);
                returnLPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                // Sets both the submitted reason and its label from the chosen text.
                returnLPop.setReasonOnClick((position, getContent) -> {
                    buyerReason = getContent;
                    etSalereturnReason.setText(getContent);
                });
                break;
        }
    }

    /**
     * 申请售后
     */
    private void onApply(List<String> imagesList) {
        // Validates the type through its label text, since applyType itself is never checked
        // before sending. The label can only be non-empty if one of the paths that set it has run.
        if (StringUtils.isEmpty(tvCargoStatus.getText().toString())) {
            toast("请选择售后选择");
            return;
        }
        if (StringUtils.isEmpty(buyerReason)) {
            toast("请选择退款原因");
            return;
        }

        requestBuilder = ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5dd632ac90043"));
        requestBuilder
                .addParam("order_sn", orderNumber)
                .addParam("refund_money", mgGoodsSinglPrice)
                .addParam("goods_id", orderItemId)
                /*
                 * 1：仅退款（无需退货）
                 * 2：退货退款
                 */
                .addParam("refund_type", applyType)
                .addParam("refund_picture", TextUtils.join(",", imagesList))
                .addParam("refund_reason", buyerReason)
                .addParam("sku_id", mSkuId)
                .addParam("refund_content", etEvaluate.getText().toString())
                .addParam("num", goods_count)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // Only a non-null result triggers the refresh event, the server's message toast
                // and finishing the screen. Any exception thrown by these steps is printed and the
                // screen stays open.
                if (result != null) {
                    try {
                        EventBus.getDefault().post("REFRESH_ORDER_LIST");

                        toast(msg);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                toast(errorMsg);
            }
        });
    }

/**
 * 修改售后申请
 */
private void changeSalesApply(List<String> imagesList) {
    // The edit path is stricter than onApply: it requires a reason, a non-empty description and at
    // least one image, checked in that order with the first failure toasted.
    if (StringUtils.isEmpty(buyerReason)) {
        toast("请选择退款原因");
        return;
    }

    String buyerDescription = etEvaluate.getText().toString();
    if (TextUtils.isEmpty(buyerDescription)) {
        toast("请输入退款说明");
        return;
    }

    if (imagesList.size() == 0) {
        toast("请选择图片");
        return;
    }

    requestBuilder = ProRequest.get(mActivity)
            .setUrl(Constants.getUrl("v1/627b36e461773"));
    requestBuilder
            .addParam("id", orderItemId)
            .addParam("refund_picture", TextUtils.join(",", imagesList))
            .addParam("refund_reason", buyerReason)
            .addParam("refund_content", buyerDescription)
            .build().postAsync(new ICallback<String>() {
        @Override
        public void onSuccess(String result, String msg) {
            if (result != null) {
                try {
                    EventBus.getDefault().post("REFRESH_ORDER_LIST");

                    // Unlike onApply, it shows a fixed confirmation text instead of the server
                    // message.
                    toast("申请已递交，请等待处理。");

                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            toast(errorMsg);
        }
    });
}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker is forwarded every result after super, which lets it collect images chosen
        // from another activity.
        ivSelect.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void uploadSuccess(List<UploadImgBean> imgBeans, int onlyId) {
        // Keeps the ids in the same order as the uploaded beans.
        List<String> imgIds = new ArrayList<>();
        for (int i = 0; i < imgBeans.size(); i++) {
            imgIds.add(imgBeans.get(i).getId());
        }
        // Uses the same isRequest routing as the direct-submit branch in onClick, so both paths
        // reach the same validation.
        if ("1".equals(isRequest))

        {
            onApply(imgIds);
        } else

        {
            changeSalesApply(imgIds);
        }

    }


    @Override
    protected String getActionBarTitle() {
        return "申请售后";
    }
}

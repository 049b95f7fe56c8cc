/*
 * Drives an order-confirmation screen. On start it asks the server for the order preview, using
 * the cart endpoint when is_cart_state is "1" and the single-item endpoint otherwise, and fills in
 * the address, goods list, freight and payable amount from the returned bean. That bean,
 * mShopConfirmOrderBean, is the shared state that later steps read, change and serialize. Tapping
 * pay needs an address id: a zero total submits at once through mSubmitInfo, and otherwise
 * getSender fetches senders and shows popups that lead to orderSubmitInfo, which opens the payment
 * screen. Picking an address returns through request code 100 and reloads the preview.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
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

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.common.Goto;
import com.ixvera.MengKeHealthy.pop.DistributionPop;
import com.ixvera.MengKeHealthy.pop.ExplainPop;
import com.ixvera.MengKeHealthy.pop.NoSenderPop;
import com.ixvera.MengKeHealthy.pop.OneHintPop;
import com.ixvera.MengKeHealthy.ui.home.adapter.ShopConfirmOrderAdapter;
import com.ixvera.MengKeHealthy.ui.home.bean.ShopConfirmOrderBean;
import com.ixvera.MengKeHealthy.ui.mine.activity.AddressManageActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ExchangeSuccessActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.PayImmediatelyActivity;
import com.ixvera.MengKeHealthy.ui.mine.bean.AddressListBean;
import com.ixvera.MengKeHealthy.utils.TextViewUtil;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ArithUtils;
import com.example.framwork.utils.JSONUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Confirm-order screen; the same layout serves both the normal purchase flow and the score flow,
 * which is chosen by whether mScore is empty.
 */
public class ShopConfirmOrderActivity extends BaseTitleActivity {
    /**
     * Last parsed preview from the server; set only in onGetConfirmOrderData and later changed
     * with remark and sender fields before it is serialized.
     */
    private ShopConfirmOrderBean mShopConfirmOrderBean;
    /**
     * Used only for the single-item request (goods_id and sku_id); both default to 0 when the
     * extra is missing.
     */
    private int mShopId, mSkuId;
    /**
     * mAddrId starts from the intent and is overwritten by the server's address and by any address
     * picked later; isCartState "1" selects the cart request; a non-empty mScore switches the
     * screen into score mode.
     */
    private String mScore, mCartShopId, mAddrId, mBasketIds, mProdId, isCartState;
    private ShopConfirmOrderAdapter orderAdapter;
    /**
     * Item count sent as "number" in the single-item request, read from the "porod_count" extra.
     */
    private String shopNum;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address_yes)
    LinearLayout llAddressYes;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.et_all_money)
    EditText etAllMoney;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.rv_show_img)
    RoundedImageView rvShowImg;

    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_cargaison)
    TextView tvCargaison;
    @BindView(R.id.rl_cargaison)
    LinearLayout rlCargaison;
    @BindView(R.id.tv_shop_money)
    TextView tvShopMoney;
    @BindView(R.id.tv_shop_title)
    TextView tvShopTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private ExplainPop mExplainPop;
    @BindView(R.id.iv_shop_phone)
    ImageView ivShopPhone;
    @BindView(R.id.iv_shop_message)
    ImageView ivShopMessage;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_totalLevel_amount)
    TextView tvTotalLevelAmount;
    @BindView(R.id.tv_cur_integral)
    TextView tvCurIntegral;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_go_pay)
    TextView tvGoPay;
    @BindView(R.id.tv_show_all)
    TextView tvShowAll;
    @BindView(R.id.ll_sender)
    LinearLayout llSender;
    /**
     * Sender chosen in the sender popup; once set, each preview reload sends sender_id and
     * sender_type 2 and then submits straight through mSubmitInfo.
     */
    public ShopConfirmOrderBean.SenderDTO senderDTO1;
    @BindView(R.id.rl_integral)
    RelativeLayout rlIntegral;
    @BindView(R.id.tv_money_integral)
    TextView tvMoneyIntegral;
    @BindView(R.id.iv_yun_img)
    ImageView ivYunImg;

    @Override
    protected String getActionBarTitle() {
        return "确认订单";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shop_confirm_order;
    }
    @Override
    protected void getIntentData(Intent intent) {

        // Reads every launch extra once, before the views load; missing string extras stay null,
        // which the request builder treats as not given.
        shopNum = intent.getStringExtra("porod_count");
        mShopId = intent.getIntExtra("shop_id", 0);
        // The same "shop_id" key is read both as an int and as a string; the string form becomes
        // cart_ids on the cart path and the int form becomes goods_id on the single-item path.
        mCartShopId = intent.getStringExtra("shop_id");
        mSkuId = intent.getIntExtra("sku_id", 0);
        mAddrId = intent.getStringExtra("addr_id");
        mBasketIds = intent.getStringExtra("basket_ids");
        mProdId = intent.getStringExtra("prod_id");
        isCartState = intent.getStringExtra("is_cart_state");//1是从购物车进来
        mScore = intent.getStringExtra("mScore");

    }
@Override
    protected void initViewsAndEvents() {

            // Loads the preview right away; all address, goods and amount views stay empty until
            // the asynchronous reply arrives.
            onGetConfirmOrderData();



        // The freight-explanation popup is built once here and reused by the rl_cargaison click,
        // which sets new content each time.
        mExplainPop = new ExplainPop(mActivity);
        mExplainPop.setPopupGravity(Gravity.BOTTOM);
    }

    /**
     * 确认订单信息
     */
    private void onGetConfirmOrderData() {

            // The endpoint depends only on isCartState, so a cart checkout and a single-item
            // checkout get the same response shape parsed into ShopConfirmOrderBean.
            ProRequest.RequestBuilder builder = ProRequest.get(mActivity)
                    .setUrl("1".equals(isCartState) ? Constants.getUrl("v1/5db1800146ded") : Constants.getUrl("v1/5db1769fb26fd"));

        // The address is sent only when known; with no address_id the server may return no
        // address, which shows the "no address" row.
        if (!TextUtils.isEmpty(mAddrId))
                builder.addParam("address_id", mAddrId);
        // Only set after the user picked a sender in getSender, so the first load never includes
        // sender parameters.
        if (senderDTO1 != null) {
            builder.addParam("sender_id", String.valueOf(senderDTO1.getId()));
            builder.addParam("sender_type", 2);
        }
            // Cart orders send only the cart ids, while direct purchases send goods, SKU and
            // quantity.
            if("1".equals(isCartState))
                builder.addParam("cart_ids", mCartShopId);
            else
                builder.addParam("goods_id", mShopId).addParam("sku_id", mSkuId).addParam("number", shopNum);
            builder.build().postAsync(new ICallback<String>() {
                @Override
                public void onSuccess(String result, String msg) {
                    // A null result leaves the screen unchanged with no message, unlike onFail,
                    // which shows a toast.
                    if (result != null) {
                        try {
                            mShopConfirmOrderBean = JSONUtils.jsonString2Bean(
                                    result, ShopConfirmOrderBean.class);
                            if (mShopConfirmOrderBean != null) {
                                // With no address in the reply the "choose address" row shows
                                // instead, and mAddrId keeps its earlier value.
                                if (mShopConfirmOrderBean.getAddress() != null) {
                                    ShopConfirmOrderBean.AddressDTO addressInfo = mShopConfirmOrderBean.getAddress();
                                    if (addressInfo != null) {
                                        tvTag.setText(addressInfo.getLabel_name());
                                        // Sex 1 appends "(先生)" and sex 2 appends "(女士)"; any other
                                        // value shows the bare name, e.g. sex 0 with name "Li"
                                        // gives "Li".
                                        if (addressInfo.getSex() ==1)
                                            tvName.setText(addressInfo.getName() + "(先生)");
                                        else if (addressInfo.getSex() ==2)
                                            tvName.setText(addressInfo.getName() + "(女士)");
                                        else
                                            tvName.setText(addressInfo.getName());
                                        tvPhone.setText(addressInfo.getMobile());
                                        String  provinceStr = addressInfo.getProvince() + addressInfo.getCity()
                                                + addressInfo.getDistrict() + addressInfo.getAddress();
                                        tvAddress.setText(provinceStr);
                                        // Copies the server's address id so the pay click's
                                        // address check and any later requests use the address
                                        // actually shown.
                                        mAddrId = addressInfo.getAddress_id() + "";
                                        llAddressYes.setVisibility(View.VISIBLE);
                                        llNoAddress.setVisibility(View.GONE);
                                    }
                                } else {
                                    llAddressYes.setVisibility(View.GONE);
                                    llNoAddress.setVisibility(View.VISIBLE);
                                }
                                // Score mode (non-empty mScore) shows the score row and hides the
                                // remark block and the freight icon; normal mode does the reverse.
                                rlIntegral.setVisibility(!TextUtils.isEmpty(mScore)?View.VISIBLE:View.GONE);
                                llMessage.setVisibility(TextUtils.isEmpty(mScore)?View.VISIBLE:View.GONE);
                                ivYunImg.setVisibility(TextUtils.isEmpty(mScore) ? View.VISIBLE : View.GONE);
                                // A non-empty integral_reduce picks the score-style labels; the
                                // freight text is worked out separately in each branch.
                                if (!TextUtils.isEmpty(mShopConfirmOrderBean.getIntegral_reduce())){
                                    tvMoneyIntegral.setText("-"+mShopConfirmOrderBean.getIntegral_reduce());
                                    tvCurIntegral.setText("当前积分："+mScore);
                                    tvShopMoney.setText("商品总额");
                                    tvFreight.setText("运费");
                                    // Express price is parsed as a float and compared exactly with
                                    // zero, so "0" or "0.00" counts as free, while a price that
                                    // cannot be parsed throws into the catch below and stops the
                                    // rest of the update.
                                    if (0.00 == Float.parseFloat(mShopConfirmOrderBean.getExpress_price())){
                                        tvCargaison.setText("包邮");
                                    }else {
                                        tvCargaison.setText("¥" +ArithUtils.saveSecond(mShopConfirmOrderBean.getExpress_price()));

                                    }

                                }else {
                                    tvShopMoney.setText("商品金额");
                                    tvFreight.setText("运费说明");
                                    if (0.00 == Float.parseFloat(mShopConfirmOrderBean.getExpress_price())){
                                        // In normal mode a zero freight shows the server's freight
                                        // name instead of a fixed label.
                                        tvCargaison.setText(mShopConfirmOrderBean.getFreight_name());
                                    }else {
                                        tvCargaison.setText("¥" +ArithUtils.saveSecond(mShopConfirmOrderBean.getExpress_price()));
                                    }

                                }

                                List<ShopConfirmOrderBean.GoodsDTO> goodList = mShopConfirmOrderBean.getGoods();
                                // Rebuilds the list adapter on every load, so a reload after an
                                // address change fully replaces the goods shown.
                                initGoods(goodList);
                                // Formats payable_money and passes the range of its last three
                                // characters with size 11; e.g. for "12.50" the range is start 2,
                                // end 5, covering ".50".
                                SpannableString spanString_line2 = TextViewUtil.
                                        getSizeSpanSpToPx(mActivity, ArithUtils.saveSecond(mShopConfirmOrderBean.getPayable_money())
                                                ,ArithUtils.saveSecond(mShopConfirmOrderBean.getPayable_money()).length()-3
                                                , ArithUtils.saveSecond(mShopConfirmOrderBean.getPayable_money()).length(),11);
                                tvTotalLevelAmount.setText(spanString_line2);
                                // The same span feeds three views; tvShowAll's text is later
                                // parsed back as a number by the pay click to spot a zero total.
                                tvMoney.setText("¥"+spanString_line2);
                                tvShowAll.setText(spanString_line2);
                                // Adds the per-item quantities as integers, e.g. numbers "2" and
                                // "3" give "共5件 合计："; a non-numeric quantity throws into the catch
                                // and leaves the count unset.
                                int cout=0;
                                for (int i = 0; i < goodList.size(); i++) {
                                    cout+=Integer.parseInt(goodList.get(i).getNumber());
                                }
                                tvTotal.setText("共"+cout+"件 "+"合计：");
                                // When a sender was already chosen, the refreshed bean is
                                // submitted right away instead of waiting for another pay click.
                                if (senderDTO1 != null) {
                                    mSubmitInfo();
                                }
                            }
                        } catch (Exception e) {
                            // Any parsing or formatting error is only logged, so the screen can
                            // stay partly filled with no message to the user.
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    toast(msg);
                }
            });

    }

    /**
     * 订单信息初始化
     * @param goodList 商品列表
     */
    private void initGoods(List<ShopConfirmOrderBean.GoodsDTO> goodList) {
        // The adapter gets mScore so each row can render in score or normal mode.
        orderAdapter = new ShopConfirmOrderAdapter(mScore);
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(orderAdapter);
        // Replaces the adapter data with the server list as given; a null list reaches this call
        // unchanged.
        orderAdapter.setNewInstance(goodList);
    }


    /**
     * One handler for all clickable views, dispatched by view id.
     */
    @OnClick({R.id.tv_go_pay, R.id.iv_shop_message, R.id.iv_shop_phone, R.id.ll_address_yes, R.id.ll_no_address,R.id.rl_cargaison})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_go_pay) {
            // An empty id or "0" counts as no address; both stop the order with a toast before any
            // request is made.
            if (TextUtils.isEmpty(mAddrId) || mAddrId.equals("0")) {
                toast("请选择地址");
                return;
            }
            else if (Float.parseFloat(tvShowAll.getText().toString())==0){
                mSubmitInfo();
                return;
            }

            // Any non-zero total goes through the sender lookup, which ends in the payment screen
            // or in closing this screen.
            getSender();
        } else if (i == R.id.iv_shop_message) {
                // Chat and phone need a loaded bean that has a sender; taps before the reply
                // arrives do nothing.
                if (mShopConfirmOrderBean != null && mShopConfirmOrderBean.getSender() != null) {
                    startChatActivity(mShopConfirmOrderBean.getSender().getUser_id() + "", mShopConfirmOrderBean.getSender().getName());
                }
        } else if (i == R.id.iv_shop_phone) {
            if (mShopConfirmOrderBean != null && mShopConfirmOrderBean.getSender() != null) {
                // Shows the sender's phone in a confirm dialog; the right button dials and the
                // left only closes the dialog.
                showTwoDialog("", mShopConfirmOrderBean.getSender().getPhone(), "取消", "确定", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        Goto.toDialMobile(mActivity, mShopConfirmOrderBean.getSender().getPhone());
                    }

                    @Override
                    public void leftClick() {
                        dismissQuickDialog();
                    }
                });

            }
        } else if (i == R.id.ll_address_yes || i == R.id.ll_no_address) {
            // Both address rows open the address list in select mode; request code 100 must match
            // the check in onActivityResult.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSelect", true);
            AppApplication.openActivityForResult(mActivity, AddressManageActivity.class, bundle, 100);
        } else if (i == R.id.rl_cargaison) {
            // The freight explanation is shown only in normal mode and only after the preview has
            // loaded.
            if (TextUtils.isEmpty(mScore) && mShopConfirmOrderBean != null) {
                mExplainPop.setContent(mShopConfirmOrderBean.getFreight_explain());
                mExplainPop.showPopupWindow();
            }
        }
    }

    /**
     * 跳转支付页提交订单
     */
    private void orderSubmitInfo() {
        // Builds the payment screen's inputs from the loaded bean, so it relies on
        // mShopConfirmOrderBean being non-null.
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", mShopConfirmOrderBean.getAddress());
        JSONObject object = new JSONObject();
        // The "sender" extra is always the JSON object {"id":0}, whatever sender was set on the
        // bean.
        object.put("id",0);
        bundle.putString("sender",object.toString());
        // Goods are passed as the list's toString() text, while the full bean goes separately as
        // JSON in "jsonInfo".
        bundle.putString("goods",mShopConfirmOrderBean.getGoods().toString() );
        bundle.putString("remark", etAllMoney.getText().toString());
        bundle.putString("money", mShopConfirmOrderBean.getPayable_money());
        // Copies the remark into the bean before serializing, so "jsonInfo" and "remark" carry the
        // same text.
        mShopConfirmOrderBean.setRemark(etAllMoney.getText().toString());
        bundle.putString("jsonInfo", JSONUtils.toJsonString(mShopConfirmOrderBean));
        bundle.putString("itemOrder", "1");
        bundle.putString("type", mScore);//积分
        // isScore is true when mScore is empty, which is the normal purchase mode.
        bundle.putBoolean("isScore", TextUtils.isEmpty(mScore));
        openActivity(PayImmediatelyActivity.class, bundle);
        // Closes this screen so that going back from payment skips the confirmation step.
        finish();
    }

    /**
     * 提交信息
     *
     */
    private void mSubmitInfo() {
        // Uses the remark typed at submit time, then sends the whole bean as order_info.
        mShopConfirmOrderBean.setRemark(etAllMoney.getText().toString());
        String orderInfo = JSONUtils.toJsonString(mShopConfirmOrderBean);
        ProRequest.RequestBuilder builder = ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/5d784b976769e"));
        // Fixed order_type 3; on success the exchange-success screen opens with
        // "genera_merchandise" set to "jifen".
        builder.addParam("order_type", 3);
        builder.addParam("payable_money", mShopConfirmOrderBean.getPayable_money());
        builder.addParam("order_info", orderInfo);
        builder.build().postBodyAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // A null result is treated as failure and shows the server message; any other
                // result counts as success.
                if (result != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("genera_merchandise", "jifen");
                    AppApplication.openActivity(mActivity, ExchangeSuccessActivity.class, bundle);
                    finish();
                } else {
                    toast(msg);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                toast(msg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base call comes first so the parent class still sees every result before the address
        // check.
        super.onActivityResult(requestCode, resultCode, data);
        // 地址选择返回
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (data != null) {
                // Fills the address views from the returned bean right away, before the reload
                // reply arrives.
                AddressListBean addressInfo = (AddressListBean) data.getSerializableExtra("address");
                if (addressInfo != null) {
                    llAddressYes.setVisibility(View.VISIBLE);
                    llNoAddress.setVisibility(View.GONE);
                    if (addressInfo.getSex() ==1)
                        tvName.setText(addressInfo.getName() + "(先生)");
                    else if (addressInfo.getSex() ==2)
                        tvName.setText(addressInfo.getName() + "(女士)");
                    else
                        tvName.setText(addressInfo.getName());
                    tvPhone.setText(addressInfo.getMobile());
                    String provinceStr = addressInfo.getProvince() + addressInfo.getCity()
                            + addressInfo.getDistrict() + addressInfo.getAddress();
                    tvAddress.setText(provinceStr);
                    mAddrId = addressInfo.getAddress_id() + "";
                    // Reloads the preview with the new address_id so freight and totals can change
                    // with it.
                    onGetConfirmOrderData();
                }
            }
        }
    }

    /**
     * 获取代理信息
     */
    private void getSender() {
        // Uses AppConfig.getUrl rather than Constants.getUrl and sends only the current address
        // id.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/634f600a87413"))
                .addParam("address_id", mAddrId)
                .build().postAsync(new ICallback<String>() {
                    // Kept in the anonymous callback so that the popup callbacks created later can
                    // still reach the fetched list.
                    public List<ShopConfirmOrderBean.SenderDTO> senderDTOS;
                    @Override
                    public void onSuccess(String result, String msg) {
                        // A null result and an empty list both lead to the no-sender popup.
                        if (result==null){
                            initNoSender();
                        }else {
                            senderDTOS = JSONUtils.jsonString2Beans(result, ShopConfirmOrderBean.SenderDTO.class);
                            if (senderDTOS.size()>0){
                                // A hint popup comes first, and its callback then opens the sender
                                // list popup.
                                new OneHintPop(ShopConfirmOrderActivity.this, () -> {
                                    DistributionPop pop = new DistributionPop(ShopConfirmOrderActivity.this,senderDTOS);
                                    pop.setmOnWornCallback(new DistributionPop.OnWornCallback() {
                                        @Override
                                        public void submit(ShopConfirmOrderBean.SenderDTO senderDTO,int type) {
                                            // Type 0 opens chat with the chosen sender, type 1
                                            // offers to call them, and type 2 asks whether they
                                            // were reached.
                                            if (type==0){
                                                BaseActivity.startChatActivity(senderDTO.getUser_id() + "", senderDTO.getName());
                                            }else if (type==1){
                                                showTwoDialog("", senderDTO.getPhone(), "取消", "确定", new QuickActivity.IDialogListener() {
                                                    @Override
                                                    public void rightClick() {
                                                        Goto.toDialMobile(mActivity, senderDTO.getPhone());
                                                    }

                                                    @Override
                                                    public void leftClick() {
                                                        dismissQuickDialog();
                                                    }
                                                });

                                            }else if (type==2){
                                                showTwoDialog("联系代理商", "是否已联系代理商进行沟通？", "未联系到", "已联系", new QuickActivity.IDialogListener() {
                                                    @Override
                                                    public void rightClick() {
                                                        // The right button ("已联系") closes this screen
                                                        // without submitting.
                                                        finish();
                                                    }

                                                    @Override
                                                    public void leftClick() {
                                                        // The left button stores the first sender in the
                                                        // list, marks the bean with sender type "1" and goes
                                                        // on to the payment screen.
                                                        senderDTO1 = senderDTOS.get(0);
                                                        mShopConfirmOrderBean.setSender_id(senderDTO1.getId()+"");
                                                        mShopConfirmOrderBean.setSender_type("1");
                                                        orderSubmitInfo();
                                                    }
                                                });
                                            }
                                        }
                                    });
                                    pop.showPopupWindow();
                                }).showPopupWindow();
                            }else {
                                initNoSender();
                            }
                        }
                    }
                    @Override
                    public void onFail(int errorCode, String msg) {
                        // A failed lookup only shows a toast, so the user stays on this screen and
                        // can tap pay again.
                        toast(msg);
                    }
                });
    }
    private void initNoSender() {
        // The no-sender popup offers a phone number to call (type 0); any other type goes on to
        // the payment screen.
        NoSenderPop pop  = new NoSenderPop(this);
        pop.setmOnWornCallback(new NoSenderPop.OnWornCallback() {
            @Override
            public void submit(String phone, int type) {
                if (type==0){
                    // Calling asks for confirmation first; the right button dials and the left
                    // closes the dialog.
                    showTwoDialog("", phone, "取消", "确定", new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            Goto.toDialMobile(mActivity, phone);
                        }

                        @Override
                        public void leftClick() {
                            dismissQuickDialog();
                        }
                    });

                }else {
                   orderSubmitInfo();
                }
            }
        });
        pop.showPopupWindow();
    }

    @Override
    public void onEventMainThread(String message) {
        super.onEventMainThread(message);
        // Closes this screen when the payment flow posts this event, so it does not stay open
        // behind the home screen.
        if (message.equals("PAY_SUCCESS_BACK_HOME")) {
            finish();
        }
    }
}

/*
 * Payment screen for one order: it shows the amount and a countdown, lets the user pick WeChat or
 * Alipay, and on the pay tap asks the server for a signed payload for the order number in
 * `orders`, then hands that payload to the chosen SDK. When the `itemOrder` extra is non-empty,
 * `orderSubmitInfo` first creates the order. It then replaces `orders` with the number the server
 * returns and drives the countdown from the server's timeout. The Alipay result is read directly
 * in `aliPay`; the WeChat result arrives only through `payResultListener`, which is registered in
 * `initViewsAndEvents` and removed in `onDestroy`. On success, each path posts "EB_PAY_SUCCESS",
 * opens `ExchangeSuccessActivity` and finishes; leaving by the back key or the left button first
 * asks for confirmation.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.home.bean.ShopConfirmOrderBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.OrderPayBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.WxPayBean;
import com.ixvera.MengKeHealthy.utils.OnClickEventUtils;
import com.ixvera.MengKeHealthy.utils.PayListenerUtils;
import com.ixvera.MengKeHealthy.utils.PayResultListener;
import com.ixvera.MengKeHealthy.utils.PlatformUtils;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ArithUtils;
import com.example.framwork.utils.DateUtil;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.TimerUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 立即支付
 */
public class PayImmediatelyActivity extends BaseTitleActivity {
    @BindView(R.id.iv_wxpay)
    ImageView ivWxpay;
    @BindView(R.id.iv_wxpay_selector)
    ImageView ivWxpaySelector;
    @BindView(R.id.rl_wxpay)
    RelativeLayout rlWxpay;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_alipay_selector)
    ImageView ivAlipaySelector;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    /**
     * Countdown built from the `endTime` extra; stays null when `endTime` is absent, "0",
     * non-numeric or already past, so `onDestroy` checks it.
     */
    private TimerUtil mTimerUtil;
    /**
     * 1 微信 2 支付宝
     */
    private int postion = 1;

    /**
     * Order number sent as `order_sn` by `wxPay` and `baoPay`, and shown on the success screen;
     * overwritten by the server's `order_sn` after a successful order submission.
     */
    private String orders;
    private String mType;
    private String money;
    private String endTime;
    private ShopConfirmOrderBean.AddressDTO mAddressBean;
    private String mRemark;
    private String mSender;
    private String mGoods;
    private String mJsonInfo;
    /**
     * Only its emptiness is read: a non-empty value makes `initViewsAndEvents` submit the order.
     */
    private String mItemOrder;
    private boolean isScore;

    @Override
    protected void getIntentData(Intent intent) {
        // Any extra that was not put is null here; a non-empty `mType` later adds the
        // `genera_merchandise` key to the success-screen bundle.
        mType = intent.getStringExtra("type");
        orders = intent.getStringExtra("orders");
        money = intent.getStringExtra("money");
        endTime = intent.getStringExtra("endTime");
        mAddressBean = (ShopConfirmOrderBean.AddressDTO) intent.getSerializableExtra("address");
        mRemark = intent.getStringExtra("remark");
        mSender = intent.getStringExtra("sender");
        mGoods = intent.getStringExtra("goods");
        mJsonInfo = intent.getStringExtra("jsonInfo");
        mItemOrder = intent.getStringExtra("itemOrder");
        isScore = intent.getBooleanExtra("isScore", false);

    }

    @Override
    protected void initViewsAndEvents() {
        PayListenerUtils.getInstance(this).addListener(payResultListener);
        // The same `saveSecond` text is compared with "0.00" in `onClick` to detect a zero amount.
        tvMoney.setText("¥" + ArithUtils.saveSecond(money));
        if (!StringUtils.isEmpty(endTime) && !"0".equals(endTime)) {
            try {
                // `endTime` is read as epoch seconds, so it is scaled to milliseconds before
                // subtracting now; e.g. an `endTime` 90 seconds ahead gives `time` = 90000.
                long time = Long.parseLong(endTime) * 1000 - System.currentTimeMillis();
                if (time > 0) {
                    // `millisInFuture` is static, so this value is shared by every `TimerUtil` and
                    // is set before the instance is created and started.
                    TimerUtil.millisInFuture = time;
                    mTimerUtil = new TimerUtil(tvCountdown);
                    mTimerUtil.halfHourTimers();

                }
            } catch (Exception e) {
                // A non-numeric `endTime` ends up here, leaving the screen without a countdown.
                e.printStackTrace();
            }

        }

        // Same confirmation as `showLeaveDialog`: the left choice finishes the screen, the right
        // one leaves the user on it.
        actionBar.getLeftRes().setOnClickListener(view -> {
            twoBtnDialog = null;
            showTwoDialog("确定离开吗？", "您的订单还未完成支付，请尽快支付", "确认离开", "继续支付", new QuickActivity.IDialogListener() {
                @Override
                public void leftClick() {
                    finish();
                }

                @Override
                public void rightClick() {

                }
            });
        });
        // The pay requests send `orders`, so with an `itemOrder` they need this submission to have
        // succeeded first.
        if (!TextUtils.isEmpty(mItemOrder)) {
            orderSubmitInfo();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_immediately;
    }

    @Override
    protected String getActionBarTitle() {
        return "立即支付";
    }

    @OnClick({ R.id.rl_wxpay, R.id.rl_alipay, R.id.tv_withdraw, R.id.left_res})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_wxpay:
                // With a zero amount the tap returns early, so neither the selector image nor
                // `postion` changes.
                if ("0.00".equals(ArithUtils.saveSecond(money))) {
                    toast("0元商品请选择余额支付通道");
                    return;
                }
                setSelect(ivWxpaySelector);
                postion = 1;
                break;
            case R.id.rl_alipay:
                if ("0.00".equals(ArithUtils.saveSecond(money))) {
                    toast("0元商品请选择余额支付通道");
                    return;
                }
                setSelect(ivAlipaySelector);
                postion = 2;
                break;
            case R.id.tv_withdraw:
                // A second tap within a second does nothing. Otherwise the app-installed check
                // runs, and the payment request below follows the selected channel.
                if (!OnClickEventUtils.isFastClick()) {
                    if (1 == postion) {
                        if (!PlatformUtils.isWeixinAvilible(mActivity)) {
                            toast("请安装微信");
                            return;
                        }
                    } else if (2 == postion) {
                        if (!PlatformUtils.isAliPayInstalled(mActivity)) {
                            toast("请安装支付宝");
                            return;
                        }
                    }
                } else {
                    return;
                }
                // Reached only after the fast-click check and the installed-app check for the
                // current channel both passed.
                if (postion == 1) {
                    wxPay();
                } else if (postion == 2) {
                    baoPay();
                }
                break;
            case R.id.left_res:
                // Shows the same leave confirmation as the action-bar handler.
                showLeaveDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Resets both selector images before marking the tapped one, so exactly one channel shows as
     * checked.
     */
    private void setSelect(ImageView selectedView) {
        ivWxpaySelector.setImageResource(R.mipmap.login_no_check);
        ivAlipaySelector.setImageResource(R.mipmap.login_no_check);
        selectedView.setImageResource(R.mipmap.login_check);
    }

    @Override
    public void onEventMainThread(String tag) {
        super.onEventMainThread(tag);
        // Both tags close this screen.
        if ("EB_LEFTMONEY_PAY_SUCCESS".equals(tag)) {
            finish();
        } else if (tag.equals("PAY_SUCCESS_BACK_HOME")) {
            finish();
        }
    }
    /**
     * Response of the last order submission; only its `order_sn` and `timeout` are used.
     */
    private OrderPayBean orderPayBean;
    //订单提交了
    private void orderSubmitInfo() {
        // Sends `order_type` 3 with the JSON order info and payable amount. On success, the
        // returned order number replaces `orders` and a countdown of `timeout` seconds starts. Any
        // failure shows the server message and closes the screen.
        ProRequest.RequestBuilder requestBuilder = ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/5d784b976769e"));
        requestBuilder.addParam("order_type", 3);
        requestBuilder.addParam("order_info", mJsonInfo);
        Log.e("传的参数", mJsonInfo);
        requestBuilder.addParam("payable_money", money);
        requestBuilder.build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (data != null) {//订单提交
                    orderPayBean =JSONUtils.jsonString2Bean(data, OrderPayBean.class);
                    orders = orderPayBean.getOrder_sn();
                    Integer orderTime = orderPayBean.getTimeout();
                    // `timeout` is in seconds and ticks every second; e.g. 900 gives 900000 ms,
                    // shown from about 15:00 down.
                    myCountDownTimer = new MyCountDownTimer(orderTime * 1000, 1000);
                    myCountDownTimer.start();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                toast(msg);
                finish();
            }
        });
    }

    private MyCountDownTimer myCountDownTimer;

    /**
     * Splits seconds into minutes and seconds, dropping whole hours: 125 gives "02:05", and 3700
     * (61 min 40 s) gives "01:40".
     */
    public String parseTimeToString(int totalSeconds) {
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;

        // 使用String.format格式化输出，%02d表示至少2位数的十进制整数，不足的部分前面补0
        return String.format("%02d:%02d", minutes % 60, seconds);
    }

    /**
     * Inner class, so `onFinish` can close this activity when the order time runs out; `onDestroy`
     * cancels it.
     */
    public class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 899999 ms left shows as 899 seconds.
            int times = (int) (millisUntilFinished / 1000);
            Log.e("pppllll", "onTick: " + times);
            // Ticks can arrive after the views are unbound, when `tvCountdown` is null.
            if (tvCountdown != null) {
                tvCountdown.setText(parseTimeToString(times));
            }
        }

        @Override
        public void onFinish() {
            finish();
        }
    }

    /**
     * Asks the server for the WeChat prepay fields of `orders`; a response that parses to null is
     * ignored without a message.
     */
    private void wxPay() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5d7868c138418"))
                .addParam("order_sn", orders).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                WxPayBean wxPayBean = JSONUtils.jsonString2Bean(data, WxPayBean.class);
                if (wxPayBean != null) {
                    wxPay(wxPayBean);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * The raw response string is passed unchanged to the Alipay SDK as its order info; a failure
     * shows a fixed message instead of the server's.
     */
    private void baoPay() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5d7a088403825"))
                .addParam("order_sn", orders).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                aliPay(data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                toast("支付宝正在修复中，请稍后重试");
            }
        });
    }


    /**
     * `payV2` blocks until the user leaves the Alipay flow, so it runs on a new thread and only
     * the UI work goes back through `runOnUiThread`.
     */
    private void aliPay(String payInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(mActivity);
            final Map<String, String> result = alipay.payV2(payInfo, true);
            runOnUiThread(() -> {
                // Only status "9000" counts as paid; every other status is reported as cancelled
                // and also closes the screen.
                if (result.get("resultStatus").equals("9000")) {
                    toast("支付成功！");

                    EventBus.getDefault().post("EB_PAY_SUCCESS");
                    Bundle bundle1 = new Bundle();
                    // -3 marks Alipay on the success screen, where the WeChat path uses -2.
                    bundle1.putInt("position", -3);
                    if (!StringUtils.isEmpty(mType)) {
                        bundle1.putString("genera_merchandise", "general_merchandise");
                    }
                    bundle1.putString("orders", orders);
                    bundle1.putString("way", "支付宝支付");
                    bundle1.putString("time", DateUtil.getInstance().getCurDateStr());
                    AppApplication.openActivity(mActivity, ExchangeSuccessActivity.class, bundle1);
                    finish();
                } else {
                    toast("支付取消！");
                    finish();
                }
            });
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * `sendReq` returns before payment completes; this class sees the outcome only through
     * `payResultListener`.
     */
    private void wxPay(WxPayBean wxPayBean) {
        // 将该app注册到微信
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(mActivity, null);
        mWxApi.registerApp(wxPayBean.getAppid());
        PayReq payReq = new PayReq();
        payReq.appId = wxPayBean.getAppid();
        payReq.partnerId = wxPayBean.getPartnerid();
        payReq.prepayId = wxPayBean.getPrepayid();
        // The package value is the fixed string the WeChat pay request expects; the other fields
        // come from the server response.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = wxPayBean.getNoncestr();
        payReq.timeStamp = wxPayBean.getTimestamp();
        payReq.sign = wxPayBean.getSign();
        mWxApi.sendReq(payReq);
    }


    /**
     * Receives the WeChat outcome; it mirrors the Alipay success handling, but with `position` -2
     * and a WeChat label, and closes the screen on error or cancel too.
     */
    private PayResultListener payResultListener = new PayResultListener() {
        @Override
        public void onPaySuccess() {
            toast("支付成功");

            EventBus.getDefault().post("EB_PAY_SUCCESS");

            //支付成功页面
            Bundle bundle = new Bundle();
            bundle.putInt("position", -2);
            if(!StringUtils.isEmpty(mType)){
                bundle.putString("genera_merchandise", "general_merchandise");
            }
            bundle.putString("orders",orders);
            bundle.putString("way", "微信支付");
            bundle.putString("time", DateUtil.getInstance().getCurDateStr());
            AppApplication.openActivity(mActivity, ExchangeSuccessActivity.class, bundle);
            finish();
        }

        @Override
        public void onPayError() {
            toast("支付失败");
            finish();
        }

        @Override
        public void onPayCancel() {
            toast("取消支付");
            finish();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key-down stops the default close, so the user must confirm through
        // the dialog.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            showLeaveDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showLeaveDialog() {
        twoBtnDialog = null;
        showTwoDialog("确定离开吗？", "您的订单还未完成支付，请尽快支付", "确认离开", "继续支付", new QuickActivity.IDialogListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    /**
     * Stops both countdowns so no tick or `finish` runs on the destroyed screen, and removes the
     * listener from the `PayListenerUtils` singleton obtained through `getInstance`.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerUtil != null) {
            mTimerUtil.onDestroy();
        }
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        PayListenerUtils.getInstance(this).removeListener(payResultListener);
    }
}

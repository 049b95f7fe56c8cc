/*
 * Shows a contact screen. On setup it sizes a top spacer to the status bar height and requests
 * customer-service details; when the response parses, those fields fill the text views. Taps
 * arrive in onClick: back closes the screen, and the call row opens a bottom popup. Choosing one
 * of two hard-coded numbers there leads to a confirm dialog and then the dialer. The message row
 * requests a store chat entry and opens its chat URL in a web view titled with the store name.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.common.Goto;
import com.ixvera.MengKeHealthy.pop.SelectPhonePopup;
import com.ixvera.MengKeHealthy.ui.home.bean.ShopChatBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.ConnectServiceBean;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;

/**
 * @Description:  联系我们
 */
public class ConnectActivity extends BaseActivity {


    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_person_time)
    TextView tvPersonTime;
    @BindView(R.id.rl_person)
    RelativeLayout rlPerson;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_show_time)
    TextView tvShowTime;
    @BindView(R.id.iv_show_logo)
    ImageView ivShowLogo;
    /**
     * Holds the customer-service response parsed in customerServiceData; it stays null until that
     * request succeeds with data that parses.
     */
    private ConnectServiceBean mBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_connect;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void initViewsAndEvents() {
        // Sets the spacer's height to the status bar height so the content below it starts under
        // the bar area, matching the transparent status bar color.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        // The request is asynchronous, so the text views keep their layout values until onSuccess
        // fills them.
        customerServiceData();
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @OnClick({R.id.iv_back, R.id.rl_person, R.id.rl_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_person:
                // The popup reports the tapped row index: 0 picks the first number, and any other
                // index picks the second.
                new SelectPhonePopup(mActivity, new SelectPhonePopup.OnSelectValueListener() {
                    @Override
                    public void onSelect(int indexSelect) {
                        String phone;
                        if (indexSelect == 0) {
                            phone = "0000-1234567";
                        } else {
                            phone = "0000-7654321";
                        }
                        String finalPhone = phone;
                        // Asks before dialing: the right button (确定) hands the number to the
                        // dialer, and the left button (取消) only closes the dialog.
                        showTwoDialog("", finalPhone, "取消", "确定", new QuickActivity.IDialogListener() {
                            @Override
                            public void rightClick() {
                                Goto.toDialMobile(mActivity, finalPhone);
                            }

                            @Override
                            public void leftClick() {
                                dismissQuickDialog();
                            }
                        });

                    }
                }).setPopupGravity(Gravity.BOTTOM).showPopupWindow();
                break;
            case R.id.rl_message:
                getShopChat();
                break;
        }
    }

    /**
     * Fetches the chat entry for store 1. When data is non-null and parses into ShopChatBean, it
     * opens the chat URL in a web view titled with the store name. A parse result of null does
     * nothing, and a request failure shows the server message.
     */
    private void getShopChat() {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5fdaaea1f1c36"))
                .addParam("store_id", "1")
                .build()
                .postAsync(new ICallback<String>() {

                            @Override
                            public void onSuccess(String data, String msg) {
                                if (null != data) {
                                    ShopChatBean chatBean = JSONUtils.jsonString2Bean(data, ShopChatBean.class);
                                    if (null != chatBean) {
                                        BaseGoto.toWebView(mActivity, chatBean.getStore_name(), chatBean.getChat_url());
                                    }
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                toast(msg);
                            }
                        });
    }




    /**
     * Fetches service details for store 1. Each text view gets a label prefix plus its field; for
     * example, the website shows as 官网： followed by the site value.
     */
    private void customerServiceData() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/6268bf7fab4db"))
                .addParam("store_id", 1)
                .build()
                .postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Writes the parse result to mBean even when it is null, so a response that fails
                // to parse also clears any earlier value.
                mBean = JSONUtils.jsonString2Bean(data, ConnectServiceBean.class);
                // A null parse result returns before any view is touched, leaving the screen as it
                // was.
                if (mBean == null) {
                    return;
                }
                tvName.setText(mBean.getCompany_name());
                tvUrl.setText("官网：" + mBean.getCompany_web_site());
                tvEmail.setText("公司邮箱：" + mBean.getCompany_email());
                tvAddress.setText("公司地址：" + mBean.getCompany_address());
                tvPersonTime.setText("呼叫客服  " + mBean.getService_date());
                tvPhone.setText(mBean.getService_phone());
                // Service hours appear twice: after the call label in tvPersonTime and after the
                // store name here, joined by two spaces.
                tvShowTime.setText(mBean.getStore_name() + "  " + mBean.getService_date());
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }


}

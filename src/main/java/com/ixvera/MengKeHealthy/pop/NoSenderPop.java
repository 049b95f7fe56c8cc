/*
 * Bottom-anchored popup with a close button, a go button and two contact routes. It fetches
 * customer-service details for store 1 as soon as it is built. Its buttons either hand a phone
 * number or a type code to the caller's OnWornCallback, or open a store chat page in a web view.
 * The service request fills mBean asynchronously, so the phone button does nothing until that
 * reply has arrived and parsed. Failures of either request are ignored without any message.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.ui.home.bean.ShopChatBean;
import com.ixvera.MengKeHealthy.ui.mine.activity.BaseGoto;
import com.ixvera.MengKeHealthy.ui.mine.bean.ConnectServiceBean;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;

import razerdp.basepopup.BasePopupWindow;

public class NoSenderPop extends BasePopupWindow {


    /**
     * Receives both the go action (empty tel, type 1) and the phone action (service phone, type
     * 0). It is called without a null check, so it must be set through setmOnWornCallback before
     * the user can tap either button.
     */
    public OnWornCallback onWornCallback;
    /**
     * Stays null until customerServiceData's reply parses into a bean; the phone button reads it.
     */
    public ConnectServiceBean mBean;

    public NoSenderPop(Context context) {
        super(context);
        View view = getContentView();

        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
        setPopupGravity(Gravity.BOTTOM);
        // Started in the constructor so the details are requested as soon as the popup exists,
        // before it is shown.
        customerServiceData();

        ImageView imageView = view.findViewById(R.id.tv_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvGo = view.findViewById(R.id.tv_go);
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWornCallback.submit("", 1);
            }
        });
        view.findViewById(R.id.tel_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before the service details arrive, or after a failed or unparsable
                // reply, does nothing.
                if (mBean == null) {
                    return;
                }
                onWornCallback.submit(mBean.getService_phone(), 0);
            }
        });
        view.findViewById(R.id.tv_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches a fresh chat link on every tap; nothing is cached between taps.
                getShopChat();
            }
        });

    }

    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.pop_no_sender);
    }

    /**
     * 获取客服信息
     */
    private void customerServiceData() {
        // Store id 1 is fixed here and sent as a number, while getShopChat sends it as the string
        // "1".
        ProRequest.get(getContext())
                .setUrl(AppConfig.getUrl("v1/6268bf7fab4db"))
                .addParam("store_id", 1)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(final String data, String msg) {
                        mBean = JSONUtils.jsonString2Bean(data, ConnectServiceBean.class);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * 获取店铺聊天链接
     */
    private void getShopChat() {
        ProRequest.get(getContext())
                .setUrl(Constants.getUrl("v1/5fdaaea1f1c36"))
                .addParam("store_id", "1")
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // A null payload or a bean that fails to parse leaves the user in the
                        // popup. Only a parsed bean opens the web view, titled with the store name
                        // and loading the chat URL.
                        if (data != null) {
                            ShopChatBean shopChatBean = JSONUtils.jsonString2Bean(data, ShopChatBean.class);

                            if (shopChatBean != null) {
                                BaseGoto.toWebView(getContext(), shopChatBean.getStore_name(), shopChatBean.getChat_url());
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    public void setmOnWornCallback(OnWornCallback mOnWornCallback) {
        this.onWornCallback = mOnWornCallback;
    }

    public interface OnWornCallback {
        void submit(String tel, int type);
    }
}

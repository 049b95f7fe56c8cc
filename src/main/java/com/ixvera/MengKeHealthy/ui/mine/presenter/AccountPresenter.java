/*
 * Validates phone-based account input and sends login, registration, password-reset and
 * verification-code requests, passing parsed replies to an IAccountInterface. Each public method
 * checks its fields in a fixed order and returns at the first failure, showing one toast and
 * sending nothing. Once the input passes, it assigns the map for its endpoint to the inherited
 * requestInfo, fills it and posts it. The anonymous listener then parses the reply data and calls
 * back. setAccountInterface must be called before any reply arrives, because each success listener
 * calls iAccountInterface without a null check.
 */
package com.ixvera.MengKeHealthy.ui.mine.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ixvera.MengKeHealthy.common.BaseRequestInfo;
import com.ixvera.MengKeHealthy.model.UserDataInfo;
import com.ixvera.MengKeHealthy.utils.InputCheckUtil;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ToastUtil;

public class AccountPresenter extends BasePresenter {

    /**
     * The same Context passed to the superclass, used as the target of the validation toasts.
     */
    private Context mContext;

    /**
     * Receiver of parsed results; it stays null until setAccountInterface is called.
     */
    private IAccountInterface iAccountInterface;

    public void setAccountInterface(IAccountInterface iAccountInterface) {
        this.iAccountInterface = iAccountInterface;
    }

    public AccountPresenter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Logs in either by verification code (isCodeLogin true) or by password (isCodeLogin false).
     * Only the field for the chosen mode is checked and sent, so with isCodeLogin false the code
     * argument may be null and is never read.
     */
    public void login(boolean isCodeLogin, String phone, String password, String code) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(mContext, "请输入手机号");
            return;
        }
        // The format check runs only after the empty check, so an empty number gets the "enter
        // phone" toast rather than the format toast.
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            ToastUtil.show(mContext, "请输入正确的手机号");
            return;
        }
        if (isCodeLogin) {
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show(mContext, "请输入验证码");
                return;
            }
        } else {
            if (TextUtils.isEmpty(password)) {
                ToastUtil.show(mContext, "请输入密码");
                return;
            }
            // The length bounds are inclusive: a password of 6 or 12 characters passes the length
            // test, one of 5 or 13 fails, and isLetterDigit must also accept it.
            if (TextUtils.isEmpty(password)
                    || !InputCheckUtil.isLetterDigit(password)
                    || password.length() < 6
                    || password.length() > 12) {
                ToastUtil.show(mContext, "请输入密码(6~12位字母+数字)");
                return;
            }
        }

        // The endpoint path depends on the login mode. The returned map becomes the inherited
        // requestInfo that post sends, so it must be filled before post is called.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo(
                isCodeLogin ? "v1/5c78dca45ebc1" : "v1/5c78dbfd977cf", false);

        requestInfo.put("mobile", phone);
        if (isCodeLogin) {
            requestInfo.put("code", code);
            // Code login sends type 3, registerPhone sends 1 and forgetPwd sends 2, all under the
            // same key.
            requestInfo.put("type", 3);
        } else {
            requestInfo.put("password", password);
        }

        // Every request in this file except getCode adds user_source Android.
        requestInfo.put("user_source","Android");

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean result) {
                // The reply's data string is parsed into a UserDataInfo before it is handed on.
                UserDataInfo userInfo = JSONUtils.jsonString2Bean(result.getData()
                        , UserDataInfo.class);
                iAccountInterface.LoginSuccess(userInfo);
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception exception, String url) {
                // The superclass failure handling runs first, and then the failure details are
                // passed on unchanged. This is the only failure path in the file that reaches the
                // interface.
                super.requestFailed(code, result, exception, url);
                iAccountInterface.LoginError(code, result, exception, url);
            }
        });
    }

    /**
     * 手机号注册
     *
     * @param phone 电话号码
     */
    public void registerPhone(String phone, String code, String password) {
        // Checks run in the order phone, phone format, code, then password. The password rule is
        // the same as in login's password mode.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(mContext, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            ToastUtil.show(mContext, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(mContext, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(mContext, "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(password)
                || !InputCheckUtil.isLetterDigit(password)
                || password.length() < 6
                || password.length() > 12) {
            ToastUtil.show(mContext, "请输入密码(6~12位字母+数字)");
            return;
        }

        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo(
                "v1/5cad9f63e4f94", false);
        requestInfo.put("mobile", phone);
        requestInfo.put("code", code);
        requestInfo.put("password", password);
        requestInfo.put("type", 1);
        requestInfo.put("user_source", "Android");

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean result) {
                UserDataInfo userInfo = JSONUtils.jsonString2Bean(result.getData()
                        , UserDataInfo.class);
                // Success goes to RegisterSuccess. A failure only shows a toast of the listener's
                // url argument and never reaches the interface.
                iAccountInterface.RegisterSuccess(userInfo);
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception exception, String url) {
                ToastUtil.show(context, url);
            }
        });
    }

    /**
     * 忘记密码，重置密码
     *
     * @param phone 电话号码
     */
    public void forgetPwd(String phone, String code, String password) {
        // Applies exactly the same checks as registerPhone; the request differs only in its
        // endpoint and in sending type 2.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(mContext, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            ToastUtil.show(mContext, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(mContext, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(mContext, "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(password)
                || !InputCheckUtil.isLetterDigit(password)
                || password.length() < 6
                || password.length() > 12) {
            ToastUtil.show(mContext, "请输入密码(6~12位字母+数字)");
            return;
        }

        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo(
                "v1/5caeeba9866aa", false);
        requestInfo.put("mobile", phone);
        requestInfo.put("code", code);
        requestInfo.put("password", password);
        requestInfo.put("type", 2);
        requestInfo.put("user_source", "Android");

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean result) {
                UserDataInfo userInfo = JSONUtils.jsonString2Bean(result.getData()
                        , UserDataInfo.class);
                // A successful reset reports the parsed user through LoginSuccess, the same
                // callback login uses, so one handler serves both.
                iAccountInterface.LoginSuccess(userInfo);
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception exception, String url) {
                ToastUtil.show(context, url);
            }
        });
    }

    /**
     * Requests a verification code for the phone number. The type argument is sent as given, with
     * no range check.
     */
    public void getCode(String phone, int type) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(mContext, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            ToastUtil.show(mContext, "请输入正确的手机号");
            return;
        }
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo(
                "v1/5b5bdc44796e8", false);
        requestInfo.put("mobile", phone);
        requestInfo.put("type", type);
        // Uses postNoToast instead of post, and adds no user_source.
        postNoToast("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean result) {
                // Only the code field is read out of the reply data, and it is passed on as a
                // string.
                String code = JSONUtils.getNoteJson(result.getData(), "code");
                iAccountInterface.onGetVerifyCodeSuccess(code);
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception exception, String url) {
                ToastUtil.show(context, url);
            }
        });
    }

    /**
     * Every callback has an empty default body, so a view overrides only the ones it needs, and
     * results it does not handle are dropped.
     */
    public interface IAccountInterface {

        default void onGetVerifyCodeSuccess(String data) {
        }

        default void RegisterSuccess(UserDataInfo data) {
        }

        default void LoginSuccess(UserDataInfo data) {
        }

        default void LoginError(int code, BaseResponseBean result, Exception exception, String url) {
        }
    }
}

package com.ixvera.MengKeHealthy.common;

import android.content.Context;

import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.SPUtils;
import com.ixvera.MengKeHealthy.model.UserInfo;

/**
 * 保存的登录用户（json 存在 SharedPreferences）
 */
public class AccountManger {

    private static final String KEY_USER = "user_info";
    private static AccountManger instance;
    private Context context;

    private AccountManger(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AccountManger getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManger(context);
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * 没有登录时返回 null
     */
    public UserInfo getUserInfo() {
        String json = (String) SPUtils.getInstance().get(context, KEY_USER, "");
        return JSONUtils.jsonString2Bean(json, UserInfo.class);
    }

    public void setUserInfo(UserInfo userInfo) {
        SPUtils.getInstance().put(context, KEY_USER, JSONUtils.toJsonString(userInfo));
    }

    public void clearUserInfo() {
        SPUtils.getInstance().remove(context, KEY_USER);
    }
}

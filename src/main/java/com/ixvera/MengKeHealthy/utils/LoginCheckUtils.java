/*
 * Reports whether a user is logged in by asking AccountManger for the saved user info, and opens
 * LoginActivity.
 */
package com.ixvera.MengKeHealthy.utils;

import android.content.Context;
import android.content.Intent;

import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.ui.login.LoginActivity;

/**
 * 登录检查
 */
public class LoginCheckUtils {

    /**
     * 没有保存登录用户时返回 true
     */
    public static boolean noLogin(Context context) {
        return AccountManger.getInstance(context).getUserInfo() == null;
    }

    /**
     * 打开登录页
     */
    public static void showLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; without
        // it, startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

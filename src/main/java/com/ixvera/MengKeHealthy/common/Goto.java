package com.ixvera.MengKeHealthy.common;

import android.content.Context;
import android.content.Intent;

import com.ixvera.MengKeHealthy.ui.MainActivity;
import com.ixvera.MengKeHealthy.ui.login.LoginActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.BaseGoto;

/**
 * 页面跳转：首页、登录，其余见 BaseGoto
 */
public class Goto extends BaseGoto {

    /**
     * 进入首页（四个 tab），清掉它上面的页面
     */
    public static void goMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 进入登录页
     */
    public static void goLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}

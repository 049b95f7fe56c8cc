package com.ixvera.MengKeHealthy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.framwork.utils.SpUtil;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.green.DaoMaster;
import com.ixvera.MengKeHealthy.green.DaoSession;
import com.ixvera.MengKeHealthy.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Application：全局实例、敏感词、跳转
 */
public class AppApplication extends Application {

    private static AppApplication instance;
    private static DaoSession daoSession;

    /**
     * 敏感词，由首页接口填充
     */
    public static List<String> mSensitiveWordList = new ArrayList<>();

    public String itemId;
    public String mParam1;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SpUtil.init(this);
    }

    public static AppApplication getInstance() {
        return instance;
    }

    /**
     * 下载音频的 greenDAO 会话，首次使用时打开 music.db
     */
    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(instance, "music.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    public UserInfo getUserInfo() {
        return AccountManger.getInstance(this).getUserInfo();
    }

    /**
     * 同意隐私政策后初始化第三方 SDK（推送、分享、聊天）；它们在这里都是替身（见 README），无需初始化
     */
    public void initSDK() {
    }

    /**
     * 含敏感词时返回 false
     */
    public static boolean wordCheck(String content) {
        if (content == null) {
            return true;
        }
        for (String word : mSensitiveWordList) {
            if (word != null && word.length() > 0 && content.contains(word)) {
                return false;
            }
        }
        return true;
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void openActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}

package com.ixvera.MengKeHealthy.utils;

import android.content.Intent;

import com.example.framwork.utils.JSONUtils;
import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.push.HandleOfflinePushCallBack;
import com.ixvera.MengKeHealthy.push.OfflineMessageContainerBean;
import com.ixvera.MengKeHealthy.ui.MainActivity;

/**
 * 离线推送处理
 */
public class TUIUtils {

    /**
     * 点击通知后：ext 是推送带的 json（OfflineMessageContainerBean），有内容时把 app 首页带到前台并把
     * ext 交给它；结果告诉 callBack（可为 null）
     */
    public static void handleOfflinePush(String ext, HandleOfflinePushCallBack callBack) {
        OfflineMessageContainerBean bean = JSONUtils.jsonString2Bean(ext, OfflineMessageContainerBean.class);
        boolean handled = bean != null && bean.entity != null;
        if (handled) {
            Intent intent = new Intent(AppApplication.getInstance(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("ext", ext);
            AppApplication.getInstance().startActivity(intent);
        }
        if (callBack != null) {
            callBack.onHandleOfflinePush(handled);
        }
    }
}

/*
 * Handles a tapped offline push. It parses ext and brings MainActivity forward, then stacks the
 * matching message-centre page on top, or opens the conversation for chat pushes. messageIntent
 * maps each msg_type to its page. The callback learns whether an entity was found.
 */
package com.ixvera.MengKeHealthy.utils;

import android.content.Context;
import android.content.Intent;

import com.example.framwork.utils.JSONUtils;
import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.push.HandleOfflinePushCallBack;
import com.ixvera.MengKeHealthy.push.OfflineMessageBean;
import com.ixvera.MengKeHealthy.push.OfflineMessageContainerBean;
import com.ixvera.MengKeHealthy.ui.MainActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.AnnouncementDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.MessageCommentActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.OrderMessageActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.SystemMessagesActivity;

/**
 * 离线推送处理
 */
public class TUIUtils {

    /**
     * 点击通知后：ext 是推送带的 json（OfflineMessageContainerBean）。有 entity 时把 app 首页带到前台，
     * 再打开 entity 指的页面：聊天消息打开会话，消息中心的消息打开它所在的列表（平台公告打开详情）；
     * 结果告诉 callBack（可为 null）
     */
    public static void handleOfflinePush(String ext, HandleOfflinePushCallBack callBack) {
        OfflineMessageContainerBean bean = JSONUtils.jsonString2Bean(ext, OfflineMessageContainerBean.class);
        // handled is false when ext does not parse or carries no entity; then nothing starts, but
        // the callback still runs.
        boolean handled = bean != null && bean.entity != null;
        if (handled) {
            Context context = AppApplication.getInstance();
            OfflineMessageBean entity = bean.entity;
            Intent main = new Intent(context, MainActivity.class);
            // NEW_TASK is needed because the context is the application. CLEAR_TOP with SINGLE_TOP
            // reuses a running MainActivity and drops the activities above it.
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Intent target = entity.getAction() == OfflineMessageBean.ACTION_MESSAGE ? messageIntent(context, entity) : null;
            if (target != null) {
                // startActivities builds a back stack, so pressing Back on the target returns to
                // MainActivity.
                context.startActivities(new Intent[]{main, target});
            } else {
                context.startActivity(main);
            }
            if (entity.getAction() == OfflineMessageBean.ACTION_CHAT) {
                // The chat page is opened after MainActivity has been started, not stacked with
                // it.
                BaseActivity.startChatActivity(entity.getSender(), entity.getNickname());
            }
        }
        if (callBack != null) {
            callBack.onHandleOfflinePush(handled);
        }
    }

    /**
     * 消息中心里消息所在的页面，与“我的消息”打开它们时带的参数相同；不认识的类型为 null
     */
    private static Intent messageIntent(Context context, OfflineMessageBean entity) {
        Intent intent;
        switch (entity.getMsg_type()) {
            case 0:
                intent = new Intent(context, AnnouncementDetailsActivity.class);
                // The announcement page gets only id and no msg_type, because this case returns
                // early.
                intent.putExtra("id", entity.getId());
                return intent;
            case 1:
                intent = new Intent(context, SystemMessagesActivity.class);
                break;
            case 2:
                intent = new Intent(context, OrderMessageActivity.class);
                break;
            case 3:
            case 4:
                intent = new Intent(context, MessageCommentActivity.class);
                // Types 3 and 4 share MessageCommentActivity and pass type 1 or 2, that is
                // msg_type minus 2.
                intent.putExtra("type", entity.getMsg_type() - 2);
                break;
            default:
                // Unknown types return null, so only MainActivity is opened.
                return null;
        }
        intent.putExtra("msg_type", entity.getMsg_type());
        return intent;
    }
}

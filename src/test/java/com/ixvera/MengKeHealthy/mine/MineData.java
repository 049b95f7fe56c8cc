package com.ixvera.MengKeHealthy.mine;

import android.view.View;
import android.view.ViewGroup;


import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.TestServer;

import org.robolectric.shadows.ShadowLooper;

import stubserver.Store;

/**
 * Data and taps for the mine area's tests: each test makes its own user, so tests sharing the
 * server don't see each other's messages, records or binds.
 */
class MineData {

    private static int next = 7500;

    /** A new user in the server's store, stored as logged in like the login does; returns its id. */
    static String newUser() {
        Store store = TestServer.get().store;
        String id = String.valueOf(next++);
        JSONObject user = new JSONObject();
        user.put("user_id", id);
        user.put("id", id);
        user.put("user_token", "token-" + id);
        user.put("mobile", "139000" + id);
        user.put("user_nickname", "用户" + id);
        user.put("head_img", "");
        user.put("invite_code", "MK" + id);
        store.table("users").add(user);
        TestServer.login(id);
        return id;
    }

    /** A message of the message centre for the user. */
    static JSONObject message(String userId, int msgType, String title, String content, String createTime) {
        JSONObject row = new JSONObject();
        row.put("user_id", userId);
        row.put("msg_type", msgType);
        row.put("title", title);
        row.put("content", content);
        row.put("is_read", 0);
        JSONObject stored = TestServer.get().store.insert("messages", row);
        stored.put("create_time", createTime);
        return stored;
    }

    /** A tap, then the frame ends. */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The first view of the class under the root. */
    static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The content of the popup shown last (BasePopupWindow shows it in a PopupWindow). */
    static View popup() {
        ShadowLooper.idleMainLooper();
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}

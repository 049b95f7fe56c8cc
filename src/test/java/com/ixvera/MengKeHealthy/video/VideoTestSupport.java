package com.ixvera.MengKeHealthy.video;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.ui.mine.activity.OtherUserDetailsActivity;
import com.ixvera.MengKeHealthy.utils.OnClickEventUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import stubserver.StubServer;

/** What the video tests share: their own users on the stand-in server, taps and lookups. */
class VideoTestSupport {

    /** A new user on the server (so no other test's follows, likes or blocks touch it). */
    static JSONObject newUser(String nickname) {
        StubServer server = TestServer.get();
        JSONObject user = new JSONObject();
        synchronized (server.store) {
            server.store.insert("users", user);
            user.put("user_id", user.getString("id"));
            user.put("user_token", "token-" + user.getString("id"));
            user.put("user_nickname", nickname);
            user.put("head_img", "");
            user.put("autograph", "");
            user.put("last_login_province", "北京市");
            user.put("last_login_city", "北京市");
        }
        return user;
    }

    /** A new user, stored as logged in. */
    static JSONObject loginNewUser(String nickname) {
        JSONObject user = newUser(nickname);
        TestServer.login(user.getString("user_id"));
        return user;
    }

    static void logout() {
        TestServer.get();
        AccountManger.getInstance(RuntimeEnvironment.getApplication()).clearUserInfo();
    }

    /** A tap, then the frame ends. */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Forgets the last tap that the app's repeat-tap guard (OnClickEventUtils, used by the comment
     * popup's 发送) let through: its time is static and real, so a tap of an earlier test less than a
     * second ago would make the guard drop this test's tap.
     */
    static void freshTapGuard() {
        try {
            Field last = OnClickEventUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The content of the popup shown last. */
    static View popup() {
        ShadowLooper.idleMainLooper();
        PopupWindow window = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window == null ? null : window.getContentView();
    }

    /** The item view at a position of a list (or a ViewPager2's inner list). */
    static View item(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) list.scrollToPosition(position);
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The inner list of a ViewPager2. */
    static RecyclerView pagerList(ViewGroup pager) {
        return (RecyclerView) pager.getChildAt(0);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root that shows exactly this text. */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static JSONObject row(String table, String key, Object value) {
        synchronized (TestServer.get().store) {
            return TestServer.get().store.find(table, key, value);
        }
    }

    /** The row of a table with both values, or null. */
    static JSONObject pair(String table, String key1, Object value1, String key2, Object value2) {
        synchronized (TestServer.get().store) {
            for (Object o : TestServer.get().store.table(table)) {
                JSONObject row = (JSONObject) o;
                if (String.valueOf(value1).equals(row.getString(key1)) && String.valueOf(value2).equals(row.getString(key2))) {
                    return row;
                }
            }
            return null;
        }
    }

    static int count(String table, String key, Object value) {
        synchronized (TestServer.get().store) {
            int n = 0;
            for (Object o : TestServer.get().store.table(table)) {
                if (String.valueOf(value).equals(((JSONObject) o).getString(key))) n++;
            }
            return n;
        }
    }

    /** A video of the user's (check 2 published, 0 under review, 1 refused with the reason). */
    static JSONObject addVideo(JSONObject user, String title, int check, String refusal) {
        JSONObject video = new JSONObject();
        synchronized (TestServer.get().store) {
            TestServer.get().store.insert("videos", video);
            video.put("aid", Integer.parseInt(video.getString("id")));
            video.put("user_id", Integer.parseInt(user.getString("user_id")));
            video.put("title", title);
            video.put("like_type", 7);
            video.put("label_ids", "");
            video.put("check", check);
            video.put("refuse_msg", refusal);
            video.put("is_official", 0);
            video.put("is_comment", 1);
            video.put("city", "");
            video.put("address", "");
        }
        return video;
    }

    /** Taps 确定 on the dialog shown last. */
    static void confirm() {
        ShadowLooper.idleMainLooper();
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    /** A user's page as the app opens it (the id as text), once the server's profile is shown. */
    static OtherUserDetailsActivity profile(String userId) {
        OtherUserDetailsActivity profile = Robolectric.buildActivity(OtherUserDetailsActivity.class,
                new Intent().putExtra("userId", userId)).setup().get();
        TestServer.waitFor(() -> ((TabLayout) profile.findViewById(R.id.tab_category)).getTabCount() > 0);
        return profile;
    }

    /** The list of the user page's first tab (the works), once its page is built. */
    static RecyclerView works(OtherUserDetailsActivity profile) {
        View pages = profile.findViewById(R.id.vp_content);
        TestServer.waitFor(() -> pages.findViewById(R.id.rv_view) != null);
        return pages.findViewById(R.id.rv_view);
    }
}

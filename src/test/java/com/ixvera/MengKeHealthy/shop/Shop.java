package com.ixvera.MengKeHealthy.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.model.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Predicate;

import stubserver.Store;

/** What the shop's tests share: a fresh user per test, taps, popups, dialogs and list rows. */
final class Shop {

    private Shop() {
    }

    static Store store() {
        return TestServer.get().store;
    }

    /** A new user with the given points, stored on the server and logged in as the login does. */
    static JSONObject freshUser(int score) {
        JSONObject user = new JSONObject();
        user.put("user_nickname", "新用户");
        user.put("head_img", "");
        user.put("mobile", "13900000000");
        user.put("score", score);
        store().insert("users", user);
        user.put("user_id", user.getString("id"));
        user.put("user_token", "token-" + user.getString("id"));
        user.put("invite_code", "MK" + user.getString("id"));
        login(user);
        return user;
    }

    static void login(JSONObject user) {
        AccountManger.getInstance(RuntimeEnvironment.getApplication())
                .setUserInfo(JSON.parseObject(user.toJSONString(), UserInfo.class));
    }

    /** A seeded user, logged in. */
    static JSONObject seededUser(String userId) {
        JSONObject user = store().find("users", "user_id", userId);
        login(user);
        return user;
    }

    /** An address of the user, as the address screen would save it. */
    static JSONObject address(JSONObject user, String province, String city, String district, String detail) {
        JSONObject row = new JSONObject();
        row.put("user_id", user.getString("user_id"));
        row.put("name", "测试收货人");
        row.put("sex", 1);
        row.put("mobile", "13900000001");
        row.put("province", province);
        row.put("city", city);
        row.put("district", district);
        row.put("address", detail);
        row.put("label_name", "家");
        row.put("is_default", "1");
        row.put("lng", "0");
        row.put("lat", "0");
        store().insert("shop_addresses", row);
        row.put("address_id", row.getIntValue("id"));
        return row;
    }

    static JSONObject row(String table, Predicate<JSONObject> filter) {
        for (Object row : store().table(table)) {
            if (filter.test((JSONObject) row)) return (JSONObject) row;
        }
        return null;
    }

    static int count(String table, Predicate<JSONObject> filter) {
        int n = 0;
        for (Object row : store().table(table)) {
            if (filter.test((JSONObject) row)) n++;
        }
        return n;
    }

    /** Calls the stand-in server as the user, with form fields; gives the envelope. */
    static JSONObject api(JSONObject user, String path, String... fields) {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        okhttp3.Request request = new okhttp3.Request.Builder().url(TestServer.get().baseUrl() + path)
                .header("user-token", user.getString("user_token")).post(form.build()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An order placed by the user on the server as the pay screen places it: one goods, unpaid unless free. */
    static JSONObject placeOrder(JSONObject user, JSONObject address, int goodsId, int skuId, int number) {
        JSONObject item = new JSONObject();
        item.put("goods_id", goodsId);
        item.put("sku_id", skuId);
        item.put("number", number);
        JSONObject bill = api(user, "v1/5db1769fb26fd", "goods_id", "" + goodsId, "sku_id", "" + skuId,
                "number", "" + number, "address_id", address.getString("address_id")).getJSONObject("data");
        JSONObject info = new JSONObject();
        info.put("address", address);
        info.put("goods", new com.alibaba.fastjson.JSONArray(java.util.Collections.singletonList(item)));
        JSONObject placed = api(user, "v1/5d784b976769e", "order_type", "3", "order_info", info.toJSONString(),
                "payable_money", bill.getString("payable_money"));
        if (!"1".equals(placed.getString("code"))) throw new AssertionError(placed.getString("msg"));
        String sn = placed.getJSONObject("data").getString("order_sn");
        return row("shop_orders", o -> sn.equals(o.getString("order_sn")));
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Starts the activity that the screen started last, as the app would, and checks its class. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T startNext(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + next);
        }
        return start(cls, next);
    }

    /** A tap, then the frame ends. */
    static void click(View view) {
        if (!view.isShown()) throw new AssertionError("not shown: " + view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast has this text. */
    static void waitToast(String text) {
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The content of the popup shown last (BasePopupWindow and PopupWindow alike). */
    static View popup() {
        ShadowLooper.idleMainLooper();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (window == null || !window.isShowing()) throw new AssertionError("no popup is showing");
        View content = window.getContentView();
        layout(content);
        return content;
    }

    /** Taps a button of the alert dialog shown last (DialogInterface.BUTTON_POSITIVE / NEGATIVE). */
    static void dialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) throw new AssertionError("no dialog is showing");
        ((AlertDialog) dialog).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits for the list to hold this many rows. */
    static void waitRows(RecyclerView list, int rows) {
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    /** Whether the list holds the row yet (its rows come with the server's answer). */
    static boolean hasRow(RecyclerView list, int position) {
        return list.getAdapter() != null && list.getAdapter().getItemCount() > position;
    }

    /** The view of a row, laying the list out first when it has not been yet. */
    static View rowView(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            layout(list);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, Math.max(view.getMeasuredHeight(), 1));
    }

    /** Texts of the views with this id inside the list's rows, in order. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(rowView(list, i), id));
        }
        return texts;
    }

    /** The screen's title bar. */
    static com.example.framwork.widget.CommonActionBar bar(View view) {
        if (view instanceof com.example.framwork.widget.CommonActionBar) return (com.example.framwork.widget.CommonActionBar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                com.example.framwork.widget.CommonActionBar found = bar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every text shown under the view, for checks that a screen shows something. */
    static String shown(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}

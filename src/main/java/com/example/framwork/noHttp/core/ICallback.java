/*
 * Base class for response handlers that delivers every result on the Android main thread and
 * records the subclass's generic type argument at construction. onResolveSuccess parses the
 * response's string form as a JSON object with data, code and msg keys. It posts a "user_no_login"
 * event for codes -201 and -202, calls onSuccess for code "1", and calls onFail with the numeric
 * code otherwise. onResolveFail forwards transport errors unchanged, so subclasses only implement
 * onSuccess and onFail.
 */
package com.example.framwork.noHttp.core;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ICallback<T> {

    public static final int ERROR_CODE_DEFAULT = -1000;

    public static final int ERROR_CODE_INTERCEPT=-1001;
    /**
     * One handler bound to the main looper is shared by all instances, so both resolve methods
     * hand their work to the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Type mGenericType;

    public ICallback() {
        Type superclass = getClass().getGenericSuperclass();
        // Only a subclass declared with a type argument, such as new ICallback<Foo>() {}, yields a
        // ParameterizedType; a subclass whose direct superclass is written without one falls back
        // to Object.class.
        if (superclass instanceof ParameterizedType) {
            mGenericType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        } else {
            mGenericType = Object.class;
        }
    }

    public void onResolveSuccess(T response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject jtemp = null;
                try {
                    jtemp = new JSONObject(response.toString());
                    // getString throws JSONException when any of data, code or msg is missing, so
                    // all three keys are required even for failures.
                    String data = jtemp.getString("data");
                    String code = jtemp.getString("code");
                    String msg = jtemp.getString("msg");
                    // For these codes handling stops after the event, and neither onSuccess nor
                    // onFail is called.
                    if ("-201".equals(code) || "-202".equals(code)) {//未登录时返回此码
                        EventBus.getDefault().post("user_no_login");
                        return;
                    }

                    if ("1".equals(code)) {
                        ICallback.this.onSuccess(data, msg);
                    } else {
                        int failCode;
                        // A numeric code such as "-3" becomes -3; a non-numeric code such as "abc"
                        // becomes ERROR_CODE_DEFAULT (-1000).
                        try {
                            failCode = Integer.parseInt(code);
                        } catch (NumberFormatException e) {
                            failCode = ERROR_CODE_DEFAULT;
                        }
                        ICallback.this.onFail(failCode, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparseable JSON is reported through onFail with code 1 and the parser's
                    // message.
                    ICallback.this.onFail(1, e.getMessage());
                }
            }
        });
    }

    public void onResolveFail(final int status, final String errorMsg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ICallback.this.onFail(status, errorMsg);
            }
        });
    }

    public abstract void onSuccess(String data, String msg);

    public abstract void onFail(int code, String msg);

    public Type getGenericType() {
        return mGenericType;
    }
}

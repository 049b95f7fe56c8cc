/*
 * Stores and reads values in the SharedPreferences file BaseAppConfig.SP_NAME, choosing the typed
 * getter or putter from the runtime type of the value. put and get pair up by type, so a key must
 * be read with a default of the type it was written with. saveObject and readObject go through
 * Java serialization and Base64 text on top of put and sp. Every write is committed with apply.
 */
package com.example.framwork.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.example.framwork.baseapp.BaseAppConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 存取，文件名 BaseAppConfig.SP_NAME
 */
public class SPUtils {

    /**
     * Holds no state; each call looks up the preferences through the given Context.
     */
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp(Context context) {
        return context.getSharedPreferences(BaseAppConfig.SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存
     */
    public void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Order matters only for null, which removes the key instead of storing the text "null".
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            // Every other type, String included, is stored as String.valueOf, so a Double 1.5
            // becomes "1.5" and reads back only as a String.
            editor.putString(key, String.valueOf(object));
        }
        // apply commits in memory at once and writes the file asynchronously.
        editor.apply();
    }

    /**
     * 按默认值的类型读取
     */
    public Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // SharedPreferences throws ClassCastException when the stored type differs from the
        // default's type, e.g. reading an int key with a Boolean default.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // With a null default, a missing key returns null.
        return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }

    /**
     * 保存可序列化的对象（Base64 字符串）；null 时删除
     */
    public void saveObject(Context context, String key, Object object) {
        if (object == null) {
            remove(context, key);
            return;
        }
        try {
            // The object must be Serializable. Otherwise writeObject throws
            // NotSerializableException, an IOException, which is logged, and nothing is stored.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // Stored as a String through put, so contains and remove work on it like any other
            // key.
            put(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        } catch (IOException e) {
            DLog.e("SPUtils", "saveObject " + key + ": " + e);
        }
    }

    /**
     * 读出 saveObject 保存的对象，没有时为 null
     */
    public Object readObject(Context context, String key) {
        // A missing key returns null without trying to decode.
        String text = sp(context).getString(key, null);
        if (text == null) {
            return null;
        }
        // Reverses saveObject: Base64 decode, then deserialize.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Corrupt text or a class that no longer exists gives null instead of an exception.
            DLog.e("SPUtils", "readObject " + key + ": " + e);
            return null;
        }
    }

    public boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }

    public void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}

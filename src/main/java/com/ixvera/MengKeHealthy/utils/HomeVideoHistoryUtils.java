/*
 * Keeps video search terms, newest first and at most 8, in the same preferences file as the
 * general search history but under its own key, so the two lists never mix. Terms are stored as
 * one string with a comma after each entry and split again on read.
 */
package com.ixvera.MengKeHealthy.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixvera.MengKeHealthy.AppApplication;
import com.example.framwork.baseapp.BaseAppConfig;
import com.example.framwork.utils.SharedPreferencesCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeVideoHistoryUtils {
    private static final String SEARCH_HISTORY = "video_search"; //视频搜索记录的键值
    //保存搜索记录，最多保留8条
    public static void saveSearchHistory(String he) {

        SharedPreferences sp = AppApplication.getInstance().getSharedPreferences(BaseAppConfig.SP_NAME, Context.MODE_MULTI_PROCESS);
        if (TextUtils.isEmpty(he)) return;
        // The store is comma-separated, so a comma inside a term is kept as a full-width comma.
        he = he.replace(",", "，");
        String longhistory = sp.getString(SEARCH_HISTORY, "");
        String[] tmpHistory = longhistory.split(",");
        List<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));
        SharedPreferences.Editor editor = sp.edit();

        // split always returns at least one element, so this branch also runs for an empty store:
        // "" plus "x" becomes ["x", ""], stored as "x,," and read back as ["x"] because trailing
        // empties are dropped.
        if (history.size() > 0) {
            for (int i = 0; i < history.size(); i++) {
                if (he.equals(history.get(i))) {
                    history.remove(i);
                    break;
                }
            }
            // 移除原来保存的记录重新加入
            history.add(0, he);
            // A re-saved term is removed first, so the cap drops the oldest entry only when the
            // term is new.
            if (history.size() > 8) {
                history.remove(history.size() - 1);
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < history.size(); i++) {
                stringBuilder.append(history.get(i) + ",");
            }
            editor.putString(SEARCH_HISTORY, stringBuilder.toString());
            editor.commit();
        } else {
            editor.putString(SEARCH_HISTORY, he + ",");
            editor.commit();
        }
    }

    //获取搜索记录
    public static List<String> getSearchHistory() {
        SharedPreferences sp = AppApplication.getInstance().getSharedPreferences(BaseAppConfig.SP_NAME, Context.MODE_MULTI_PROCESS);
        String longhistory = sp.getString(SEARCH_HISTORY, "");
        String[] tmpHistory = longhistory.split(",");
        List<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));
        // Clears the lone empty string that an empty or missing value splits into.
        if (history.size() == 1 && history.get(0).equals("")) {
            history.clear();
        }
        return history;
    }

    public static void onClearAllSearchHistory() {
        SharedPreferences searchHistoryKey = AppApplication.getInstance().getSharedPreferences(BaseAppConfig.SP_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit= searchHistoryKey.edit();
        edit.remove(SEARCH_HISTORY);
        SharedPreferencesCompat.getInstance().apply(edit);
    }

}

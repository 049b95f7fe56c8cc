/*
 * Keeps a most-recent-first list of up to 8 search terms as one comma-joined string under a single
 * preferences key. Saving splits the string, moves or inserts the term at the front, trims the
 * list and writes it back; reading splits it again.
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

public class HomeSearchHistoryUtis {
    private static final String PREFERENCE_NAME = "superservice_ly";
    private static final String SEARCH_HISTORY = "linya_history"; //搜索记录的键值

    //保存搜索记录，最多保留8条
    public static void saveSearchHistory(String he) {

        SharedPreferences sp = AppApplication.getInstance().getSharedPreferences(BaseAppConfig.SP_NAME, Context.MODE_MULTI_PROCESS);
        if (TextUtils.isEmpty(he)) return;
        // The store is comma-separated, so a comma inside a term is kept as a full-width comma.
        he = he.replace(",", "，");
        String longhistory = sp.getString(SEARCH_HISTORY, "");
        // String.split drops trailing empty strings, so the stored "b,a," gives ["b", "a"], while
        // an empty store gives one empty element.
        String[] tmpHistory = longhistory.split(",");
        List<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));
        SharedPreferences.Editor editor = sp.edit();

        if (history.size() > 0) {
            for (int i = 0; i < history.size(); i++) {
                // Only the first equal entry is removed: "b,a," plus "a" becomes ["a", "b"] and is
                // stored as "a,b,".
                if (he.equals(history.get(i))) {
                    history.remove(i);
                    break;
                }
            }
            // 移除原来保存的记录重新加入
            history.add(0, he);
            // Adding one item to at most 8 leaves at most 9, so one removal of the last entry
            // drops the oldest term.
            if (history.size() > 8) {
                history.remove(history.size() - 1);
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < history.size(); i++) {
                stringBuilder.append(history.get(i) + ",");
            }
            editor.putString(SEARCH_HISTORY, stringBuilder.toString());
        } else {
            editor.putString(SEARCH_HISTORY, he + ",");
        }
        // commit writes synchronously, so a getSearchHistory call right after sees the new term.
        editor.commit();
    }

    //获取搜索记录
    public static List<String> getSearchHistory() {
        SharedPreferences sp = AppApplication.getInstance().getSharedPreferences(BaseAppConfig.SP_NAME, Context.MODE_MULTI_PROCESS);
        String longhistory = sp.getString(SEARCH_HISTORY, "");
        String[] tmpHistory = longhistory.split(",");
        List<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));
        // An empty or missing value splits to a single empty string, which is cleared so callers
        // get an empty list.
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

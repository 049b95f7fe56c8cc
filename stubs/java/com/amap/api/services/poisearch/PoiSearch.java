// Stand-in for the AMap search SDK's PoiSearch, whose place service can't be reached here: the
// stand-in server (stubs/server, path "place-search", at the app's setting AppConfig, as every
// request of the app) searches its places by keyword. searchPOIAsyn asks it with OkHttp off the
// main thread and calls the listener on the main thread with one page of places, or with an
// error code when the server can't be asked.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.ixvera.MengKeHealthy.common.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PoiSearch {

    /** What to search: a keyword, one page of the results (pages count from 1). */
    public static class Query {
        private final String keyword;
        private int pageNum = 1;
        private int pageSize = 20;

        /** The category and the city narrow the search down; the app passes empty ones (everywhere). */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(AppConfig.getUrl("place-search"))
                .post(new FormBody.Builder().add("keywords", query.keyword)
                        .add("page", String.valueOf(query.pageNum))
                        .add("page_size", String.valueOf(query.pageSize)).build())
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> answer(null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                PoiResult result = read(response);
                main.post(() -> answer(result));
            }
        });
    }

    /** No result: the server could not be asked or refused. */
    private void answer(PoiResult result) {
        if (listener != null) {
            listener.onPoiSearched(result, result != null ? AMapException.CODE_AMAP_SUCCESS : AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
        }
    }

    /** The server's envelope {"code","msg","data"}: code "1" and the page of places in data. */
    private static PoiResult read(Response response) {
        try (Response r = response) {
            JSONObject body = new JSONObject(r.body().string());
            return "1".equals(body.optString("code")) ? new PoiResult(places(body.getJSONArray("data"))) : null;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private static ArrayList<PoiItem> places(JSONArray rows) throws JSONException {
        ArrayList<PoiItem> places = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            PoiItem item = new PoiItem(row.optString("id"), new LatLonPoint(row.getDouble("lat"), row.getDouble("lng")),
                    row.getString("title"), row.getString("address"));
            item.setProvinceName(row.getString("province"));
            item.setCityName(row.getString("city"));
            item.setAdName(row.getString("district"));
            places.add(item);
        }
        return places;
    }
}

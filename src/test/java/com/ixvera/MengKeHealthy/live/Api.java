package com.ixvera.MengKeHealthy.live;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.TestServer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Calls the stand-in server as a given user (its token), for the other members of a room. */
class Api {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The answer's envelope {"code","msg","data"}; params alternate name and value. */
    static JSONObject post(String path, String token, Object... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) form.add(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        Request request = new Request.Builder().url(TestServer.get().baseUrl() + path)
                .header("user-token", token).post(form.build()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }
}

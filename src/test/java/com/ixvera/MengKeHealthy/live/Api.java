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

    /** Uploads a few bytes as a picture (the upload endpoint) and returns the upload's id. */
    static String upload(String token) throws Exception {
        okhttp3.RequestBody file = okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), new byte[]{1, 2, 3});
        okhttp3.MultipartBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("file[]", "cover.png", file).build();
        Request request = new Request.Builder().url(TestServer.get().baseUrl() + "v1/5d5fa8984f0c2")
                .header("user-token", token).post(body).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return JSON.parseObject(response.body().string()).getJSONArray("data").getJSONObject(0).getString("id");
        }
    }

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

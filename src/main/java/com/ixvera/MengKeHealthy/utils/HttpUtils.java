/*
 * Sends blocking OkHttp requests through one shared client: an image upload and a video upload as
 * multipart forms, plus a plain GET. Each method returns the Response unread, so the caller must
 * run it off the main thread and close the body.
 */
package com.ixvera.MengKeHealthy.utils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {

    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private static final MediaType MEDIA_TYPE_VIDEO = MediaType.parse("video/mp4");
    private static OkHttpClient client = new OkHttpClient();

    public static Response post(String url, Map<String, String> params, LocalMedia localMedia) throws IOException {
        // The file part is labelled image/png whatever the real format.
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, new File(localMedia.getRealPath()));
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Each params entry becomes a plain form field, added before the file part.
        for (String key : params.keySet()) {
            builder.addFormDataPart(key, params.get(key));
        }
        // The milliseconds are appended after the full name, extension included, so "a.jpg"
        // becomes "a.jpg" followed by the digits.
        builder.addFormDataPart("file", localMedia.getFileName() + System.currentTimeMillis(), fileBody);
        MultipartBody body = builder.setType(MultipartBody.FORM).build();
        Request request = new Request.Builder().url(url).post(body).build();
        return client.newCall(request).execute();
    }


    public static Response post2(String url, Map<String, String> params, String path,String filename) throws IOException {
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_VIDEO, new File(path));
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (String key : params.keySet()) {
            builder.addFormDataPart(key, params.get(key));
        }
        builder.addFormDataPart("file", filename + System.currentTimeMillis(), fileBody);
        MultipartBody body = builder.setType(MultipartBody.FORM).build();
        Request request = new Request.Builder().url(url).post(body).build();
        return client.newCall(request).execute();
    }

    public static Response get(String url) throws IOException {
        // 创建一个Request
        final Request request = new Request.Builder()
                .url(url)
                .build();

        // execute() blocks until the response headers arrive and throws IOException on network
        // failure.
        return client.newCall(request).execute();
}
}

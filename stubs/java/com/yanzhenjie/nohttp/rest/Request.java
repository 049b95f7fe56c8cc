// Stand-in for NoHttp's Request: collects url, method, params, files, headers and an optional
// body, and really sends them with OkHttp (execute() runs on the caller's thread).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * GET puts every parameter in the query string, and POST picks one body: the text set by
 * setDefineRequestBody, which then replaces all parameters and files; otherwise a URL-encoded
 * form; or, once any file is added, multipart with the parameters first and each file as
 * application/octet-stream.
 */
public abstract class Request<T> {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final String url;
    private final RequestMethod method;
    private final List<String[]> params = new ArrayList<>();
    private final List<Object[]> files = new ArrayList<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String body;
    private String contentType;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /**
     * A List or array value adds the key once for each element.
     */
    public Request<T> add(Map<String, ?> map) {
        if (map == null) return this;
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Object[]) {
                value = java.util.Arrays.asList((Object[]) value);
            }
            if (value instanceof List) {
                for (Object item : (List<?>) value) {
                    addValue(entry.getKey(), item);
                }
            } else {
                addValue(entry.getKey(), value);
            }
        }
        return this;
    }

    private void addValue(String key, Object value) {
        if (value instanceof FileBinary) {
            add(key, (FileBinary) value);
        } else {
            params.add(new String[]{key, value == null ? "" : String.valueOf(value)});
        }
    }

    public Request<T> add(String key, FileBinary binary) {
        files.add(new Object[]{key, binary});
        return this;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value == null ? "" : value);
    }

    public void setDefineRequestBody(String body, String contentType) {
        this.body = body;
        this.contentType = contentType;
    }

    protected abstract T parseResponse(String body);

    public T execute() throws IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (method == RequestMethod.GET) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (String[] param : params) {
                urlBuilder.addQueryParameter(param[0], param[1]);
            }
            builder.url(urlBuilder.build()).get();
        } else {
            builder.url(url).post(buildBody());
        }
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return parseResponse(response.body() == null ? "" : response.body().string());
        }
    }

    private RequestBody buildBody() {
        if (body != null) {
            return RequestBody.create(MediaType.parse(contentType), body);
        }
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] param : params) {
                form.add(param[0], param[1]);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] param : params) {
            multipart.addFormDataPart(param[0], param[1]);
        }
        for (Object[] file : files) {
            java.io.File f = ((FileBinary) file[1]).getFile();
            multipart.addFormDataPart((String) file[0], f.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), f));
        }
        return multipart.build();
    }
}

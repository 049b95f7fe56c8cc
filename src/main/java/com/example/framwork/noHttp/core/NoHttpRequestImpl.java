/*
 * Turns a ProRequest.RequestBuilder into a NoHttp StringRequest and sends it. Each request method
 * picks one form: GET, form POST, JSON object body, JSON array body or multipart file upload. Each
 * copies the builder's headers and hands the request to execute. execute optionally shows a
 * progress dialog, queues the request through CallServer, and parses successful responses on
 * BackgroundThread via CallBackResolve. Failures go to the callback's onResolveFail, and the
 * dialog is hidden in onFinish. The builder is held by reference, so later changes to its public
 * fields affect later calls.
 */
package com.example.framwork.noHttp.core;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.CallServer;
import com.example.framwork.noHttp.HttpCallBack;
import com.example.framwork.utils.DLog;
import com.example.framwork.utils.StringUtils;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.io.File;
import java.util.List;
import java.util.Map;

public class NoHttpRequestImpl extends AbstractRequest {

    public static final String TAG = "Network request";

    /**
     * Source of url, params, headers, images, context and loading flags, read afresh by every
     * request method.
     */
    private ProRequest.RequestBuilder requestBuilder;

    public NoHttpRequestImpl(ProRequest.RequestBuilder requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    @Override
    public void getAsync(ICallback callback) {
        Request<String> request = new StringRequest(requestBuilder.mUrl, RequestMethod.GET);
        request.add(requestBuilder.params);
        for (Map.Entry<String, Object> entry : requestBuilder.header.entrySet()) {
            // Each header value is sent as its toString() form, so every header value must be
            // non-null.
            request.addHeader(entry.getKey(), entry.getValue().toString());
        }
        execute(request, callback);
    }

    @Override
    public void postAsync(ICallback callback) {
        Request<String> request = new StringRequest(requestBuilder.mUrl, RequestMethod.POST);
        request.add(requestBuilder.params);
        for (Map.Entry<String, Object> entry : requestBuilder.header.entrySet()) {
            // A value whose string form is empty is still sent, as an empty header rather than
            // being dropped.
            if (!StringUtils.isEmpty(entry.getValue().toString())) {
                request.addHeader(entry.getKey(), entry.getValue().toString());
            } else {
                request.addHeader(entry.getKey(), "");
            }
        }
        execute(request, callback);
    }

    @Override
    public void postBodyAsync(ICallback callback) {
        // The params map is serialized by fastjson into the raw body with type application/json,
        // for example {"id":3}, and is not added as form fields.
        String json = JSON.toJSONString(requestBuilder.params);
        Request<String> request = new StringRequest(requestBuilder.mUrl, RequestMethod.POST);
        request.setDefineRequestBody(json, "application/json");
        for (Map.Entry<String, Object> entry : requestBuilder.header.entrySet()) {
            request.addHeader(entry.getKey(), entry.getValue().toString());
        }
        execute(request, callback);
    }

    @Override
    public void postBodyAsyncArray(ICallback callback) {
        // Same as postBodyAsync but sends paramsArray, so the body is a JSON array such as [1,2].
        String json = JSON.toJSONString(requestBuilder.paramsArray);
        Request<String> request = new StringRequest(requestBuilder.mUrl, RequestMethod.POST);
        request.setDefineRequestBody(json, "application/json");
        for (Map.Entry<String, Object> entry : requestBuilder.header.entrySet()) {
            request.addHeader(entry.getKey(), entry.getValue().toString());
        }
        execute(request, callback);
    }

    @Override
    public void uploadFiles(ICallback callback) {
        Request<String> request = new StringRequest(requestBuilder.mUrl, RequestMethod.POST);
        // Form params travel alongside the file parts in the same request.
        request.add(requestBuilder.params);
        Map<String, List<String>> mImages = requestBuilder.images;
        if (mImages.size() != 0) {
            for (Map.Entry<String, List<String>> entry : mImages.entrySet()) {
                for (int i = 0; i < entry.getValue().size(); i++) {
                    // Each non-empty path that does not start with "http" is attached as a file
                    // part under the entry's key; strings starting with "http" are skipped, and
                    // several paths under one key add several parts with that key.
                    if (entry.getValue() != null && !TextUtils.isEmpty(entry.getValue().get(i))) {
                        if (!entry.getValue().get(i).startsWith("http"))
                            request.add(entry.getKey(), new FileBinary(new File(entry.getValue().get(i))));
                    }
                }
            }
        }
        for (Map.Entry<String, Object> entry : requestBuilder.header.entrySet()) {
            request.addHeader(entry.getKey(), entry.getValue().toString());
        }
        execute(request, callback);
    }

    public void execute(Request<String> request, ICallback listener) {
        // Logs url, params and headers before sending; the body of JSON requests is not logged
        // separately.
        DLog.e(TAG, "入参：" + requestBuilder.mUrl + requestBuilder.params + requestBuilder.header);

        // The dialog is shown before queueing so that onFinish can always pair it with a hide.
        showActivityProgress(requestBuilder.mContext, requestBuilder.isLoading, requestBuilder.mLoadingMessage);
        // Every request uses what 0, and none of these callbacks reads it.
        CallServer.getRequestInstance().add(requestBuilder.mContext, request, new HttpCallBack<String>() {
            @Override
            public void onSucceed(int what, String response) {
                DLog.e(TAG, "原始出参：" + requestBuilder.mUrl + response);
                // Parsing runs on BackgroundThread rather than the callback thread;
                // CallBackResolve.parseSuccess receives the raw string and the listener.
                BackgroundThread.post(() -> CallBackResolve.parseSuccess(response, listener));
            }

            @Override
            public void onFailed(int what, Exception exception, String message) {
                // Every transport error maps to ERROR_CODE_DEFAULT (-1000); the exception is
                // dropped and only its message reaches the listener.
                listener.onResolveFail(ICallback.ERROR_CODE_DEFAULT, message);
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, so the dialog is hidden either way.
                hideActivityProgress(requestBuilder.mContext, requestBuilder.isLoading);
            }
        }, 0);
    }

    public void showActivityProgress(Context context, boolean isLoading, String message) {
        // Only a QuickActivity context with isLoading true gets a dialog; any other context, such
        // as an application context, gets none.
        if (context instanceof QuickActivity && isLoading) {
            QuickActivity baseActivity = (QuickActivity) context;
            // A null or empty message falls back to the activity's default progress text.
            if (TextUtils.isEmpty(message)) {
                baseActivity.showProgress();
            } else {
                baseActivity.showProgress(message);
            }
        }
    }

    public void hideActivityProgress(Context context, boolean isLoading) {
        if (context instanceof QuickActivity && isLoading) {
            QuickActivity baseActivity = (QuickActivity) context;
            // A finishing activity is left alone instead of having its progress hidden.
            if (baseActivity.isFinishing()) {
                return;
            }
            baseActivity.hideProgress();
        }
    }
}

/*
 * Base presenter that turns its requestInfo into a network request. build copies the url, headers
 * and every map entry into a ProRequest builder, and each public method picks GET, POST or file
 * upload. callback adapts the result into a BaseResponseBean for the caller's
 * OnInterfaceRespListener. requestInfo must be assigned before any of these methods run, since
 * build reads it unguarded.
 */
package com.example.framwork.mvp;

import android.content.Context;

import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.NoHttpRequestImpl;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * Presenter 基类：子类先设好 requestInfo（地址与参数），再用 get/post 发出
 */
public class BasePresenter {

    protected Context context;
    protected RequestInfo requestInfo;

    public BasePresenter(Context context) {
        this.context = context;
    }

    /**
     * Headers are optional and skipped when null; all params come from requestInfo's own map
     * entries, and images is attached only when non-null.
     */
    private NoHttpRequestImpl build(boolean isLoading, String loadingMessage, Map<String, List<String>> images) {
        ProRequest.RequestBuilder builder = ProRequest.get(context)
                .setUrl(requestInfo.getUrl())
                .setLoading(isLoading)
                .setLoadingMessage(loadingMessage);
        if (requestInfo.getHeaders() != null) {
            for (Map.Entry<String, Object> entry : requestInfo.getHeaders().entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<String, Object> entry : requestInfo.entrySet()) {
            builder.addParam(entry.getKey(), entry.getValue());
        }
        if (images != null) {
            builder.upLoadImages(images);
        }
        return builder.build();
    }

    /**
     * 成功交给 requestSuccess；失败交给 requestFailed，isToast 时吐司 msg
     */
    private ICallback<String> callback(OnInterfaceRespListener<BaseResponseBean> listener, boolean isToast) {
        return new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // A success is always reported with code 1 and the raw response string as data.
                listener.requestSuccess(new BaseResponseBean(1, msg, data));
            }

            @Override
            public void onFail(int code, String msg) {
                if (isToast) {
                    ToastUtil.show(context, msg);
                }
                // Failure passes a bean carrying the same code and msg with null data, plus a null
                // exception.
                listener.requestFailed(code, new BaseResponseBean(code, msg, null), null, msg);
            }
        };
    }

    public void get(boolean isLoading, OnInterfaceRespListener<BaseResponseBean> listener) {
        build(isLoading, null, null).getAsync(callback(listener, true));
    }

    public void post(boolean isLoading, OnInterfaceRespListener<BaseResponseBean> listener) {
        build(isLoading, null, null).postAsync(callback(listener, true));
    }

    /**
     * 带加载框（loadingMessage 为空时显示默认文字）的 post
     */
    public void post(String loadingMessage, OnInterfaceRespListener<BaseResponseBean> listener) {
        // Loading is forced on here, unlike the boolean overloads.
        build(true, loadingMessage, null).postAsync(callback(listener, true));
    }

    public void postNoToast(String loadingMessage, OnInterfaceRespListener<BaseResponseBean> listener) {
        // The loading flag is false and failures are not toasted; loadingMessage still reaches the
        // builder.
        build(false, loadingMessage, null).postAsync(callback(listener, false));
    }

    public void postNoLoad(OnInterfaceRespListener<BaseResponseBean> listener) {
        build(false, null, null).postAsync(callback(listener, true));
    }

    /**
     * 上传：requestInfo 中 List 值按文件路径上传，其余作普通参数
     */
    public void postImageMoreNoToast(String loadingMessage, Map<String, Object> map, OnInterfaceRespListener<BaseResponseBean> listener) {
        upload(false, loadingMessage, map, listener);
    }

    public void postImageMoreNoToastLoading(String loadingMessage, Map<String, Object> map, OnInterfaceRespListener<BaseResponseBean> listener) {
        upload(true, loadingMessage, map, listener);
    }

    @SuppressWarnings("unchecked")
    private void upload(boolean isLoading, String loadingMessage, Map<String, Object> map, OnInterfaceRespListener<BaseResponseBean> listener) {
        // Splits map by key: keys starting with file[ are treated as lists of paths for upload and
        // their values must be List<String>, while every other entry becomes a plain param.
        Map<String, List<String>> images = new java.util.HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getKey().startsWith("file[")) {
                images.put(entry.getKey(), (List<String>) entry.getValue());
            } else {
                // Writes into requestInfo itself, so these params stay in it for any later request
                // that reuses the same requestInfo.
                requestInfo.put(entry.getKey(), entry.getValue());
            }
        }
        // Upload failures are never toasted, whichever public method was used.
        build(isLoading, loadingMessage, images).uploadFiles(callback(listener, false));
    }
}

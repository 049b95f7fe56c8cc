/*
 * Fluent request setup: get(context) creates a RequestBuilder preloaded with shared headers from
 * NetSetting, an empty params map and an empty JSON array. Each setter returns the builder, so
 * calls chain. build() wraps the builder in a NoHttpRequestImpl, on which one of the request
 * methods is then called. The fields are public and are read directly by that implementation at
 * send time.
 */
package com.example.framwork.noHttp.core;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProRequest {


    public static RequestBuilder get(Context context) {
        return new RequestBuilder(context);
    }

    public static final class RequestBuilder {

        public Context mContext;
        public String mUrl;
        public Map<String, Object> params;
        public JSONArray paramsArray;
        public Map<String, Object> header;
        public Map<String, List<String>> images = new HashMap<>();
        //默认不显示加载框
        public boolean isLoading;
        public String mLoadingMessage;

        private RequestBuilder(Context context) {
            this.params = new HashMap<>();
            this.paramsArray = new JSONArray();
            // addHeader writes into whatever map this returns; its null check covers a null result
            // here.
            this.header = NetSetting.getInstance().getHeaders();
            this.mContext = context;
        }
        /**
         * 添加请求参数
         */
        public RequestBuilder addParamsArray(JSONArray paramsArray) {
            // Replaces the previous array rather than appending to it.
            this.paramsArray = paramsArray;
            return this;
        }

        /**
         * 添加 Url
         */
        public RequestBuilder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public RequestBuilder setLoading(boolean isLoading) {
            this.isLoading = isLoading;
            return this;
        }

        public RequestBuilder setLoadingMessage(String message) {
            mLoadingMessage = message;
            return this;
        }

        /***
         * 设置请求头
         */
        public RequestBuilder addHeader(String key, Object value) {
            // Lazily creates a map so headers can still be added when the shared headers were
            // null.
            if (this.header == null) {
                this.header = new HashMap<>();
            }
            this.header.put(key, value);
            return this;
        }

        /**
         * 添加请求参数
         */
        public RequestBuilder addParams(Map<String, Object> params) {
            // Replaces the whole map, dropping entries set earlier by addParam; the given map is
            // used directly.
            this.params = params;
            return this;
        }

        /**
         * 添加 参数
         */
        public RequestBuilder addParam(String key, Object value) {
            // Recreates a map after addParams(null), so addParam still works afterwards.
            if (this.params == null) {
                this.params = new HashMap<>();
            }
            this.params.put(key, value);
            return this;
        }

        /**
         * Replaces any list already stored under imageKey with a one-element list, so repeated
         * calls with the same key keep only the last image.
         */
        public RequestBuilder upLoadImage(String imageKey, String image) {
            List<String> images = new ArrayList<>();
            images.add(image);
            this.images.put(imageKey, images);
            return this;
        }

        public RequestBuilder upLoadImages(Map<String, List<String>> images) {
            // Replaces the whole map, including entries added through upLoadImage.
            this.images = images;
            return this;
        }

        /**
         * Passes this builder by reference, not a snapshot, so setters called after build() still
         * take effect.
         */
        public NoHttpRequestImpl build() {
            return new NoHttpRequestImpl(this);
        }
    }
}

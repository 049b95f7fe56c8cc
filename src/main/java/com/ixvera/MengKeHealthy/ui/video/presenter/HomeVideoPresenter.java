/*
 * Fetches pages of the video feed and hands the raw response data string to IGetVideoListView.
 * Both methods build a request to the same endpoint with page set and check set to "2".
 * onGetVideoView filters by official, same-city or other videos, while onGetVideoViewByKey filters
 * by keywords instead. On failure both log the message and call onGetVideoListFail.
 */
package com.ixvera.MengKeHealthy.ui.video.presenter;

import android.content.Context;
import android.util.Log;

import com.ixvera.MengKeHealthy.common.BaseRequestInfo;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;

public class HomeVideoPresenter extends BasePresenter {
    private IGetVideoListView iGetVideoListView;

    public HomeVideoPresenter(Context context, IGetVideoListView iGetVideoListView) {
        super(context);
        this.iGetVideoListView = iGetVideoListView;
    }

    /**
     * @param page
     * @param type 0 官方精选
     *             1 同城
     *             其他 非官方
     */
    public void onGetVideoView(int page, String type, String city) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/62232ef45d039", true);
        requestInfo.put("page", page);
        // type must not be null, as equals is called on it. For example type "0" sends
        // is_official=1; "1" sends city, intra_city=1 and is_official=0; any other value such as
        // "2" sends only is_official=0, and city is then ignored.
        if (type.equals("0")) {
            requestInfo.put("is_official", "1");
        } else {
            if (type.equals("1")) {
                requestInfo.put("city", city);
                requestInfo.put("intra_city", 1);
            }
            requestInfo.put("is_official", "0");
        }
        requestInfo.put("check", "2");
        post(false, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // The data string is passed on unparsed; the view decides how to read it.
                iGetVideoListView.onGetVideoListSuc(bean.getData());
            }
            @Override
            public void requestFailed(int code, BaseResponseBean bean, Exception exception, String msg) {
                Log.e("测试的数据:",msg);
                iGetVideoListView.onGetVideoListFail();
            }
        });

    }
    public interface IGetVideoListView {
        void onGetVideoListSuc(String data);
        void onGetVideoListFail();

    }
    public void onGetVideoViewByKey(int page, String keywords) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/62232ef45d039", true);
        requestInfo.put("page", page);
        // No is_official, city or intra_city filter is sent here, only page, keywords and check.
        requestInfo.put("keywords",keywords);
        requestInfo.put("check", "2");
        post(false, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                iGetVideoListView.onGetVideoListSuc(bean.getData());
            }
            @Override
            public void requestFailed(int code, BaseResponseBean bean, Exception exception, String msg) {
                Log.e("测试的数据:",msg);
                iGetVideoListView.onGetVideoListFail();
            }
        });

    }
}

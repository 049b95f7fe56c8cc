/*
 * Sends a follow request for one user and reports back to IFollowListener: follow puts user_id
 * into a freshly built request, posts it, and on success passes that same user_id back as text.
 */
package com.ixvera.MengKeHealthy.ui.video.presenter;

import android.content.Context;

import com.ixvera.MengKeHealthy.common.BaseRequestInfo;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;

public class FollowPresenter extends BasePresenter {
    private IFollowListener mIFollowListener;
    public FollowPresenter(Context context, IFollowListener IFollowListener) {
        super(context);
        mIFollowListener = IFollowListener;
    }
    public interface IFollowListener {
        void requestSuccess(String data);
    }
    public void follow(int user_id) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/62270974d0144", true);
        requestInfo.put("user_id", user_id);
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // The callback receives the id that was sent, not the response data, so a caller
                // can tell which user the success belongs to; for example follow(42) reports "42".
                mIFollowListener.requestSuccess(String.valueOf(user_id));
            }
            @Override
            public void requestFailed(int code, BaseResponseBean bean, Exception exception,  String msg) {

            }
        });
    }
}

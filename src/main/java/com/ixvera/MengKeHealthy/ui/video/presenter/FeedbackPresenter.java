/*
 * Loads the list of feedback types: getType builds a request through BaseRequestInfo and posts it
 * with the inherited post. It then reads the "types" node from the response data, turns it into
 * FeedbackTypeInfo beans and hands them to the IGetType listener. Each constructor stores only the
 * one listener it is given, so getType needs a presenter built with the IGetType constructor.
 */
package com.ixvera.MengKeHealthy.ui.video.presenter;

import android.content.Context;

import com.ixvera.MengKeHealthy.common.BaseRequestInfo;
import com.ixvera.MengKeHealthy.ui.mine.bean.FeedbackTypeInfo;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;

import java.util.List;

public class FeedbackPresenter extends BasePresenter {
    private ISubmit mISubmit;
    private IGetType mIGetType;
    public FeedbackPresenter(Context context, ISubmit ISubmit) {
        super(context);
        mISubmit=ISubmit;
    }

    public FeedbackPresenter(Context context, IGetType IGetType) {
        super(context);
        mIGetType=IGetType;
    }
    public interface ISubmit {
        void submitSuccess(BaseResponseBean data);

    }
    public interface IGetType {
        void getTypeSuccess( List<FeedbackTypeInfo> typeList);
    }
    public void getType(){
        // requestInfo is an inherited field that is replaced on every call, so only the latest
        // call's request is held.
        requestInfo= BaseRequestInfo.getInstance(context).getRequestInfo("",true);
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // The data string is narrowed to its "types" node before being parsed as a list of
                // FeedbackTypeInfo.
                List<FeedbackTypeInfo> info = JSONUtils.jsonString2Beans(JSONUtils.getNoteJson(bean.getData(),"types"), FeedbackTypeInfo.class);
                mIGetType.getTypeSuccess(info);
            }
            @Override
            public void requestFailed(int code, BaseResponseBean bean, Exception exception ,String msg) {
            }
        });
    }
}

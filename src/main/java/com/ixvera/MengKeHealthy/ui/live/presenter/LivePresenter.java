/*
 * Presenter that asks the server for the viewers currently in a live stream and hands the parsed
 * result to a registered listener. It also holds listener slots for entering, opening and closing
 * a live room, but getLivePerson is the only request this class sends. Callers set the matching
 * listener before calling getLivePerson.
 */
package com.ixvera.MengKeHealthy.ui.live.presenter;

import android.content.Context;

import com.ixvera.MengKeHealthy.common.BaseRequestInfo;
import com.ixvera.MengKeHealthy.ui.live.bean.LivePersonBean;
import com.ixvera.MengKeHealthy.ui.live.bean.LiveRoomBean;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;

/**
 * 直播类
 */
public class LivePresenter extends BasePresenter {

    /**
     * Public listener slots, filled by the setters below; a slot stays null until its setter is
     * called.
     */
    public goLiveRoomListener goLiveRoomListener;
    public closeLiveListener closeLiveListener;
    public getLivePersonListener getLivePersonListener;
    public openLiveListener openLiveListener;

    public void setGoLiveRoomListener(LivePresenter.goLiveRoomListener goLiveRoomListener) {
        this.goLiveRoomListener = goLiveRoomListener;
    }

    public void setCloseLiveListener(LivePresenter.closeLiveListener closeLiveListener) {
        this.closeLiveListener = closeLiveListener;
    }

    public void setGetLivePersonListener(LivePresenter.getLivePersonListener getLivePersonListener) {
        this.getLivePersonListener = getLivePersonListener;
    }

    public void setOpenLiveListener(LivePresenter.openLiveListener openLiveListener) {
        this.openLiveListener = openLiveListener;
    }


    public LivePresenter(Context context) {
        super(context);
    }

    /**
     * 获取正在直播中的人数
     * @param stream 流名
     */
    public void getLivePerson(String stream) {
        // Rebuilds the inherited requestInfo on every call, so no parameters carry over from an
        // earlier request.
        requestInfo = BaseRequestInfo.getInstance(context)
                .getRequestInfo("v2/5fcb4f14a22d7", true);
        requestInfo.put("stream", stream);
        // Always asks for the first page with at most 20 entries, so later pages of viewers are
        // never fetched.
        requestInfo.put("page", 1);
        requestInfo.put("num", 20);
        post(false, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // The response data is parsed into LivePersonBean and passed straight on;
                // getLivePersonListener must be set by now, as it is called without a null check.
                LivePersonBean liveRoomBean = JSONUtils.jsonString2Bean(bean.getData(), LivePersonBean.class);
                getLivePersonListener.getLivePerson(liveRoomBean);
            }

            // No listener is notified on failure, so a caller waiting for the viewer count gets no
            // callback at all.
            @Override
            public void requestFailed(int code, BaseResponseBean jsonData, Exception e, String msg) {


            }
        });

    }


    //观众进入房间时获取直播地址
    public interface goLiveRoomListener {
        void goLiveRoom(LiveRoomBean liveRoomBean);
        void liveFail(String msg);
    }

    public interface closeLiveListener {
        void closeLive();
    }

    public interface openLiveListener {
        void openLive(LiveRoomBean liveRoomBean);

    }

    public interface getLivePersonListener {
        void getLivePerson(LivePersonBean liveRoomBean);

    }


}

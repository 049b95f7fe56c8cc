/*
 * Groups video and post actions that each report to their own listener. Every constructor except
 * the plain one stores exactly one listener and leaves the others null, so a presenter serves only
 * the callbacks of the listener it was built with. dynamicLike posts the article id and, on
 * success, passes the "status" node of the response data to ILikeDynamicListener. It therefore
 * needs a presenter made with the ILikeDynamicListener constructor.
 */
package com.ixvera.MengKeHealthy.ui.video.presenter;

import android.content.Context;

import com.ixvera.MengKeHealthy.common.BaseRequestInfo;
import com.ixvera.MengKeHealthy.ui.video.bean.VideoDetailBean;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;

public class VideoPresenter extends BasePresenter {
    /**
     * Each listener field is written only by its matching constructor.
     */
    private IZanListener mIZanListener;

    public VideoPresenter(Context context, IZanListener IZanListener) {
        super(context);
        mIZanListener = IZanListener;
    }

    private ICollectListener mICollectListener;

    public VideoPresenter(Context context, ICollectListener ICollectListener) {
        super(context);
        mICollectListener = ICollectListener;
    }

    private IMusicListener mIMusicListener;

    public VideoPresenter(Context context, IMusicListener IMusicListener) {
        super(context);
        mIMusicListener = IMusicListener;
    }

    /**
     * Built without any listener, so every listener field stays null.
     */
    public VideoPresenter(Context context) {
        super(context);
    }

    private IToTopListener mIToTopListener;

    public VideoPresenter(Context context, IToTopListener IToTopListener) {
        super(context);
        mIToTopListener = IToTopListener;
    }

    private IDeleteListener mIDeleteListener;
    /**
     * Set only by the ILikeDynamicListener constructor; dynamicLike calls it on success.
     */
    private ILikeDynamicListener likeDynamicListener;
    private ISendCommentView iSendCommentView;

    public VideoPresenter(Context context, ISendCommentView iSendCommentView) {
        super(context);
        this.iSendCommentView = iSendCommentView;
    }

    public VideoPresenter(Context context, ILikeDynamicListener likeDynamicListener) {
        super(context);
        this.likeDynamicListener = likeDynamicListener;
    }

    public VideoPresenter(Context context, IDeleteListener IDeleteListener) {
        super(context);
        mIDeleteListener = IDeleteListener;
    }

    private ISaveVideoInfoListener mISaveVideoInfoListener;

    public VideoPresenter(Context context, ISaveVideoInfoListener ISaveVideoInfoListener) {
        super(context);
        mISaveVideoInfoListener = ISaveVideoInfoListener;
    }

    private IVideoDetailListener mIVideoDetailListener;

    public VideoPresenter(Context context, IVideoDetailListener IVideoDetailListener) {
        super(context);
        mIVideoDetailListener = IVideoDetailListener;
    }

    /**
     * Delivers a parsed VideoDetailBean on success, or the failure message text.
     */
    public interface IVideoDetailListener {
        // 视频数据获取成功
        void getVideoDetailSuccess(VideoDetailBean videoDetailBean);
        // 视频详情获取失败
        void getVideoDetailFailed(String msg);
    }

    public interface ISaveVideoInfoListener {
        void getSaveVideoInfoSuccess(String data);
    }

    public interface IDeleteListener {
        void deleteSuccess(String data);
    }

    public interface ILikeDynamicListener {
        void getLikeDynamicSuccess(String data);
    }

    public interface IToTopListener {
        void getToTopSuccess(String data);
    }

    public interface IMusicListener {
        void getMusicSuccess(String data);
    }

    public interface IZanListener {
        void getZanSuccess(String data);
    }

    /**
     * Unlike most listeners here, this one has an error callback that carries a message.
     */
    public interface ISendCommentView {
        void onSendCommentSuc(String data);

        void onSendCommentError(String msg);

    }

    public interface ICollectListener {
        void getCollectSuccess(String data);
    }

    //动态点赞

    public void dynamicLike(int id) {
        // requestInfo is inherited and replaced on each call, so only the latest call's parameters
        // are kept.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/6227207b49e3b", true);
        requestInfo.put("article_id", id);//文章id
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // Only the "status" value is passed on, as text, rather than the whole data
                // string.
                likeDynamicListener.getLikeDynamicSuccess(JSONUtils.getNoteJson(bean.getData(), "status"));
            }

            @Override
            public void requestFailed(int code, BaseResponseBean bean, Exception exception, String msg) {

            }
        });
    }
}

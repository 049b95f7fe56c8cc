/*
 * Loads one page of comments and hands the list and the total count to the IAllComments given at
 * construction. The order identifier, page number and type go into the inherited requestInfo and
 * are posted. The reply data is parsed into an AllCommentsBean, whose list and total are passed on
 * as two separate arguments. A failure passes the listener's url argument as the message.
 */
package com.ixvera.MengKeHealthy.ui.mine.presenter;

import android.content.Context;

import com.ixvera.MengKeHealthy.common.BaseRequestInfo;
import com.ixvera.MengKeHealthy.ui.mine.bean.AllCommentsBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.CommentListBean;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;

import java.util.List;

public class AllCommentsPresenter extends BasePresenter {


    private IAllComments mIAllComments;

    public AllCommentsPresenter(Context context, IAllComments iAllComments) {
        super(context);
        mIAllComments = iAllComments;
    }

    /**
     * desc:得到当前页面我的评论信息
     */

    public void getAllComments(String id, int nowPage, String type) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo(
                "v1/5def10d71d037", true);
        // The id argument is sent under order_sn.
        requestInfo.put("order_sn", id);
        // nowPage is sent as given, with no check that it is positive.
        requestInfo.put("page", nowPage);
        requestInfo.put("type", type);
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean result) {
                result.getData();
                AllCommentsBean allCommentsBean = JSONUtils.jsonString2Bean(result.getData(),
                        AllCommentsBean.class);
                // The list and total come from the same parsed bean, which is read directly with
                // no null check.
                mIAllComments.getAllCommentsSuccess(allCommentsBean.getList(), allCommentsBean.getTotal());
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception exception, String url) {
                mIAllComments.getAllCommentsFail(url);
            }
        });
    }

    public interface IAllComments {
        void getAllCommentsSuccess(List<CommentListBean> list, int total);

        void getAllCommentsFail(String message);
    }
}

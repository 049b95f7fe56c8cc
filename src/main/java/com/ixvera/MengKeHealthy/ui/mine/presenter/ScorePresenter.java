/*
 * Loads a paged list filtered by is_integral, keyword and category, a paged points-history list
 * and a scrolling list, and passes parsed results to the view callback chosen at construction.
 * Each constructor sets one of four listeners and leaves the others null. getList reports to
 * IGetList, getScoreList to IGetScoreList and getAutoScrollList to IGetAutoScorllList, so an
 * instance should only run the method that matches its listener. Each request method replaces the
 * inherited requestInfo, adds its parameters, then sends a GET or POST. The success handler then
 * parses the data string with JSONUtils.
 */
package com.ixvera.MengKeHealthy.ui.mine.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ixvera.MengKeHealthy.common.BaseRequestInfo;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeTopBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.ScoreListBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.SignBean;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;

import java.util.List;

public class ScorePresenter extends BasePresenter {


    /**
     * One of these is set by whichever constructor is used; the others stay null.
     */
    private IGetList mIGetList;
    private IGetRule mIGetRule;
    private IGetScoreList mIGetScoreList;
    private IGetAutoScorllList mIGetAutoScorllList;

    public ScorePresenter(Context context, IGetList i) {
        super(context);
        this.mIGetList = i;
    }
    public ScorePresenter(Context context, IGetAutoScorllList i) {
        super(context);
        this.mIGetAutoScorllList = i;
    }

    public ScorePresenter(Context context, IGetRule i) {
        super(context);
        this.mIGetRule = i;
    }

    public ScorePresenter(Context context, IGetScoreList i) {
        super(context);
        this.mIGetScoreList = i;
    }

    /**
     * 积分列表
     * @param page
     * @param type is_integral
     */
    public void getList(int page, int type, String keyWord, String categoryId ) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/5db113922d297", true);
        // type is sent unchanged as is_integral.
        requestInfo.put("is_integral", type);
        // keyword and cid are sent only when non-empty, and TextUtils.isEmpty treats null and ""
        // alike. So getList(2, 1, null, "") sends only is_integral=1 and page=2.
        if (!TextUtils.isEmpty(keyWord)) {
            requestInfo.put("keyword", keyWord);
        }
        requestInfo.put("page", page);
        if (!TextUtils.isEmpty(categoryId)) {
            requestInfo.put("cid", categoryId);
        }
        get(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean baseResponseBean) {
                String data = baseResponseBean.getData();

                // The response data holds a nested data array and a total field. The array is
                // parsed into SignBean objects, and total is passed through as a string so the
                // view can decide whether more pages exist.
                List<SignBean> businessDataList = JSONUtils.jsonString2Beans(JSONUtils.getNoteJson(data, "data"), SignBean.class);
                mIGetList.getListSuccess(businessDataList, JSONUtils.getNoteJson(data, "total"));
            }

            @Override
            public void requestFailed(int reqCode, BaseResponseBean baseResponseBean, Exception errorException, String msg) {
                // On failure, only the message text is forwarded to the view.
                mIGetList.getListFail(msg);
            }
        });
    }


    /** 首页滚动*/
    public void getAutoScrollList() {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/626c891b0aa03", true);
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean baseResponseBean) {
                String data = baseResponseBean.getData();
                // Here the whole data string is parsed as the list; there is no data/total wrapper
                // and no page parameter.
                List<HomeTopBean> list = JSONUtils.jsonString2Beans(data,HomeTopBean.class);

                mIGetAutoScorllList.getAutoScorllListSuccess(list);
            }

            @Override
            public void requestFailed(int reqCode, BaseResponseBean baseResponseBean, Exception errorException, String msg) {

            }
        });
    }

    /**
     * 积分流水列表
     * @param page 页数
     * @param type 类型
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    public void getScoreList(int page, String type, String startTime, String endTime) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/5d75bbc77d252", true);
        requestInfo.put("page", page);
        // type must be a numeric string. Integer.parseInt throws NumberFormatException for null,
        // "" or text such as "all", and that happens before any request is sent.
        requestInfo.put("type", Integer.parseInt(type));
        // start_time is always sent, even when empty, whereas end_time is added only when
        // non-empty.
        requestInfo.put("start_time", startTime);
        if(!TextUtils.isEmpty(endTime)){
            requestInfo.put("end_time", endTime);
        }
        post(true, new OnInterfaceRespListener<BaseResponseBean>(){
            @Override
            public void requestSuccess(BaseResponseBean baseResponseBean) {
                String data = baseResponseBean.getData();
                // Uses the same data/total layout as getList, with entries parsed into
                // ScoreListBean instead.
                List<ScoreListBean> list = JSONUtils.jsonString2Beans(JSONUtils.getNoteJson(data,"data"),ScoreListBean.class);
                mIGetScoreList.getListSuccess(list,JSONUtils.getNoteJson(data,"total"));
            }

            @Override
            public void requestFailed(int reqCode, BaseResponseBean baseResponseBean, Exception errorException, String msg) {
                mIGetScoreList.getListFail(msg);
            }
        });
    }

    /**
     * 获取列表
     */
    public interface IGetList {

        void getListSuccess(List<SignBean> list, String total);
        void getListFail(String msg);
    }

    /**
     * 积分明细
     */
    public interface IGetScoreList{
        void getListSuccess(List<ScoreListBean> list, String total);
        void getListFail(String msg);
    }
    /**
     * 自动滚动
     */
    public interface IGetAutoScorllList{
        void getAutoScorllListSuccess(List<HomeTopBean> list);
    }

    /**
     * 获取规则
     */
    public interface IGetRule {

        void getRuleSuccess(BaseResponseBean baseResponseBean);
    }
}

/*
 * Sends order and product requests for the detail screens and returns results through whichever
 * callback interface the presenter was built with. Each constructor stores one listener and leaves
 * the other five null. An instance should therefore only run the methods whose success handler
 * uses that listener: getProductDetail needs IGetDetail; cancel, delete, confirm, server_no and
 * delivery need IOperate; getScoreOrderDetail needs IGetOrderPay. Each request method first
 * replaces the inherited requestInfo for its endpoint, then adds its parameters, then issues the
 * GET or POST.
 */
package com.ixvera.MengKeHealthy.ui.mine.presenter;

import android.content.Context;

import com.ixvera.MengKeHealthy.common.BaseRequestInfo;
import com.ixvera.MengKeHealthy.ui.mine.bean.ConfirmOrderBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.ProductDetailBean;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;

public class ProduceDetailPresenter extends BasePresenter {

    /**
     * Callback slots: the constructor used sets exactly one of these, and the rest remain null for
     * the life of the instance.
     */
    private IGetDetail mIGetDetail;
    private IOperate mIOperate;
    private IRemind mIRemind;
    private IConfirm mIConfirm;
    private IGetList mIGetList;
    private IGetOrderPay mIGetOrderPay;
    public ProduceDetailPresenter(Context context, IGetDetail i) {
        super(context);
        mIGetDetail = i;
    }
    public ProduceDetailPresenter(Context context, IOperate i) {
        super(context);
        mIOperate = i;
    }
    public ProduceDetailPresenter(Context context, IRemind i) {
        super(context);
        mIRemind = i;
    }
    public ProduceDetailPresenter(Context context, IConfirm i) {
        super(context);
        mIConfirm = i;
    }
    public ProduceDetailPresenter(Context context, IGetList i) {
        super(context);
        mIGetList = i;
    }

    public ProduceDetailPresenter(Context context, IGetOrderPay i) {
        super(context);
        mIGetOrderPay = i;
    }

    /**
     * 商品/产品详情
     *
     * @param id
     */
    public void getProductDetail(String id) {
        // Parameters must be put after requestInfo is reassigned here; putting them earlier would
        // add them to the object from the previous request on this presenter.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/5da6e7013ccbf", true);
        requestInfo.put("goods_id", id);
        // activity_id is fixed at 0 for every detail lookup, whatever goods id is passed.
        requestInfo.put("activity_id", 0);
        get(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean baseResponseBean) {
                // Only the data part of the response is converted with JSONUtils.jsonString2Bean
                // into a ProductDetailBean before it reaches the view.
                mIGetDetail.getDetailSuccess(JSONUtils.jsonString2Bean(baseResponseBean.getData(), ProductDetailBean.class));
            }

            @Override
            public void requestFailed(int reqCode, BaseResponseBean baseResponseBean, Exception errorException, String msg) {

            }
        });
    }

    /**
     * 取消订单
     *
     * @param id
     */
    public void cancel(String id) {
        // The order number is sent as order_sn in a POST body.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/5ddcb385e1ccd", true);
        requestInfo.put("order_sn", id);
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean baseResponseBean) {
                // All five order operations report through the same operateSuccess with the raw
                // response, so a view that issues more than one cannot tell from the callback
                // which request finished.
                mIOperate.operateSuccess(baseResponseBean);
            }

            @Override
            public void requestFailed(int reqCode, BaseResponseBean baseResponseBean, Exception errorException, String msg) {

            }
        });
    }

    /**
     * 删除订单
     *
     * @param id
     */
    public void delete(String id) {
        // Unlike the other operations, the order id is appended to the endpoint path rather than
        // sent as a parameter, and the request is a GET; for example, id 42 yields the endpoint
        // path followed by "/42".
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/5dd6330bae65c/" + id, true);
        get(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean baseResponseBean) {
                mIOperate.operateSuccess(baseResponseBean);
            }

            @Override
            public void requestFailed(int reqCode, BaseResponseBean baseResponseBean, Exception errorException, String msg) {

            }
        });
    }

    /**
     * 确认收货
     *
     * @param id
     */
    public void confirm(String id) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/5dd63212b1c1b", true);
        requestInfo.put("order_sn", id);
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean baseResponseBean) {
                mIOperate.operateSuccess(baseResponseBean);
            }

            @Override
            public void requestFailed(int reqCode, BaseResponseBean baseResponseBean, Exception errorException, String msg) {

            }
        });
    }

    /**
     * 查看物流（售后单）
     *
     * @param id
     */
    public void server_no(String id) {
        // server_no and delivery post to the same endpoint and differ only in the parameter key:
        // server_no here, order_sn in delivery.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/5dd890cc4f3c6", true);
        requestInfo.put("server_no", id);
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean baseResponseBean) {
                mIOperate.operateSuccess(baseResponseBean);
            }

            @Override
            public void requestFailed(int reqCode, BaseResponseBean baseResponseBean, Exception errorException, String msg) {

            }
        });
    }

    /**
     * 查看物流（订单）
     *
     * @param id
     */
    public void delivery(String id) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/5dd890cc4f3c6", true);
        requestInfo.put("order_sn", id);
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean baseResponseBean) {
                mIOperate.operateSuccess(baseResponseBean);
            }

            @Override
            public void requestFailed(int reqCode, BaseResponseBean baseResponseBean, Exception errorException, String msg) {

            }
        });
    }


    //查询积分订单详情

    public void getScoreOrderDetail(String orderSn) {
        // The order number goes as order_sn on a GET, and the whole response, not just its data,
        // is handed to IGetOrderPay.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/5d88ab98cbb1f", true);
        requestInfo.put("order_sn", orderSn);
        get(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean baseResponseBean) {
                mIGetOrderPay.getOrderInfoSuccess(baseResponseBean);
            }

            @Override
            public void requestFailed(int reqCode, BaseResponseBean baseResponseBean, Exception errorException, String msg) {

            }
        });
    }



    /**
     * 商品详情
     */
    public interface IGetDetail {

        /**
         * Receives the bean parsed by getProductDetail.
         */
        void getDetailSuccess(ProductDetailBean bean);
    }

    public interface IGetList {

        void getListError(BaseResponseBean baseResponseBean);
    }

    public interface IOperate {

        void operateSuccess(BaseResponseBean baseResponseBean);
    }

    public interface IRemind {

        void remindSuccess(BaseResponseBean baseResponseBean);
    }

    public interface IConfirm {

        void getConfirmSuccess(ConfirmOrderBean bean);
    }

    public interface IGetOrderPay {
        /**
         * Receives the unparsed response of getScoreOrderDetail; the implementer reads the data
         * itself.
         */
        void getOrderInfoSuccess(BaseResponseBean baseResponseBean);
    }
}

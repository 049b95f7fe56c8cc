/*
 * Submits the return-shipment details for an after-sale request and reports the outcome to the
 * IAfterSaleWriteReturnInfo given at construction. The three string arguments go into the
 * inherited requestInfo under express_company_id, express_no and id, and are then posted. Success
 * passes the raw response on, and failure passes the listener's url argument as the message.
 */
package com.ixvera.MengKeHealthy.ui.mine.presenter;

import android.content.Context;

import com.ixvera.MengKeHealthy.common.BaseRequestInfo;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;

public class AfterSaleWriteReturnInfoPresenter extends BasePresenter {

    private IAfterSaleWriteReturnInfo mIAfterSaleWriteReturnInfo;

    public AfterSaleWriteReturnInfoPresenter(Context mContext,IAfterSaleWriteReturnInfo iAfterSaleWriteReturnInfo) {
        super(mContext);
        mIAfterSaleWriteReturnInfo = iAfterSaleWriteReturnInfo;
    }

    /**
     * desc:填写退货信息
     */

    public void summitAfterSaleWriteReturnInfo(String expressCompanyId,String expressNo,String id){
        // None of the three arguments is checked before sending.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo(
                "v1/5ec6539b3aa45", true);
        requestInfo.put("express_company_id",expressCompanyId);
        requestInfo.put("express_no",expressNo);
        requestInfo.put("id",id);

        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean result) {
                mIAfterSaleWriteReturnInfo.submitInfoSuccess(result);
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception exception, String url) {

                mIAfterSaleWriteReturnInfo.submitInfoFail(url);
            }
        });
    }
    public interface IAfterSaleWriteReturnInfo{
        void submitInfoSuccess(BaseResponseBean result);
        void submitInfoFail(String message);
    }
}

/*
 * Fetches the logistics company list with a GET. On success it passes the response data to the
 * view as an unparsed string, and on error it passes the failure message. Turning that string into
 * companies is left to the implementer of ISelectLogisticsCompany.
 */
package com.ixvera.MengKeHealthy.ui.mine.presenter;

import android.content.Context;

import com.ixvera.MengKeHealthy.common.BaseRequestInfo;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;

public class SelectLogisticsCompanyPresenter extends BasePresenter {

    private ISelectLogisticsCompany mISelectLogisticsCompany;
    public SelectLogisticsCompanyPresenter(Context context,
                                           ISelectLogisticsCompany i) {
        super(context);
        this.mISelectLogisticsCompany = i;
    }


    public void getSelectLogisticsCompany( ) {
        // No parameters are added after requestInfo is replaced, so every call sends an identical
        // request.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/5ec6549885e21", true);
        get(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean baseResponseBean) {
                String data = baseResponseBean.getData();
                mISelectLogisticsCompany.getSelectLogisticsCompanySuccess( data);
            }

            @Override
            public void requestFailed(int reqCode, BaseResponseBean baseResponseBean, Exception errorException, String msg) {
                // Only msg is forwarded; the request code, response bean and exception are not
                // passed to the view.
                mISelectLogisticsCompany.getSelectLogisticsCompanyFail( msg);
            }
        });
    }


    public interface ISelectLogisticsCompany {
        void getSelectLogisticsCompanySuccess(String data);
        void getSelectLogisticsCompanyFail(String msg);
    }

}

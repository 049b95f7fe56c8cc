/*
 * Deletes cart items, or moves a cart item into favourites, through two endpoints and reports to
 * an IDeleteCartGood callback. Each method rebuilds the inherited requestInfo, puts its ids under
 * the cart_ids key, then posts it. Both actions send success and failure to the same two callback
 * methods, so the callback alone does not show which action finished.
 */
package com.ixvera.MengKeHealthy.ui.home.presenter;

import android.content.Context;

import com.ixvera.MengKeHealthy.common.BaseRequestInfo;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;

public class DeleteCartGoodPresenter extends BasePresenter {

    private IDeleteCartGood mIDeleteCartGood;

    public DeleteCartGoodPresenter(Context context, IDeleteCartGood iDeleteCartGood) {
        super(context);
        mIDeleteCartGood = iDeleteCartGood;
    }

    public void deleteCartGood(String[] id) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/5dd4e9d8e946a", true);
        // The whole id array goes in under the single cart_ids key.
        requestInfo.put("cart_ids", id);
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean response) {
                mIDeleteCartGood.deleteCartGoodSuccess(response);
            }

            @Override
            public void requestFailed(int requestCode, BaseResponseBean responseBean, Exception e, String loginError) {
                mIDeleteCartGood.deleteCartGoodFail(loginError);
            }
        });
    }
    /**
     * 移入收藏
     */

    public void favoritGood(String cart_id) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/5fd039ba784f9", true);
        // Here cart_ids holds one id string rather than an array.
        requestInfo.put("cart_ids", cart_id);
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean response) {
                // Reuses deleteCartGoodSuccess, so a move to favourites reaches the view exactly
                // like a delete.
                mIDeleteCartGood.deleteCartGoodSuccess(response);
            }

            @Override
            public void requestFailed(int requestCode, BaseResponseBean responseBean, Exception e, String loginError) {
                mIDeleteCartGood.deleteCartGoodFail(loginError);
            }
        });
    }




    /**
     * The view implements this interface. Failures pass only the error text given to
     * requestFailed.
     */
    public interface IDeleteCartGood {
        void deleteCartGoodSuccess(BaseResponseBean response);

        void deleteCartGoodFail(String msg);
    }


}

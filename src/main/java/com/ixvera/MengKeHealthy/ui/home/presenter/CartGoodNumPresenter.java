/*
 * Sends two kinds of cart update to the server and reports each result to an ICartGoodNum
 * callback: a quantity change and a spec change. Each method replaces the inherited requestInfo
 * with a new request for its endpoint, puts its parameters into it, then posts it. Both methods
 * report failure through the same getCartGoodNumFail method.
 */
package com.ixvera.MengKeHealthy.ui.home.presenter;

import android.content.Context;

import com.ixvera.MengKeHealthy.common.BaseRequestInfo;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;

/**
 * The constructor takes the view callback; every result of both requests goes to this one object.
 */
public class CartGoodNumPresenter extends BasePresenter {

    private ICartGoodNum mICartGoodNum;

    public CartGoodNumPresenter(Context context, ICartGoodNum iCartGoodNum) {
        super(context);
        mICartGoodNum = iCartGoodNum;
    }

    /**
     * Sends the cart id, the new count and the SKU id. isEdit is never sent; whatever the caller
     * passes, possibly nothing, comes back unchanged in getCartGoodNumSuccess.
     */
    public void changeCartGoodNum(String id, int number, String skuId, String... isEdit) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/5ddb9be016ddc", true);
        requestInfo.put("cart_id", id);
        requestInfo.put("num", number);
        requestInfo.put("sku_id", skuId);
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean response) {
                mICartGoodNum.getCartGoodNumSuccess(response, isEdit);
            }

            @Override
            public void requestFailed(int requestCode, BaseResponseBean responseBean, Exception e, String loginError) {
                mICartGoodNum.getCartGoodNumFail(loginError);
            }
        });
    }
    /**
     * 修改购物车规格
     */
    public void modifyCartSpecifications(String cart_id,String shop_price,String sku_name,String sku_id,int num){
        // Sends the price and SKU name along with the new SKU id and count. On success the view
        // gets no response object, unlike with changeCartGoodNum.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("v1/5fd09b784d8cc", true);
        requestInfo.put("cart_id", cart_id);
        requestInfo.put("shop_price", shop_price);
        requestInfo.put("sku_name", sku_name);
        requestInfo.put("sku_id", sku_id);
        requestInfo.put("num", num);
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean response) {
                mICartGoodNum.getCartGoodSuccess();
            }

            @Override
            public void requestFailed(int requestCode, BaseResponseBean responseBean, Exception e, String loginError) {
                // Shares getCartGoodNumFail with the quantity change, so the view cannot tell from
                // this callback which of the two requests failed.
                mICartGoodNum.getCartGoodNumFail(loginError);
            }
        });
    }
    /**
     * Implemented by the caller. A success of changeCartGoodNum maps to getCartGoodNumSuccess, a
     * success of modifyCartSpecifications maps to getCartGoodSuccess, and a failure of either maps
     * to getCartGoodNumFail.
     */
    public interface ICartGoodNum {
        void getCartGoodNumSuccess(BaseResponseBean response, String... isEdit);

        void getCartGoodNumFail(String msg);
        void getCartGoodSuccess();
    }

}

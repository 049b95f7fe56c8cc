/*
 * Runs the address-book requests: list, detail, add, edit, delete, set default, and tag listing
 * and creation. Each request reports through one of five small callback interfaces. Each
 * constructor stores just one callback and leaves the other four null, so an instance may only
 * call the methods tied to its callback: getAddressList uses IAddressList, getAddressDetail uses
 * IAddressDetail, getAddressTags uses IAddressTags, addTag uses IAddTag, and delete, add, edit and
 * set default use IOperateAddress. Every method fills the inherited requestInfo and passes true
 * both to getRequestInfo and to get or post. Only getAddressList passes failures on.
 */
package com.ixvera.MengKeHealthy.ui.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.ixvera.MengKeHealthy.common.BaseRequestInfo;
import com.ixvera.MengKeHealthy.ui.mine.bean.AddressListBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.AddressTagBean;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;

import java.util.HashMap;
import java.util.List;

public class AddressListPresenter extends BasePresenter {

    private IAddressList mIAddressList;
    private IOperateAddress mIOperateAddress;
    private IAddressTags mIAddressTags;
    private IAddTag mIAddTag;
    private IAddressDetail mIAddressDetail;

    /**
     * Used for list loading; the other four callback fields stay null.
     */
    public AddressListPresenter(Context mContext, IAddressList iAddressList) {
        super(mContext);
        this.mIAddressList = iAddressList;
    }

    /**
     * Used for delete, add, edit and set default, which all report through operateAddressSuccess.
     */
    public AddressListPresenter(Context mContext, IOperateAddress iOperateAddress) {
        super(mContext);
        this.mIOperateAddress = iOperateAddress;
    }

    public AddressListPresenter(Context mContext, IAddressTags iAddressTags) {
        super(mContext);
        mIAddressTags = iAddressTags;
    }

    public AddressListPresenter(Context mContext, IAddTag iAddTag) {
        super(mContext);
        mIAddTag = iAddTag;
    }

    public AddressListPresenter(Context mContext, IAddressDetail iAddressDetail) {
        super(mContext);
        mIAddressDetail = iAddressDetail;
    }

    /**
     * 获取我的地址列表
     */
    public void getAddressList() {
        // Unlike the other methods, the list is fetched with get rather than post.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo(
                "v1/5cadcdd909c17", true);

        get(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean result) {
                String bean = result.getData();
                // The data string is parsed as an array into a list of AddressListBean.
                mIAddressList.getListSuccess(JSONUtils.jsonString2Beans(
                        bean, AddressListBean.class));
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception exception, String url) {

                // The listener's url argument is what the view receives as the failure message.
                mIAddressList.getListFail(url);
            }
        });
    }


    public void deleteAddress(int addressId) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo(
                "v1/5cadd0d3a0c93", true);
        // The id goes under the plural key address_ids as a single int.
        requestInfo.put("address_ids", addressId);
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean result) {
                mIOperateAddress.operateAddressSuccess(result);
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception exception, String url) {

            }
        });
    }

    public void addAddress(HashMap<String, Object> map) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo(
                "v1/5cadb304426d8", true);
        // Every entry of the caller's map is copied in, so the caller decides all field names and
        // values, and nothing is checked here.
        requestInfo.putAll(map);
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean result) {
                mIOperateAddress.operateAddressSuccess(result);
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception exception, String url) {

            }
        });
    }

    public void editAddress(HashMap<String, Object> map) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo(
                "v1/5cadcf462e1ad", true);
        // Same flow as addAddress; only the endpoint differs.
        requestInfo.putAll(map);
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean result) {
                mIOperateAddress.operateAddressSuccess(result);
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception exception, String url) {

            }
        });
    }


    public void getAddressDetail(int addressId) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo(
                "v1/5cadc769e4f16", true);
        // Sent as an int under address_id, while setDefaultAddress sends the same key as a string.
        requestInfo.put("address_id", addressId);
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean result) {
                String data = result.getData();
                // Logs the raw data under the tag "Network request" before it is parsed.
                Log.e("Network request", "requestSuccess: "+ JSONUtils.toJsonString(data) );
                // The reply is parsed as a single AddressListBean, the same type used for each
                // element of the list.
                mIAddressDetail.getDetailAddressSuccess(JSONUtils.jsonString2Bean(data, AddressListBean.class));
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception exception, String url) {

            }
        });
    }


    public void getAddressTags() {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo(
                "v1/5ff6859e3c4fd", true);
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean result) {
                // The tags are parsed as a list of AddressTagBean and passed on whole.
                List<AddressTagBean> list = JSONUtils.jsonString2Beans(result.getData(), AddressTagBean.class);
                mIAddressTags.getTagsSuccess(list);
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception exception, String url) {

            }
        });
    }


    public void addTag(String name) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo(
                "v1/61ea52253b1f4", true);
        // The new tag's name is sent as given. The raw response, not a parsed bean, goes to
        // addTagSuccess.
        requestInfo.put("name", name);
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean result) {
                mIAddTag.addTagSuccess(result);
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception exception, String url) {

            }
        });
    }


    public void setDefaultAddress(int addressId) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo(
                "v1/5ff5902086b3a", true);
        // The id is converted to a string before it is added.
        requestInfo.put("address_id", String.valueOf(addressId));
        post(true, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean result) {
                mIOperateAddress.operateAddressSuccess(result);
            }

            @Override
            public void requestFailed(int code, BaseResponseBean result, Exception exception, String url) {

            }
        });
    }

    public interface IAddressList {
        void getListSuccess(List<AddressListBean> list);

        void getListFail(String message);
    }

    /**
     * Shared by add, edit, delete and set default, and each of them passes on the raw response.
     */
    public interface IOperateAddress {
        void operateAddressSuccess(BaseResponseBean result);
    }

    public interface IAddressDetail {
        void getDetailAddressSuccess(AddressListBean result);
    }

    public interface IAddressTags {
        void getTagsSuccess(List<AddressTagBean> list);
    }


    public interface IAddTag {
        void addTagSuccess(BaseResponseBean result);
    }

}

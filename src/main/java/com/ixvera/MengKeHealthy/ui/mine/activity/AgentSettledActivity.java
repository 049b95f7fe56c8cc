/*
 * Collects an agent application (contact name, phone, ID number, agent name, region, detailed
 * address and four images) and submits it to the server. When the intent carries an AgentUserBean,
 * the form is prefilled from it and the stored image URLs and ids stand in for new picks.
 * Submitting validates the fields in a fixed order, then uploads the images one at a time:
 * uploadSuccess starts each next upload, and the last one calls setSubmit. The region can arrive
 * from the bean or from an EB_SELECT_ADDRESS event, and images come back through onActivityResult
 * under request codes 1001 to 1004.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.bean.AgentUserBean;
import com.ixvera.MengKeHealthy.ui.video.bean.UploadImgBean;
import com.ixvera.MengKeHealthy.ui.video.presenter.UploadImgPresenter;
import com.ixvera.MengKeHealthy.utils.InputCheckUtil;
import com.ixvera.MengKeHealthy.utils.MessageEvent;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.PhotoUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own upload callback, so UploadImgPresenter results come back to uploadSuccess, which
 * moves the submission forward.
 */
public class AgentSettledActivity extends BaseTitleActivity implements UploadImgPresenter.IUploadImg {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.iv_card_fan)
    ImageView ivCardFan;
    @BindView(R.id.iv_card_shop)
    ImageView ivCardShop;
    @BindView(R.id.ll_shop_img)
    LinearLayout llShopImg;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_apply_refund)
    TextView tvApplyRefund;
    @BindView(R.id.iv_card_front)
    ImageView ivCardFront;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.riv_shop_img)
    RoundedImageView rivShopImg;

    /**
     * Created in initViewsAndEvents; submitAgent and uploadSuccess use it, so both depend on that
     * method having run.
     */
    private UploadImgPresenter mUploadImgPresenter;
    /**
     * Only element 0 of each image list is shown or uploaded, and onActivityResult replaces a list
     * as a whole with the picker's result.
     */
    private List<LocalMedia> mShopAvatarList = new ArrayList<>();
    private List<LocalMedia> mCardFrontList = new ArrayList<>(); // 身份证正面
    private List<LocalMedia> mCardFanList = new ArrayList<>(); // 身份证反面
    private List<LocalMedia> mCardShopList = new ArrayList<>(); // 营业执照

    /**
     * Filled from the bean on prefill and read again from the inputs in submitAgent, so setSubmit
     * sends what passed validation.
     */
    private String mName, mPhone, mCode, mShopName, mAddress;
    /**
     * Server ids for the four images, taken from the bean on prefill and replaced by uploadSuccess
     * when an upload returns a model.
     */
    private String mAvatarId, mCardFrontId, mCardFanId, mCardShopId;
    /**
     * Region and coordinates; the bean or the address event sets it, and submitAgent refuses to go
     * on while it is null.
     */
    private PoiItem mItem;

    public AgentUserBean showItemBean;

    @Override
    protected void getIntentData(Intent intent) {
        // initViewsAndEvents reads showItemBean, so this must run first for the form to be
        // prefilled on a resubmission.
        showItemBean = (AgentUserBean) intent.getSerializableExtra("showItemBean");
    }

    @Override
    protected void initViewsAndEvents() {
        mUploadImgPresenter = new UploadImgPresenter(mActivity, this);
        // Prefill path, used when AgentStateActivity reopens this screen after a failed review.
        if (showItemBean != null) {
            mName = showItemBean.getName();
            mPhone = showItemBean.getPhone();
            mCode = showItemBean.getId_card();
            mShopName = showItemBean.getComp_name();
            // The PoiItem gets empty id, title and snippet, and keeps only the stored coordinates
            // and region names.
            mItem = new PoiItem("", new LatLonPoint(showItemBean.getLat(), showItemBean.getLng()), "", "");
            mItem.setProvinceName(showItemBean.getProvince());
            mItem.setCityName(showItemBean.getCity());
            mItem.setAdName(showItemBean.getArea());
            mAddress = showItemBean.getAddress();

            etAddress.setText(mAddress);
            // The label joins the three names with no separator, so province "A", city "B" and
            // area "C" show as "ABC".
            tvAddress.setText(mItem.getProvinceName() + mItem.getCityName() + mItem.getAdName());

            // Keeping the old id means the submission still has one if the re-upload returns an
            // empty list.
            mAvatarId = String.valueOf(showItemBean.getAvatar());
            LocalMedia media1 = new LocalMedia();
            // Because the list now holds an entry whose path is the stored URL, the empty-list
            // checks in submitAgent pass without a new pick.
            media1.setPath(showItemBean.getAvatar_url());
            mShopAvatarList.add(media1);
            ImageUtils.getPic(PhotoUtils.selectPhotoShow(mShopAvatarList.get(0)), rivShopImg, mActivity);

            mCardFrontId = String.valueOf(showItemBean.getIdcard_front());
            LocalMedia media2 = new LocalMedia();
            media2.setPath(showItemBean.getIdcard_front_url());
            mCardFrontList.add(media2);
            ImageUtils.getPic(PhotoUtils.selectPhotoShow(mCardFrontList.get(0)), ivCardFront, mActivity);

            mCardFanId = String.valueOf(showItemBean.getIdcard_end());
            LocalMedia media3 = new LocalMedia();
            media3.setPath(showItemBean.getIdcard_end_url());
            mCardFanList.add(media3);
            ImageUtils.getPic(PhotoUtils.selectPhotoShow(mCardFanList.get(0)), ivCardFan, mActivity);

            mCardShopId = String.valueOf(showItemBean.getBusiness_instance());
            LocalMedia media4 = new LocalMedia();
            media4.setPath(showItemBean.getBusiness_instance_url());
            mCardShopList.add(media4);
            ImageUtils.getPic(PhotoUtils.selectPhotoShow(mCardShopList.get(0)), ivCardShop, mActivity);

            etShopName.setText(mShopName);
            etPhone.setText(mPhone);
            etName.setText(mName);
            etCode.setText(mCode);
        }
    }

    @Override
    protected String getActionBarTitle() {
        return "代理入驻";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_agent_settled;
    }

    @OnClick({R.id.ll_shop_img, R.id.ll_address, R.id.iv_card_front,
            R.id.iv_card_fan, R.id.iv_card_shop, R.id.tv_apply_refund})
    public void onClick(View view) {
        // Hides the keyboard before a picker, another screen or a validation toast comes up.
        closeSoftKeyboard();
        switch (view.getId()) {
            case R.id.ll_shop_img:
                // Request codes 1001 to 1004 choose which list and image onActivityResult updates.
                PhotoUtils.selectSinglePhoto(mActivity, null, false, 1001);
                break;
            case R.id.ll_address:
                // onActivityResult has no branch for 103; the chosen location comes back through
                // MessageEventBus.
                openActivityForResult(SelectAddressActivity.class, 103);
                break;
            case R.id.iv_card_front:
                PhotoUtils.selectSinglePhoto(mActivity, null, false, 1002);
                break;
            case R.id.iv_card_fan:
                PhotoUtils.selectSinglePhoto(mActivity, null, false, 1003);
                break;
            case R.id.iv_card_shop:
                PhotoUtils.selectSinglePhoto(mActivity, null, false, 1004);
                break;
            case R.id.tv_apply_refund:
                submitAgent();
                break;
        }
    }

    /**
     * Runs on the main thread because it writes to the address views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(MessageEvent event) {
        if (event.getKey() == "EB_SELECT_ADDRESS") {
            mItem = (PoiItem) event.getData();
            if (mItem != null) {
                tvAddress.setText(mItem.getProvinceName() + mItem.getCityName() + mItem.getAdName());
                // The POI title replaces whatever detailed address was typed before.
                etAddress.setText(mItem.getTitle());
            }
        }
    }

    /**
     * Checks run in the order shown; the first failure shows a toast and ends the call, and
     * nothing is uploaded until every check passes.
     */
    private void submitAgent() {
        mName = etName.getText().toString();
        if (TextUtils.isEmpty(mName)) {
            toast("请输入联系人姓名");
            return;
        }
        mPhone = etPhone.getText().toString();
        if (TextUtils.isEmpty(mPhone)) {
            toast("请输入联系电话");
            return;
        }
        mCode = etCode.getText().toString();
        if (TextUtils.isEmpty(mCode)) {
            toast("请输入身份证号码");
            return;
        }
        // A non-empty ID number must also pass InputCheckUtil.checkIdCard, or submission stops.
        if (!InputCheckUtil.checkIdCard(mCode)) {
            toast("请输入正确的身份证号码");
            return;
        }
        mShopName = etShopName.getText().toString();
        if (TextUtils.isEmpty(mShopName)) {
            toast("请输入代理商名称");
            return;
        }
        if (mShopAvatarList.size() == 0) {
            toast("请选择代理商图片");
            return;
        }
        mAddress = etAddress.getText().toString();
        if (TextUtils.isEmpty(mAddress)) {
            toast("请输入详细地址");
            return;
        }
        if (mItem == null) {
            toast("请选择所在地区");
            return;
        }
        if (mCardFrontList.size() == 0) {
            toast("请选择身份证正面");
            return;
        }
        if (mCardFanList.size() == 0) {
            toast("请选择身份证反面");
            return;
        }
        if (mCardShopList.size() == 0) {
            toast("请选择营业执照");
            return;
        }

        // Begins the upload chain with the agent image under type 1; uploadSuccess sends each
        // later image when the one before it succeeds.
        List<String> list = new ArrayList<>();
        list.add(PhotoUtils.selectPhotoShow(mShopAvatarList.get(0)));
        mUploadImgPresenter.haveHttp(list, 1, 8);
    }

    /**
     * 提交审核资料
     */
    private void setSubmit() {
        // Reached only from uploadSuccess type 4, after submitAgent has checked that mItem is set.
        LatLonPoint point = mItem.getLatLonPoint();
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/6232f87e00134"))
                .addParam("name", mName)
                .addParam("phone", mPhone)
                .addParam("id_card", mCode)
                .addParam("comp_name", mShopName)
                .addParam("avatar", mAvatarId)
                .addParam("province", mItem != null && !TextUtils.isEmpty(mItem.getProvinceName()) ? mItem.getProvinceName() : "河南省")
                .addParam("city", mItem != null && !TextUtils.isEmpty(mItem.getCityName()) ? mItem.getCityName() : "郑州市")
                .addParam("area", mItem != null && !TextUtils.isEmpty(mItem.getAdName()) ? mItem.getAdName() : "二七区")
                .addParam("idcard_front", mCardFrontId)
                .addParam("idcard_end", mCardFanId)
                .addParam("business_instance", mCardShopId)
                .addParam("address", mAddress)
                .addParam("lng", point.getLongitude())
                .addParam("lat", point.getLatitude())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // On success the server message is shown, the review screen opens with
                        // showState 1 ("submitted"), and this form closes.
                        toast(msg);
                        Bundle bundle = new Bundle();
                        bundle.putInt("showState", 1);
                        openActivity(AgentStateActivity.class, bundle);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick fails the RESULT_OK check and keeps the previous selection and image.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            mShopAvatarList = PictureSelector.obtainSelectorList(data);
            if (mShopAvatarList != null && mShopAvatarList.size() > 0) {
                ImageUtils.getPic(PhotoUtils.selectPhotoShow(mShopAvatarList.get(0)), rivShopImg, mActivity);
            }
        }
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            mCardFrontList = PictureSelector.obtainSelectorList(data);
            if (mCardFrontList != null && mCardFrontList.size() > 0) {
                ImageUtils.getPic(PhotoUtils.selectPhotoShow(mCardFrontList.get(0)), ivCardFront, mActivity);
            }
        }
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            mCardFanList = PictureSelector.obtainSelectorList(data);
            if (mCardFanList != null && mCardFanList.size() > 0) {
                ImageUtils.getPic(PhotoUtils.selectPhotoShow(mCardFanList.get(0)), ivCardFan, mActivity);
            }
        }
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            mCardShopList = PictureSelector.obtainSelectorList(data);
            if (mCardShopList != null && mCardShopList.size() > 0) {
                ImageUtils.getPic(PhotoUtils.selectPhotoShow(mCardShopList.get(0)), ivCardShop, mActivity);
            }
        }
    }

    @Override
    public void uploadSuccess(List<UploadImgBean> models, int imgType) {
        // Trace: type 1 stores the avatar id and uploads the ID front as 2, type 2 stores it and
        // uploads the back as 3, type 3 stores it and uploads the licence as 4, and type 4 stores
        // it and submits.
        if (imgType == 1) {
            if (models.size() > 0) {
                // An empty result keeps the earlier id, which after a prefill is the bean's id.
                mAvatarId = models.get(0).getId();
            }
            List<String> list = new ArrayList<>();
            list.add(PhotoUtils.selectPhotoShow(mCardFrontList.get(0)));
            mUploadImgPresenter.haveHttp(list, 2, 8);
        } else if (imgType == 2) {
            if (models.size() > 0) {
                mCardFrontId = models.get(0).getId();
            }
            List<String> list = new ArrayList<>();
            list.add(PhotoUtils.selectPhotoShow(mCardFanList.get(0)));
            mUploadImgPresenter.haveHttp(list, 3, 8);
        } else if (imgType == 3) {
            if (models.size() > 0) {
                mCardFanId = models.get(0).getId();
            }
            List<String> list = new ArrayList<>();
            list.add(PhotoUtils.selectPhotoShow(mCardShopList.get(0)));
            mUploadImgPresenter.haveHttp(list, 4, 8);
        } else if (imgType == 4) {
            if (models.size() > 0) {
                mCardShopId = models.get(0).getId();
            }
            // All four ids have been handled by this point, so the form can be posted.
            setSubmit();
        }
    }
}

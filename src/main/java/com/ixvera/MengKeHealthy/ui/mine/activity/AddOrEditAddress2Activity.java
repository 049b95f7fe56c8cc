/*
 * Collects an address form (name, sex, phone with area-code prefix, region and coordinates, detail
 * line, tag and default flag) and sends it through AddressListPresenter as an add or an edit,
 * chosen by the "type" extra. On start it requests the tag list and, when type is 1, the stored
 * address, so getTagsSuccess and getDetailAddressSuccess may arrive in either order. mDetailLabel
 * and mLable carry the saved label across that race. Region and coordinates come from an
 * EB_SELECT_ADDRESS MessageEvent holding a PoiItem, and area codes come from a direct request into
 * AreaCodePop. operateAddressSuccess toasts, sets RESULT_OK and finishes.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.pop.AreaCodePop;
import com.ixvera.MengKeHealthy.ui.mine.adapter.AddressTagAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.AddressListBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.AddressTagBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.AreaBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.OriginCityBean;
import com.ixvera.MengKeHealthy.ui.mine.presenter.AddressListPresenter;
import com.ixvera.MengKeHealthy.utils.CityConvertUtils;
import com.ixvera.MengKeHealthy.utils.InputCheckUtil;
import com.ixvera.MengKeHealthy.utils.MessageEvent;
import com.ixvera.MengKeHealthy.utils.Util;
import com.ixvera.MengKeHealthy.widget.FlowLayoutManager;
import com.ixvera.MengKeHealthy.widget.InputTextMsgDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddOrEditAddress2Activity extends BaseTitleActivity implements AddressListPresenter.IOperateAddress, AddressListPresenter.IAddressDetail, AddressListPresenter.IAddressTags, AddressListPresenter.IAddTag {
    @BindView(R.id.iv_add_tag)
    ImageView ivAddTag;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.edt_address_detail)
    EditText edtAddressDetail;
    @BindView(R.id.sw_view)
    ImageView swView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Each presenter is built with this activity cast to one callback interface, so the cast picks
     * the constructor overload and the callback it holds; mAddressPresenter and mDeletePresenter
     * both take IOperateAddress.
     */
    private AddressListPresenter mAddressDetailPresenter;
    private AddressListPresenter mAddressPresenter;
    private AddressListPresenter mIAddressTags;
    private AddressListPresenter mIAddTag;
    private AddressListPresenter mDeletePresenter;
    /**
     * Read from the "type" extra, 0 when absent: 1 loads the address and shows the delete action,
     * and save() sends an add only for 2 and an edit for every other value.
     */
    private int type;
    /**
     * Taken from the "address_id" extra, 0 when absent; sent with edit and delete requests.
     */
    private int mAddress_id;
    private PoiItem mItem;

    /**
     * Sent as is_default, 1 or 0; starts at 1, flipped by sw_view and overwritten from a loaded
     * address.
     */
    private int mIs_default = 1;
    /**
     * mLable is sent as label_name. It holds the name of the last real tag chosen, or the first
     * tag after each tag reload, unless a label loaded before the tags matches a tag.
     */
    private String longitude, latitude, province, city, district, mLable;
    /**
     * Holds the loaded label only when the address detail arrived before the tag list;
     * getTagsSuccess applies it once, then clears it.
     */
    private String mDetailLabel;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private AddressTagAdapter mAddressTagAdapter;
    /**
     * Server tags followed by a synthetic "+" entry as the last item; the adapter is given this
     * same list, so select flags set here show after notifyDataSetChanged.
     */
    private List<AddressTagBean> mListTag = new ArrayList<>();
    private InputTextMsgDialog mInputTextMsgDialog;
    @BindView(R.id.tv_select_phone)
    TextView tvSelectPhone;
    @BindView(R.id.iv_address)
    ImageView ivAddress;

    private List<AreaBean> areaList;
    /**
     * A chosen entry writes "+" and its prefix into tvSelectPhone, and save() strips the plus
     * again.
     */
    private AreaCodePop mAreaCodePop;
    private int mIsMale = 1;//1是男 2是女

    @Override
    protected String getActionBarTitle() {
        return "";
    }

    @Override
    protected void getIntentData(Intent intent) {
        type = intent.getIntExtra("type", 0);
        mAddress_id = intent.getIntExtra("address_id", 0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_addoredit_address2;
    }

    @Override
    protected void initViewsAndEvents() {
        initPresenter();
        // Runs after initPresenter has created mAreaCodePop, which the request's success callback
        // writes into.
        getPhoneArea();
    }

    private void initPresenter() {
        mAddressDetailPresenter = new AddressListPresenter(mActivity, (AddressListPresenter.IAddressDetail) this);
        mAddressPresenter = new AddressListPresenter(mActivity, (AddressListPresenter.IOperateAddress) this);
        mIAddressTags = new AddressListPresenter(mActivity, (AddressListPresenter.IAddressTags) this);
        mIAddTag = new AddressListPresenter(mActivity, (AddressListPresenter.IAddTag) this);
        mDeletePresenter = new AddressListPresenter(mActivity, (AddressListPresenter.IOperateAddress) this);

        initTag();
        // The tag request is sent before the detail request, but the replies may come back in
        // either order.
        mIAddressTags.getAddressTags();

        if (type == 1) {
            actionBar.setCenterText("编辑地址");
            mAddressDetailPresenter.getAddressDetail(mAddress_id);
            actionBar.getRightTxt().setText("删除");
            actionBar.getRightTxt().setTextColor(getResources().getColor(R.color.color_333333));
            actionBar.getRightTxt().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    twoBtnDialog = null;
                    showTwoDialog("提示", "确定删除该地址？", "取消", "确定", new QuickActivity.IDialogListener() {
                        @Override
                        public void leftClick() {

                        }

                        @Override
                        public void rightClick() {
                            mDeletePresenter.deleteAddress(mAddress_id);
                        }
                    });
                }
            });
            actionBar.getRightTxt().setVisibility(View.VISIBLE);
        } else {
            actionBar.setCenterText("添加地址");
        }
        areaList = JSONUtils.jsonString2Beans(Util.getJson(mActivity), AreaBean.class);
        mAreaCodePop = new AreaCodePop(mActivity);
        // For a prefix of "86" the label shows "+86".
        mAreaCodePop.setOnShowItemContent(adto -> tvSelectPhone.setText("+" + adto.getPrefix()));


    }

    private void initTag() {
        mAddressTagAdapter = new AddressTagAdapter();
        rvList.setLayoutManager(new FlowLayoutManager());
        rvList.setAdapter(mAddressTagAdapter);
        mAddressTagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // All flags are cleared first, so at most one tag is selected; tapping "+" leaves
                // none selected and keeps mLable at its earlier value, then opens the input
                // dialog.
                if (mListTag != null && mListTag.size() > 0) {
                    for (int k = 0; k < mListTag.size(); k++) {
                        mListTag.get(k).setSelect(false);
                    }
                    // the last item is the "+" entry for adding a custom tag
                    if (i != mListTag.size() - 1) {
                        mListTag.get(i).setSelect(true);
                        mLable = mListTag.get(i).getName();
                    } else {
                        initInputTextMsgDialog();
                    }
                    mAddressTagAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @OnClick({R.id.tv_male, R.id.tv_female, R.id.ll_address, R.id.sw_view, R.id.tv_submit, R.id.tv_select_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // mIsMale is 1 for male and 2 for female, and the two check icons always mirror it.
            case R.id.tv_male:
                setDrawableLeft(R.mipmap.login_check, tvMale);
                setDrawableLeft(R.mipmap.login_no_check, tvFemale);
                mIsMale = 1;
                break;
            case R.id.tv_female:
                setDrawableLeft(R.mipmap.login_no_check, tvMale);
                setDrawableLeft(R.mipmap.login_check, tvFemale);
                mIsMale = 2;
                break;
            case R.id.ll_address:
                // The chosen place comes back through MessageEventBus, not through an activity
                // result.
                openActivity(SelectAddressActivity.class);
                break;
            case R.id.sw_view:
                // Toggles between 1 (selected icon) and 0 (unselected icon); any value other than
                // 0 becomes 0.
                if (mIs_default == 0) {
                    mIs_default = 1;
                    swView.setImageResource(R.mipmap.ic_address_select);
                } else {
                    mIs_default = 0;
                    swView.setImageResource(R.mipmap.ic_address_selectno);
                }

                break;
            case R.id.tv_submit:
                save();
                break;
            case R.id.tv_select_phone:
                closeSoftKeyboard();
                mAreaCodePop.setPopupGravity(Gravity.BOTTOM);
                mAreaCodePop.showPopupWindow();
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(MessageEvent event) {
        // Runs on the main thread. An empty province, city or district name falls back to a fixed
        // default. A null item still sets these three fields to the defaults but leaves the shown
        // region, coordinates and detail line unchanged.
        if (event.getKey() == "EB_SELECT_ADDRESS") {
            mItem = (PoiItem) event.getData();
            province = mItem != null && !TextUtils.isEmpty(mItem.getProvinceName()) ? mItem.getProvinceName() : "河南省";
            city = mItem != null && !TextUtils.isEmpty(mItem.getCityName()) ? mItem.getCityName() : "郑州市";
            district = mItem != null && !TextUtils.isEmpty(mItem.getAdName()) ? mItem.getAdName() : "二七区";
            if (mItem != null) {
                tvAddress.setText(province + city + district);
                LatLonPoint mLatLonPoint = mItem.getLatLonPoint();
                // Coordinates are kept as strings, e.g. 113.65 becomes "113.65", and are sent as
                // lng and lat.
                longitude = mLatLonPoint.getLongitude() + "";
                latitude = mLatLonPoint.getLatitude() + "";
                edtAddressDetail.setText(mItem.getTitle());
            }
        }
    }

    private void initInputTextMsgDialog() {
        // Any earlier dialog is dismissed, cancelled and dropped, so each "+" tap gets a fresh
        // dialog with its own listener.
        if (mInputTextMsgDialog != null) {
            if (mInputTextMsgDialog.isShowing())
                mInputTextMsgDialog.dismiss();
            mInputTextMsgDialog.cancel();
            mInputTextMsgDialog = null;
        }
        mInputTextMsgDialog = new InputTextMsgDialog(AddOrEditAddress2Activity.this, R.style.Dialog_Fullscreen);
        mInputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                // On success addTagSuccess reloads the tag list, and that reload moves the
                // selection back to the first tag.
                mIAddTag.addTag(msg);
            }

            @Override
            public void dismiss() {

            }

        });
        mInputTextMsgDialog.show();
    }

    /**
     * Checks run in a fixed order: name, phone present, phone format, region text, detail, area
     * code. The first failure toasts and returns without a request. The region check reads only
     * the shown text, not province, city or district.
     */
    private void save() {
        String name = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast("请输入收货人姓名");
            return;
        }

        String phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast("请输入联系电话");
            return;
        }

        if (!InputCheckUtil.checkPhoneNum(phone)) {
            toast("请输入正确的联系电话");
            return;
        }
        String add = tvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(add)) {
            toast("请选择所在地区");
            return;
        }

        String addressDetail = edtAddressDetail.getText().toString().trim();
        if (TextUtils.isEmpty(addressDetail)) {
            toast("请输入详细地址");
            return;
        }

        String area = tvSelectPhone.getText().toString().trim();
        if (TextUtils.isEmpty(area)) {
            toast("请选择区号");
            return;
        }

        // Both branches send the same fields, and the edit also adds address_id. label_name is
        // null if no tag was ever chosen, and lng and lat are null until a place is selected or an
        // address is loaded.
        if (type == 2) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("address", addressDetail);
            params.put("province", province);
            params.put("city", city);
            params.put("district", district);
            params.put("label_name", mLable);
            params.put("mobile", phone);
            params.put("is_default", mIs_default);
            params.put("name", name);
            params.put("sex", mIsMale);
            params.put("lng", longitude);
            params.put("lat", latitude);
            // "+86" is sent as "86"; text without a "+" is sent unchanged.
            params.put("prefix", area.contains("+") ? area.substring(1) : area);
            mAddressPresenter.addAddress(params);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("address", addressDetail);
            params.put("address_id", mAddress_id);
            params.put("province", province);
            params.put("city", city);
            params.put("district", district);
            params.put("label_name", mLable);
            params.put("mobile", phone);
            params.put("is_default", mIs_default);
            params.put("name", name);
            params.put("sex", mIsMale);
            params.put("lng", longitude);
            params.put("lat", latitude);
            params.put("prefix", area.contains("+") ? area.substring(1) : area);
            mAddressPresenter.editAddress(params);
        }
    }

    @Override
    public void getDetailAddressSuccess(AddressListBean bean) {
        if (bean != null) {
            // The label is kept aside only when no tags have loaded yet; otherwise it is matched
            // here directly. If no tag matches, every flag is cleared and mLable keeps its earlier
            // value.
            mDetailLabel = mListTag.isEmpty() ? bean.getLabel_name() : null;
            if (mListTag != null) {
                for (int i = 0; i < mListTag.size(); i++) {
                    mListTag.get(i).setSelect(false);
                    if (bean.getLabel_name() != null && (bean.getLabel_name().equals(mListTag.get(i).getName()))) {
                        mListTag.get(i).setSelect(true);
                        mLable = bean.getLabel_name();
                        break;
                    }
                }
                mAddressTagAdapter.notifyDataSetChanged();
            }

            edtName.setText(bean.getName());
            if (bean.getSex() == 2) {//1是男 2是女
                setDrawableLeft(R.mipmap.login_no_check, tvMale);
                setDrawableLeft(R.mipmap.login_check, tvFemale);
                mIsMale = 2;
            } else {
                setDrawableLeft(R.mipmap.login_check, tvMale);
                setDrawableLeft(R.mipmap.login_no_check, tvFemale);
                mIsMale = 1;
            }

            longitude = bean.getLng();
            latitude = bean.getLat();
            // is_default must be a numeric string here, because Integer.parseInt throws on null or
            // other text.
            mIs_default = Integer.parseInt(bean.getIs_default());
            edtPhone.setText(bean.getMobile());

            province = bean.getProvince();
            city = bean.getCity();
            district = bean.getDistrict();
            tvAddress.setText(province + city + district);

            edtAddressDetail.setText(bean.getAddress());
            // The icon follows the same string that was parsed: "1" gives the selected icon and
            // mIs_default 1, and "0" gives the unselected icon and 0.
            if ("1".equals(bean.getIs_default())) {
                swView.setImageResource(R.mipmap.ic_address_select);
            } else {
                swView.setImageResource(R.mipmap.ic_address_selectno);
            }

        }
    }

    @Override
    public void operateAddressSuccess(BaseResponseBean bean) {
        // Add, edit and delete all end here.
        toast(bean.getMsg());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getTagsSuccess(List<AddressTagBean> list) {
        // The list always holds at least the "+" entry, so the first item is always selected and
        // sets mLable.
        mListTag.clear();
        mListTag.addAll(list);
        AddressTagBean mAddressTagBean = new AddressTagBean();
        mAddressTagBean.setName("+");
        mListTag.add(mAddressTagBean);

        mAddressTagAdapter.setNewInstance(mListTag);

        if (mListTag != null && mListTag.size() > 0) {
            mAddressTagAdapter.getItem(0).setSelect(true);
            mLable = mAddressTagAdapter.getItem(0).getName();
            // The scan skips the trailing "+". Example: tags [Home, Work] with a saved "Work" give
            // [Home, Work, +]. Home is selected first, then Work replaces it and mLable becomes
            // "Work". Clearing mDetailLabel keeps later reloads from reapplying it.
            for (int i = 0; mDetailLabel != null && i < mListTag.size() - 1; i++) {
                if (mDetailLabel.equals(mListTag.get(i).getName())) {
                    mListTag.get(0).setSelect(false);
                    mListTag.get(i).setSelect(true);
                    mLable = mDetailLabel;
                    break;
                }
            }
            mDetailLabel = null;
            mAddressTagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addTagSuccess(BaseResponseBean bean) {
        if (mAddressDetailPresenter != null) {
            // Reloads the tags so the new one appears before the "+" entry.
            mIAddressTags.getAddressTags();
        }
    }

    private void getPhoneArea() {
        // The response string is parsed to an OriginCityBean, flattened by CityConvertUtils into
        // the popup's list, and a failure only toasts the error.
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/60a8addfd0872")).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String code, String message) {
                OriginCityBean originCityBean = JSONUtils.jsonString2Bean(code, OriginCityBean.class);
                List<OriginCityBean.ADTO> list = CityConvertUtils.convertsCity(originCityBean);
                mAreaCodePop.setShowList(list);
            }

            @Override
            public void onFail(int code, String error) {
                toast(error);
            }
        });
    }
}

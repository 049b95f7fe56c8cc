/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, signature and
 * region. On start it builds the birthday picker and the region popup. When userInfo is non-null
 * it also fetches the profile, fills the form and copies the fields back into the account cache.
 * Saving posts the edits at once, or, when a photo was picked, first uploads it through
 * UploadImgPresenter and posts from uploadSuccess with the returned id as head_img. The signature
 * goes in its own request. mType, read from the "type" extra, switches between first-time
 * completion (skip button, back disabled, then SplashLikeActivity) and plain editing.
 */
package com.ixvera.MengKeHealthy.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.common.Goto;
import com.ixvera.MengKeHealthy.model.UserInfo;
import com.ixvera.MengKeHealthy.pop.AreaPop;
import com.ixvera.MengKeHealthy.pop.SelectListPopup;
import com.ixvera.MengKeHealthy.pop.SelectPhotoPopup;
import com.ixvera.MengKeHealthy.ui.mine.activity.SplashLikeActivity;
import com.ixvera.MengKeHealthy.ui.mine.bean.AreaBean;
import com.ixvera.MengKeHealthy.ui.video.bean.UploadImgBean;
import com.ixvera.MengKeHealthy.ui.video.presenter.UploadImgPresenter;
import com.ixvera.MengKeHealthy.utils.Util;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.PhotoUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @ClassName:CompleteActivity
 * @Description: 信息完善Activity
 */
public class CompleteActivity extends BaseTitleActivity implements UploadImgPresenter.IUploadImg {

    @BindView(R.id.riv_img)
    RoundedImageView rivImg;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_show_id)
    TextView tvShowId;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_autograph)
    EditText etAutograph;
    @BindView(R.id.rl_city)
    RelativeLayout rl_city;
    @BindView(R.id.tv_city)
    TextView tv_city;


    /**
     * Photo picked from the camera or album, replaced on each result in onActivityResult. Empty
     * means keep the current avatar, and the save branch in onClick depends on its size. It is
     * also passed to the album picker as the current selection.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private TimePickerView mTimePickerView;
    /**
     * Profile last returned by the server. It is null until getUserInfo succeeds, and both
     * setUserInfo and the avatar check in editUserInfo read it.
     */
    private UserInfo mShowInfo;
    /**
     * 1 means the first-time completion flow and any other value means editing. It is set in
     * getActionBarTitle, so it holds 0 until that method has run.
     */
    private int mType;

    private UploadImgPresenter mUploadImgPresenter;
    /**
     * Server id of the uploaded avatar, sent as head_img. It holds at most one entry because
     * uploadSuccess clears it before adding.
     */
    private List<String> imageList = new ArrayList<>();
    public List<AreaBean> areaList;
    public AreaPop areaPop;

    /**
     * Names chosen in the area popup. They stay null until a choice is made, and editUserInfo
     * sends them only when province is non-empty.
     */
    public String province, city, district;


    @Override
    protected String getActionBarTitle() {
        // A missing extra yields 0, which gives the edit-mode title.
        mType = getIntent().getIntExtra("type", 0);
        return mType == 1 ? "完善信息" : "个人资料";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_complete;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        mUploadImgPresenter = new UploadImgPresenter(mActivity, this);
        initTitle();
        initTime();
        // getUserInfo reads userInfo.getUser_id(), so the fetch only runs for a known user.
        if (null != userInfo)
            getUserInfo();

        // The area tree has three levels, province, city and district, each reached through
        // getCity() on the level above.
        areaList = JSONUtils.jsonString2Beans(Util.getJson(mActivity), AreaBean.class);
        areaPop = new AreaPop(this, areaList, new AreaPop.OnSelectListener() {
            @Override
            public void onSelect(int province1, int city, int area) {
                province = areaList.get(province1).getName();
                AreaBean.CityDTO cityDTO = areaList.get(province1).getCity().get(city);
                AreaBean.CityDTO.CityTwoDTO cityTwoDTO = areaList.get(province1).getCity().get(city).getCity().get(area);
                CompleteActivity.this.city = cityDTO.getName();
                CompleteActivity.this.district = cityTwoDTO.getName();

                tv_city.setText(province + "-" + CompleteActivity.this.city + "-" + district);
            }
        });

        // The region row appears only when the cached account has a last-login province. It then
        // shows the cached province and city, without a district.
        if (TextUtils.isEmpty(AccountManger.getInstance(this).getUserInfo().getLast_login_province())) {
            rl_city.setVisibility(View.GONE);
        } else {
            rl_city.setVisibility(View.VISIBLE);
            tv_city.setText(AccountManger.getInstance(this).getUserInfo().getLast_login_province() + "-" + AccountManger.getInstance(this).getUserInfo().getLast_login_city());
        }
    }


    /**
     * 初始化标题
     */
    private void initTitle() {
        // The skip button exists only in the completion flow, and it goes to the main screen
        // without saving anything.
        actionBar.getRightTxt().setVisibility(mType == 1 ? View.VISIBLE : View.GONE);
        actionBar.getRightTxt().setText("跳过");
        actionBar.getRightTxt().setOnClickListener(view -> Goto.goMain(mActivity));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous selection and preview untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 拍照
                case 101:
                // 相册选择
                case 102:
                    // Both codes come from showSelectPhotoPop. The first picked item is only
                    // previewed here, and the upload waits until save is pressed.
                    mSelectList = PictureSelector.obtainSelectorList(data);
                    if (mSelectList != null && mSelectList.size() > 0) {
                        ImageUtils.getPic(PhotoUtils.selectPhotoShow(mSelectList.get(0)), rivImg, this, R.drawable.ic_circle_header);
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.rl_head, R.id.rl_sex, R.id.rl_birthday, R.id.tv_save, R.id.tv_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                // 头像
                closeSoftKeyboard();
                showSelectPhotoPop();
                break;
            case R.id.rl_sex:
                // 性别选择
                closeSoftKeyboard();
                showSelectListPopup();
                break;
            case R.id.rl_birthday:
                // 选择生日
                closeSoftKeyboard();
                mTimePickerView.show();
                break;
            case R.id.tv_city:
                // 选择地区
                closeSoftKeyboard();
                areaPop.showPopupWindow();
                break;
            case R.id.tv_save:
                // 保存
                if (mSelectList.size() == 0) {
                    editUserInfo();
                    modifySignature();
                } else {
                    List<String> urlList = new ArrayList<>();
                    urlList.add(PhotoUtils.selectPhotoShow(mSelectList.get(0)));
                    mUploadImgPresenter.imgListUpload(urlList, 1, 3);
                }
                break;
        }
    }

    /**
     * 初始化生日选择器
     */
    private void initTime() {
        // 最小日期
        Calendar minDate = Calendar.getInstance();
        // Calendar months start at 0, so the earliest selectable date is 1 January 1950.
        minDate.set(Calendar.YEAR, 1950);
        minDate.set(Calendar.MONTH, 0);
        minDate.set(Calendar.DAY_OF_MONTH, 1);
        // 最大日期及默认选中日期(现在日期减13年)
        Calendar selectedDate = Calendar.getInstance();
        // 现在日期
        Calendar maxDate = Calendar.getInstance();
        // selectedDate keeps today's month and day with the year lowered by 13. Calendar.MONTH is
        // 0-based when read and when written, so the month carries over unchanged.
        String maxYear = String.valueOf(maxDate.get(Calendar.YEAR));
        String maxMonth = String.valueOf(maxDate.get(Calendar.MONTH));
        String maxDay = String.valueOf(maxDate.get(Calendar.DAY_OF_MONTH));
        selectedDate.set(Calendar.YEAR, Integer.parseInt(maxYear) - 13);
        selectedDate.set(Calendar.MONTH, Integer.parseInt(maxMonth));
        selectedDate.set(Calendar.DAY_OF_MONTH, Integer.parseInt(maxDay));
        // The picked date is written as yyyy-MM-dd, and editUserInfo sends that same text as
        // birthday.
        mTimePickerView = new TimePickerBuilder(mActivity, (date, v) -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String timeStr = format.format(date);
            tvBirthday.setText(timeStr);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(minDate, selectedDate)
                .setDate(selectedDate)
                .setTextColorOut(getResources().getColor(R.color.color_999999))
                .setLabel("年", "月", "日", "", "", "")
                .setOutSideCancelable(true)
                .setLayoutRes(R.layout.pickerview_custom_time, view -> {
                    // The custom layout brings its own buttons. Finish calls returnData so the
                    // select callback above fires, then dismisses, while cancel only dismisses.
                    final View ivSubmit = view.findViewById(R.id.tv_finish);
                    ivSubmit.setOnClickListener(v -> {
                        mTimePickerView.returnData();
                        mTimePickerView.dismiss();
                    });
                    View ivCancel = view.findViewById(R.id.tv_cancel);
                    ivCancel.setOnClickListener(v -> mTimePickerView.dismiss());
                })
                .setDividerColor(getResources().getColor(R.color.color_FFFFFF))
                .build();
    }

    /**
     * 展示性别选择器
     */
    private void showSelectListPopup() {
        // Position 0 writes 男 and any other position writes 女. editUserInfo maps 男 to 1 and every
        // other text to 2.
        SelectListPopup selectListPopup = new SelectListPopup(mActivity, position -> tvSex.setText(position == 0 ? "男" : "女"));
        selectListPopup.setPopupGravity(Gravity.BOTTOM);
        selectListPopup.showPopupWindow();
    }

    /**
     * 选择头像弹框
     */
    private void showSelectPhotoPop() {
        SelectPhotoPopup selectPhotoPopup = new SelectPhotoPopup(this, position -> {
            // Position 0 opens the camera with request code 101 and any other position opens the
            // album with 102, and onActivityResult handles both codes the same way.
            if (position == 0) {
                PhotoUtils.cameraPhoto(mActivity, true, 101);
            } else {
                PhotoUtils.selectSinglePhoto(mActivity, mSelectList, true, 102);
            }
        });
        selectPhotoPopup.setPopupGravity(Gravity.BOTTOM);
        selectPhotoPopup.showPopupWindow();
    }

    /**
     * 查询当前用户信息
     */
    private void getUserInfo() {
        // A successful reply is parsed into mShowInfo and shown in the form. Its fields are then
        // copied into userInfo, which is saved through AccountManger. An exception in that block
        // is caught, so any copies made before it remain in place.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5c78c4772da97"))
                .addParam("user_id", userInfo.getUser_id())
                .build().postAsync(new ICallback<String>() {

                                       @Override
                                       public void onSuccess(String str, String msg) {
                                           mShowInfo = JSONUtils.jsonString2Bean(str, UserInfo.class);
                                           try {
                                               setUserInfo();
                                               AccountManger.getInstance(mActivity).getUserInfo();
                                               userInfo.setHead_img(mShowInfo.getHead_img());
                                               userInfo.setUser_nickname(mShowInfo.getUser_nickname());
                                               userInfo.setSex(mShowInfo.getSex());
                                               userInfo.setBirthday(mShowInfo.getBirthday());
                                               userInfo.setLike_official(mShowInfo.getLike_official());
                                               userInfo.setAutograph(mShowInfo.getAutograph());
                                               userInfo.setLive_system(mShowInfo.getLive_system());
                                               userInfo.setLast_login_province(mShowInfo.getLast_login_province());
                                               userInfo.setLast_login_city(mShowInfo.getLast_login_city());
                                               AccountManger.getInstance(mActivity).setUserInfo(userInfo);
                                           } catch (Exception ignored) {
                                           }
                                       }

                                       @Override
                                       public void onFail(int code, String msg) {
                                           toast(msg);
                                       }
                                   }

                );

    }

    /**
     * 设置用户信息展示
     */
    private void setUserInfo() {
        // Returns early when the reply parsed to null.
        if (null == mShowInfo) return;
        ImageUtils.getPic(mShowInfo.getHead_img(), rivImg, mActivity, R.drawable.ic_circle_header);
        etName.setText(mShowInfo.getUser_nickname());
        // Puts the cursor after the filled text.
        etName.setSelection(etName.getText().length());
        tvShowId.setText(String.valueOf(mShowInfo.getUser_id()));
        etAutograph.setText(mShowInfo.getAutograph());
        etAutograph.setSelection(etAutograph.getText().toString().length());
        // Sex 1 shows 男, and every other value, 0 included, shows 女.
        tvSex.setText(mShowInfo.getSex() == 1 ? "男" : "女");
        tvBirthday.setText(mShowInfo.getBirthday());
    }


    /**
     * 修改用户信息
     */
    private void editUserInfo() {
        ProRequest.RequestBuilder builder = ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/5cb54af125f1c"));
        builder.addParam("user_id", userInfo.getUser_id());
        // The avatar check fails only when nothing was uploaded and a fetched profile has an empty
        // head_img. When no profile was fetched, there is no avatar check.
        if (0 == imageList.size()) {
            if (null != mShowInfo) {
                if (TextUtils.isEmpty(mShowInfo.getHead_img())) {
                    toast("请选择图片");
                    return;
                }
            }
        }
        // Nickname, sex and birthday are checked in that order. Each failure shows a toast and
        // returns before the request is posted.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            toast("请输入昵称");
            return;
        }
        if (TextUtils.isEmpty(tvSex.getText().toString().trim())) {
            toast("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(tvBirthday.getText().toString().trim())) {
            toast("请选择生日");
            return;
        }

        // head_img is sent only after an upload in this session.
        if (0 != imageList.size())
            builder.addParam("head_img", imageList.get(0));
        builder.addParam("user_nickname", etName.getText().toString().trim());
        builder.addParam("sex", tvSex.getText().toString().equals("男") ? 1 : 2);
        builder.addParam("birthday", tvBirthday.getText().toString().trim());
        // address is always sent as an empty string.
        builder.addParam("address", "");
        // All three region fields go together, and only after a choice in the area popup.
        if (!TextUtils.isEmpty(province)) {
            builder.addParam("province", province);
            builder.addParam("city", city);
            builder.addParam("district", district);
        }

        // On success the profile is fetched again, then a new account (type 1) goes on to pick its
        // interests and an edit to the main screen, and this one closes.
        builder.build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String str, String msg) {
                getUserInfo();
                toast(msg);
                if (mType == 1) openActivity(SplashLikeActivity.class);
                else Goto.goMain(mActivity);
                finish();
            }

            @Override
            public void onFail(int i, String str) {
                toast(str);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In the completion flow back does nothing, so the screen can only be left by saving or
        // skipping.
        if (mType == 1) return;
        super.onBackPressed();
    }


    /**
     * 修改用户签名
     */
    private void modifySignature() {
        // Skipped when the field is empty. onClick and uploadSuccess call this after editUserInfo
        // even when that method stopped at validation. Success is ignored and failure shows the
        // server message.
        if (TextUtils.isEmpty(etAutograph.getText().toString())) return;
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5f3347146f04c"))
                .addParam("autograph", etAutograph.getText().toString())
                .build().postAsync(new ICallback<String>() {

                                       @Override
                                       public void onSuccess(String str, String msg) {
                                       }

                                       @Override
                                       public void onFail(int code, String msg) {
                                           toast(msg);
                                       }
                                   }

                );

    }

    /**
     * 图片上传成功回调
     */
    @Override
    public void uploadSuccess(List<UploadImgBean> list, int type) {

        // Keeps only the id of the first returned image and then runs the same save pair as a
        // direct save. The type argument is not used.
        imageList.clear();
        imageList.add(list.get(0).getId());
        editUserInfo();
        modifySignature();
    }
}

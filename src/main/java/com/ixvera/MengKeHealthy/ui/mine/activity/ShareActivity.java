/*
 * Runs the invite and share screen. On setup it pads the top spacer to the status bar height,
 * creates the share popup, requests the user's QR code and shows the invite code stored in the
 * account. The QR reply stores the image url and any invite code already bound. A bound code fills
 * the input and disables both the input and submit. Each click first closes the soft keyboard,
 * then goes back, opens the popup, copies the shown code, saves the QR image, or submits a typed
 * invite code. A successful submit locks the same two controls.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.ui.mine.bean.ShareBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.DonwloadSaveImg;
import com.previewlibrary.utile.ImageUtils;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.riv_view)
    RoundedImageView rivView;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.iv_share_code)
    ImageView ivShareCode;
    @BindView(R.id.tv_save_img)
    TextView tvSaveImg;
    @BindView(R.id.tv_show_content)
    TextView tvShowContent;
    @BindView(R.id.et_code)
    TextView etCode;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_code_copy)
    TextView tv_code_copy;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Filled only by shareContent, from which the content text is shown.
     */
    private ShareBean mShareBean;
    /**
     * Stays null until generateCode succeeds; saving the image does nothing while it is empty.
     */
    private String qrcodeUrl;
    private String bindInviteCode;
    private SharePop mSharePop;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_share;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }


    /**
     * 有intent传值时
     *
     * @param intent intent
     */
    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Sizes the spacer to the status bar so content starts below it, since getStatusBarColor
        // makes the bar transparent.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        initPop();
    }

    private void initPop() {
        mSharePop = new SharePop(mActivity, 1, "100");
        // generateCode is asynchronous, so tv_code below is filled from the stored account before
        // the QR reply arrives.
        generateCode();
        String invite_code = AccountManger.getInstance(mActivity).getUserInfo().getInvite_code();
        // An empty stored invite code leaves the label with its layout text.
        if (!StringUtils.isEmpty(invite_code)) {
            tv_code.setText(invite_code);
        }
    }

    @OnClick({R.id.iv_share_code, R.id.tv_save_img, R.id.tv_submit, R.id.tv_code_copy, R.id.iv_back})
    public void onClick(View view) {
        closeSoftKeyboard();

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share_code:
                mSharePop.setPopupGravity(Gravity.BOTTOM);
                mSharePop.showPopupWindow();
                break;
            case R.id.tv_code_copy:
                ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                //第二个参数是textview得到文字
                ClipData clip = ClipData.newPlainText(null, tv_code.getText().toString());
                clipboard.setPrimaryClip(clip);
                toast("复制成功");
                break;
            case R.id.tv_save_img:
                // Nothing happens when the url has not arrived yet.
                if (!TextUtils.isEmpty(qrcodeUrl)) {
                    DonwloadSaveImg.donwloadImg(mActivity, qrcodeUrl);
                    ToastUtil.show(mActivity, "图片保存成功");
                }
                break;
            case R.id.tv_submit:
                String inviteCode = etCode.getText().toString();
                // An empty input shows the field's hint as the toast instead of sending a request.
                if (StringUtils.isEmpty(inviteCode)) {
                    toast(etCode.getHint().toString());
                } else {
                    bindCode(inviteCode);
                }
                break;
            default:
                break;
        }
    }

    private void bindCode(String inviteCode) {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/6103ba935aaa5"))
                .addParam("invite_code", inviteCode)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String mData, String msg) {
                        try {
                            // Disabling input and submit after success blocks a second bind, the
                            // same state generateCode sets when a bound code already exists.
                            etCode.setEnabled(false);
                            tvSubmit.setEnabled(false);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Requests share text with type user and id 100 and shows its content; failures leave the text
     * unchanged.
     */
    private void shareContent() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/60d5a9a17db58"))
                .addParam("type", "user")
                .addParam("id", 100)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String mData, String msg) {
                        mShareBean = JSONUtils.jsonString2Bean(mData, ShareBean.class);
                        tvShowContent.setText(mShareBean.getContent());
                    }

                    @Override
                    public void onFail(int errCode, String msg) {

                    }
                });
    }

    private void generateCode() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/5fe465c1a1967"))
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String mData, String msg) {

                        try {
                            // Both keys are read from the reply; the QR image is loaded whether or
                            // not a bound code is present, and any exception here ends silently.
                            qrcodeUrl = JSONUtils.getNoteJson(mData, "qrcode_url");
                            bindInviteCode = JSONUtils.getNoteJson(mData, "bind_invite_code");

                            ImageUtils.getPic(qrcodeUrl, ivCode, mActivity);
                            // A non-empty bound code means the user already bound one, so the
                            // field shows it and both controls are locked.
                            if (!StringUtils.isEmpty(bindInviteCode)){
                                etCode.setText(bindInviteCode);
                                etCode.setEnabled(false);
                                tvSubmit.setEnabled(false);
                            }
                        }catch (Exception e){

                        }

                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        toast(msg);
                    }
                });
    }
}

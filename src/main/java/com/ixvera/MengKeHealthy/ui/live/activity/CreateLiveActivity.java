/*
 * Collects a live-stream title, introduction, cover photo and, for an immediate stream, a start
 * time, then posts them to the server. Tapping the time field opens a bottom dialog picker limited
 * to the window from the current minute to six days ahead. The picked value is kept in yearStr and
 * shown in tvLiveTime. Either submit button sets isSubmit and runs the same checks, then uploads
 * the cover through UploadImgPresenter. Only the uploadSuccess callback calls submitLive, so the
 * request goes out only after an upload succeeds. A countdown submission opens
 * LiveStartWaitActivity with the returned plan id, and both modes close this screen on success.
 */
package com.ixvera.MengKeHealthy.ui.live.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.video.bean.UploadImgBean;
import com.ixvera.MengKeHealthy.ui.video.presenter.UploadImgPresenter;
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

public class CreateLiveActivity extends BaseTitleActivity implements UploadImgPresenter.IUploadImg {

    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.riv_add)
    RoundedImageView rivAdd;
    /**
     * Built once in initTime and reused for every tap on the time field.
     */
    private TimePickerView mTimePickerView;
    /**
     * The picked start time in yyyy-MM-dd HH:mm form; it stays null until the picker returns a
     * value, and while null an immediate stream cannot be submitted.
     */
    private String yearStr;
    private String mTitle;
    private String mIntroduce;
    /**
     * Uploaded image ids, each followed by a comma; reset in submit, filled in uploadSuccess and
     * sent without its last comma in submitLive.
     */
    private String showUrl = "";
    private boolean isSubmit;//true 发起直播，false 倒计时提醒
    private UploadImgPresenter mUploadImgPresenter;
    /**
     * The picked cover media; onActivityResult replaces it wholesale, and only its first entry is
     * uploaded.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        // Hides the navigation bar as a side effect before handing back the layout id.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        return R.layout.activity_create_live;
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter reports back through this activity's uploadSuccess.
        mUploadImgPresenter = new UploadImgPresenter(mActivity, this);
        initTime();
    }

    /**
     * 时间
     */
    @SuppressLint("SimpleDateFormat")
    private void initTime() {
        //系统当前时间
        Calendar startDate = Calendar.getInstance();
        int year0 = startDate.get(Calendar.YEAR);
        int month0 = startDate.get(Calendar.MONTH);
        int day0 = startDate.get(Calendar.DAY_OF_MONTH);
        int hour0 = startDate.get(Calendar.HOUR_OF_DAY);
        int min0 = startDate.get(Calendar.MINUTE);
        // Sets the fields back to their own current values, so the range and the default selection
        // both start at the current date, hour and minute.
        startDate.set(year0, month0, day0, hour0, min0);

        //往后六天
        Calendar endDate = Calendar.getInstance();
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        // Calendar is lenient by default, so a day past the month end rolls over: day 28 of a
        // 30-day month plus 6 gives 34, which becomes day 4 of the next month.
        int day = endDate.get(Calendar.DAY_OF_MONTH) + 6;
        // Keeps the current hour and minute, so the window ends exactly six days from now.
        endDate.set(year, month, day, hour0, min0);

        //时间选择器
        mTimePickerView = new TimePickerBuilder(mActivity, (date, v) -> {
            // Runs when the picker returns data; the pattern stops at minutes, so seconds are
            // never part of yearStr.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            yearStr = format.format(date);

            tvLiveTime.setText(format.format(date));
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(startDate, endDate)
                .setDate(startDate)
                .setTextColorOut(getResources().getColor(R.color.color_999999))
                .setLabel("年", "月", "日", "时", "分", "")
                .setOutSideCancelable(true)
                .isDialog(true)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    // The custom layout supplies its own buttons. Finish calls returnData, which
                    // passes the selection to the lambda above, and then dismisses. Cancel only
                    // dismisses, so yearStr and tvLiveTime keep their earlier value.
                    v.findViewById(R.id.tv_finish).setOnClickListener(view1 -> {
                        mTimePickerView.returnData();
                        mTimePickerView.dismiss();
                    });
                    v.findViewById(R.id.tv_cancel).setOnClickListener(view12 -> {
                        mTimePickerView.dismiss();
                    });
                })
                .setDividerColor(getResources().getColor(R.color.color_FFFFFF))
                .build();


        // The picker is built as a dialog, so its container is stretched to the full display width
        // and anchored to the bottom.
        Dialog mDialog = mTimePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.width = getWindowManager().getDefaultDisplay().getWidth();
            params.rightMargin = 0;
            mTimePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                //修改底部或者中部弹出
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * One handler serves all four views; the two submit buttons differ only in the isSubmit value
     * they set before calling submit.
     */
    @OnClick({R.id.tv_live_time, R.id.tv_submit, R.id.riv_add, R.id.tv_broadcast})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_live_time://弹出时间
                closeSoftKeyboard();
                mTimePickerView.show();

                break;
            case R.id.riv_add://单独图片添加
                closeSoftKeyboard();
                // Request code 102 is matched in onActivityResult; the current selection list is
                // passed to the picker along with it.
                PhotoUtils.selectSinglePhoto(mActivity, mSelectList, false, 102);
                break;
            case R.id.tv_submit://发起直播
                isSubmit = true;
                submit();
                break;
            case R.id.tv_broadcast://倒计时提醒
                isSubmit = false;
                submit();
                break;

        }
    }


    /**
     * 发起直播 or 倒计时提醒
     */
    private void submit() {
        closeSoftKeyboard();
        // The start time is required only for an immediate stream; a countdown reminder can go
        // without one. The checks run in a fixed order, so each tap reports only the first missing
        // item.
        if (isSubmit && TextUtils.isEmpty(yearStr)) {
            toast("请选择直播时间");
            return;
        }
        mTitle = etTitle.getText().toString();
        if (TextUtils.isEmpty(mTitle)) {
            toast("请输入直播标题");
            return;
        }
        mIntroduce = etIntroduce.getText().toString();
        if (TextUtils.isEmpty(mIntroduce)) {
            toast("请输入直播介绍");
            return;
        }
        if (mSelectList.size() == 0) {
            toast("请上传封面图");
            return;
        }
        List<String> imgList = new ArrayList<>();
        // Only the first selected item is uploaded, as the cover.
        imgList.add(PhotoUtils.selectPhotoShow(mSelectList.get(0)));
        // Cleared before each upload so that ids from an earlier attempt are not appended to again
        // in uploadSuccess.
        showUrl = "";
        // Asynchronous; on success the flow continues in uploadSuccess, which calls submitLive.
        mUploadImgPresenter.imgListUpload(imgList, 1, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous selection and preview untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                // Both request codes are handled the same way; this activity starts the picker
                // with 102.
                case 102:
                    // Replaces the whole selection, and the preview shows its first item.
                    mSelectList = PictureSelector.obtainSelectorList(data);
                    if (mSelectList != null && mSelectList.size() > 0) {
                        LocalMedia localMedia = mSelectList.get(0);
                        String selectPhotoShow = PhotoUtils.selectPhotoShow(localMedia);
                        ImageUtils.getPic(selectPhotoShow, rivAdd, this, R.drawable.ic_circle_header);
                    }
                    break;
            }
        }
    }

    @Override
    protected String getActionBarTitle() {
        return "创建直播";
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    /**
     * Builds showUrl from the returned ids; ids 7 and 9 give "7,9,". The image argument is not
     * read here.
     */
    @Override
    public void uploadSuccess(List<UploadImgBean> mUploadImgBean, int image) {
        for (int i = 0; i < mUploadImgBean.size(); i++) {
            showUrl = showUrl + mUploadImgBean.get(i).getId() + ",";
        }
        submitLive();
    }


    private void submitLive() {
        // Both submit modes post to the same endpoint and differ only in whether start_time is
        // sent.
        ProRequest.RequestBuilder requestBuilder = ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/622eef2113c41"));
        if (isSubmit)
            requestBuilder.addParam("start_time", yearStr);
        // thumb drops the last comma when there is one, so "7,9," is sent as "7,9"; an empty
        // showUrl is sent as it is.
        requestBuilder.addParam("title", mTitle)
                .addParam("thumb", showUrl.contains(",") ?
                        showUrl.substring(0, showUrl.length() - 1) : showUrl)
                .addParam("intro", mIntroduce)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // An immediate stream only shows the server message. A countdown reads
                        // plan_id from the response data and opens the waiting screen with it.
                        if (isSubmit) {
                            toast(msg);
                        } else {
                            String planId = JSONUtils.getNoteJson(data, "plan_id");
                            Bundle bundle = new Bundle();
                            bundle.putString("plan_id", planId);
                            openActivity(LiveStartWaitActivity.class, bundle);
                        }
                        // Runs in both modes, so this screen closes after any successful
                        // submission.
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Server messages that contain SQLSTATE are replaced with a prompt about
                        // the title text, and other messages are shown unchanged; the screen stays
                        // open so the user can try again.
                        if (msg.contains("SQLSTATE"))
                            toast("请输入规范的标题内容");
                        else
                            toast(msg);
                    }
                });
    }
}

/*
 * Collects lab-report photos and text, uploads the chosen images, then posts their ids together
 * with the text. The submit button checks that images are selected and hands them to
 * UploadImgPresenter. Its uploadSuccess callback stores the returned ids in showUrl and only then
 * calls submitInfoTest, so the text is checked after the upload has already run. showUrl is the
 * only state shared between the upload callback and the final request.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.video.bean.UploadImgBean;
import com.ixvera.MengKeHealthy.ui.video.presenter.UploadImgPresenter;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.widget.selectgvimage.CustomSelectImageView;

import java.util.List;

public class LaboratoryTestActivity extends BaseTitleActivity implements UploadImgPresenter.IUploadImg {

    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.iv_select)
    CustomSelectImageView ivSelect;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private UploadImgPresenter mUploadImgPresenter;
    private String showUrl = "";//已上传图片id，逗号分隔

    @Override
    protected void initViewsAndEvents() {
        initAdapter();
        initPresenter();
    }

    private void initPresenter() {
        // Camera capture is turned off. Request code 101 is given to the picker, and
        // onActivityResult passes results back to it.
        ivSelect.setCamera(false);
        ivSelect.setRequestCode(101);
        mUploadImgPresenter = new UploadImgPresenter(mActivity, this);
    }

    private void initAdapter() {
        actionBar.setRightText("");
        actionBar.getRightTxt().setTextColor(getResources().getColor(R.color.colorTheme));
        actionBar.getRightTxt().setOnClickListener(v -> openActivity(HealthyHistoryActivity.class));
        tvSubmit.setOnClickListener(v -> {
            List<String> selectsImage = ivSelect.getSelectsImageList();
            if (selectsImage == null || selectsImage.size() == 0) {
                toast("请选择您的化验单图片");
                return;
            }
            // The arguments 1 and 4 go to the presenter unchanged, and the result arrives in
            // uploadSuccess.
            mUploadImgPresenter.imgListUpload(selectsImage, 1, 4);
        });
    }

    private void submitInfoTest() {
        String content = etEvaluate.getText().toString().trim();
        // Empty or whitespace-only text ends the flow after the upload has run, and another tap
        // repeats the upload.
        if (TextUtils.isEmpty(content)){
            toast("请输入化验单");
            return;
        }
        ProRequest.RequestBuilder builder = ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v2/622ac54c02875"));
        String thumb = showUrl;
        // Strips the trailing comma, so "12,34," becomes "12,34". Without a comma, showUrl is
        // empty and is sent as it is.
        if (showUrl.contains(",")) thumb = showUrl.substring(0, showUrl.length() - 1);
        builder.addParam("thumb", thumb);
        builder.addParam("content", content);
        builder.build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String extra) {
                        toast("已提交");
                        // Success and failure both close the screen; a failure first shows the
                        // server message.
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                        finish();
                    }
                });
    }

    @Override
    public void uploadSuccess(List<UploadImgBean> datas, int type) {
        showUrl = "";
        for (int i = 0; i < datas.size(); i++) {
            // showUrl is rebuilt from this upload only, so ids from earlier uploads are dropped.
            showUrl += datas.get(i).getId() + ",";
        }
        // Submission is chained here so the ids are already in showUrl when the request reads
        // them.
        submitInfoTest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so the picker view can add the images it asked for.
        ivSelect.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_laboratory_test;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected String getActionBarTitle() {
        return "化验单";
    }

}

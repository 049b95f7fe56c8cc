/*
 * Lets the user pick one feedback type, write text, attach optional images and a contact, then
 * posts the feedback. The types are fetched from the server into a flow-laid-out list, and tapping
 * one marks it selected and stores its id in mType. Submitting checks the type and the content. If
 * images are selected, they are uploaded first and their ids come back through uploadSuccess, are
 * joined into showUrl and sent as thumb; otherwise the feedback is posted at once. On success the
 * screen shows the server message and closes.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.FeedbackItemTypeAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.FeedbackTypeInfo;
import com.ixvera.MengKeHealthy.ui.video.bean.UploadImgBean;
import com.ixvera.MengKeHealthy.ui.video.presenter.UploadImgPresenter;
import com.ixvera.MengKeHealthy.widget.FlowLayoutManager;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.widget.selectgvimage.CustomSelectImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述 // 功能描述：我要反馈
 */
public class FeedbackActivity extends BaseTitleActivity implements UploadImgPresenter.IUploadImg {
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.edt_content)
    EditText       edtContent;
    @BindView(R.id.iv_select)
    CustomSelectImageView ivSelect;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private List<FeedbackTypeInfo> mList = new ArrayList<>();
    /**
     * Id of the selected feedback type. It stays null until a type is tapped, and submit refuses
     * to go on while it is empty.
     */
    private String mType;
    private String mContent;
    private String mPhone;
    private FeedbackItemTypeAdapter mTypeAdapter;
    private UploadImgPresenter      mUploadImgPresenter;
    /**
     * Comma-terminated list of uploaded image ids, such as "12,34,". It is empty when no images
     * were uploaded.
     */
    private String showUrl = "";

    @Override
    protected String getActionBarTitle() {
        return "我要反馈";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        mUploadImgPresenter = new UploadImgPresenter(mActivity, this);
        initView();
        initTitle();
    }

    private void initTitle() {
        actionBar.getRightTxt().setVisibility(View.VISIBLE);
        actionBar.getRightTxt().setText("");
        actionBar.getRightTxt().setTextColor(getResources().getColor(R.color.colorTheme));
        // Tapping the right-hand title text opens the feedback history screen.
        actionBar.getRightTxt().setOnClickListener(view -> {
            // 反馈记录
            openActivity(HistoricalFeedbackActivity.class);
        });


    }

    private void initView() {
        // Stops the parent from intercepting touches, so scroll gestures inside the content box
        // move its text rather than the page. Returning false leaves normal editing to the
        // EditText.
        edtContent.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        ivSelect.setCamera(false);
        // The picker's result comes back through onActivityResult, which forwards every result to
        // ivSelect.
        ivSelect.setRequestCode(101);

        mTypeAdapter = new FeedbackItemTypeAdapter();
        rvType.setLayoutManager(new FlowLayoutManager());
        rvType.setAdapter(mTypeAdapter);

        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears every flag first so that only one type is selected at a time, then redraws
            // the whole list.
            for (int i = 0; i < mTypeAdapter.getItemCount(); i++) {
                mTypeAdapter.getItem(i).setSelect(false);
            }

            mTypeAdapter.getData().get(position).setSelect(true);

            mTypeAdapter.notifyDataSetChanged();

            mType = mTypeAdapter.getData().get(position).getId();
        });

        getFeedbackType();
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        submit();
    }

    private void submit() {
        mContent = edtContent.getText().toString().trim();
        mPhone = edtPhone.getText().toString().trim();

        // The checks run in order, type first and then content. The phone may be left empty and is
        // then sent as an empty contact.
        if (StringUtils.isEmpty(mType)) {
            toast("请选择反馈类型");
            return;
        }

        if (StringUtils.isEmpty(mContent)) {
            toast("请输入反馈内容");
            return;
        }

        List<String> stringList = this.ivSelect.getSelectsImageList();
        // With images selected, the post waits for the upload, and uploadSuccess then calls
        // submitFeedback. Without images the feedback goes out at once with an empty thumb.
        if (stringList != null && stringList.size() != 0) {
            this.mUploadImgPresenter.imgListUpload(stringList, 1, 9);
        } else {
            submitFeedback();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ivSelect.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取反馈类型
     */
    private void getFeedbackType() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/5d63ba953ee01"))
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The type list sits under the "types" node of the response data and
                        // replaces the adapter's contents.
                        String noteJson = JSONUtils.getNoteJson(data, "types");
                        List<FeedbackTypeInfo> list = JSONUtils.jsonString2Beans(noteJson, FeedbackTypeInfo.class);

                        mTypeAdapter.setNewInstance(list);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        ProRequest.RequestBuilder builder = ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/5cc3f28296cf0"))
                .addParam("type", mType)
                .addParam("body", mContent);

        // Drops the trailing comma, so "12,34," becomes "12,34". A string without a comma,
        // including the empty one, is sent unchanged.
        String shows = "";
        if (showUrl.contains(",")) {
            shows = showUrl.substring(0, showUrl.length() - 1);
        } else {
            shows = showUrl;
        }

        builder.addParam("thumb", shows);
        builder.addParam("contact", mPhone);
        builder
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {

                        String shows = "";
                        if (showUrl.contains(",")) {
                            shows = showUrl.substring(0, showUrl.length() - 1);
                        } else {
                            shows = showUrl;
                        }

                        Log.e("pplpkojvdsv", "onSuccess: " + shows);

                        toast(msg);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    @Override
    public void uploadSuccess(List<UploadImgBean> list, int type) {
        // Reset before joining so that ids from an earlier upload are not carried into this one.
        // Each id is followed by a comma, so ids 12 and 34 give "12,34,".
        showUrl = "";
        for (int i = 0; i < list.size(); i++) {
            showUrl += list.get(i).getId() + ",";
        }

        submitFeedback();
    }
}

/*
 * Lets the user file a report: it loads report categories from the server into a single-choice
 * chip list, takes an explanation with a live length counter, and posts the report. getIntentData
 * supplies the reported user id and like type, and initViewsAndEvents adds the content id, builds
 * the views and then starts the category request. A tap on a category stores its id in mType,
 * which submit requires along with non-blank text before onReport sends the request. Success shows
 * a toast and closes the screen; failures only show the server message.
 */
package com.ixvera.MengKeHealthy.ui.video.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.ixvera.MengKeHealthy.ui.mine.bean.FeedbackTypeInfo;
import com.ixvera.MengKeHealthy.ui.video.adapter.ReportVideoAdapter;
import com.ixvera.MengKeHealthy.widget.FlowLayoutManager;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StringUtils;

import java.util.List;

public class ReportActivity extends BaseTitleActivity {


    /**
     * From the "likeType" extra; replaced by "4" at report time when null or empty.
     */
    public String likeType;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.tv_char_number)
    TextView tvCharNumber;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Holds the fetched categories and their selected flags.
     */
    private ReportVideoAdapter mCancellationAdapter;
    /**
     * Id of the tapped category as text; stays null until a tap, which blocks submit.
     */
    private String mType;
    private String mContent;
    private String mUserId;
    private String mContentId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_report;
    }

    @Override
    protected void getIntentData(Intent intent) {
        mUserId = intent.getStringExtra("mUserId");
        likeType = intent.getStringExtra("likeType");
    }

    @Override
    protected void initViewsAndEvents() {
        // Read from getIntent() here rather than in getIntentData.
        mContentId = getIntent().getStringExtra("content_id");
        // initView must run first so the adapter exists when the category response arrives.
        initView();
        getFeedbackType();
    }

    private void getFeedbackType() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/628b4960de159"))
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        List<FeedbackTypeInfo> lists = JSONUtils.jsonString2Beans(data, FeedbackTypeInfo.class);
                        // Replaces the adapter's whole data set with the parsed list.
                        mCancellationAdapter.setNewInstance(lists);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure the list stays empty, so no category can be picked and submit
                        // cannot pass.
                        toast(msg);
                    }
                });
    }

    private void initView() {
        etNote.setOnTouchListener((v, event) -> {
            // Stops the parent from intercepting the touch, so dragging inside the note box
            // scrolls the text instead of the outer container; returning false lets the EditText
            // still handle the event.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        etNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 300, e.g. 12 characters gives "12/300"; this
                // counter does not itself limit input.
                tvCharNumber.setText(s.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mCancellationAdapter = new ReportVideoAdapter();
        rvType.setLayoutManager(new FlowLayoutManager());
        rvType.setAdapter(mCancellationAdapter);
        mCancellationAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Single choice: clear every flag, set the tapped one, then redraw the whole list.
            for (int i = 0; i < mCancellationAdapter.getItemCount(); i++) {
                mCancellationAdapter.getItem(i).setSelect(false);
            }
            mCancellationAdapter.getData().get(position).setSelect(true);
            mCancellationAdapter.notifyDataSetChanged();
            // The id becomes a string, e.g. id 3 gives "3".
            mType = mCancellationAdapter.getData().get(position).getId() + "";
        });
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            submit();
        }
    }


    private void submit() {
        // Trimmed, so text made only of spaces counts as empty.
        mContent = etNote.getText().toString().trim();
        // The category is checked before the text, so with both missing only the category message
        // shows.
        if (StringUtils.isEmpty(mType)) {
            toast("请选择投诉类型");
            return;
        }
        if (StringUtils.isEmpty(mContent)) {
            toast("请输入投诉说明");
            return;
        }
        onReport();
    }

    private void onReport() {
        if (TextUtils.isEmpty(likeType)) {
            // Default applied when the screen was opened without a like type.
            likeType = "4";
        }
        Log.e("===========", likeType);
        // Sends like type, target user, explanation, category id, a fixed type of "1" and the
        // content id.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/628b49df78e55"))
                .addParam("like_type", likeType)
                .addParam("to_user_id", mUserId)
                .addParam("content", mContent)
                .addParam("report_type", mType)
                .addParam("type", "1")
                .addParam("content_id", mContentId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast("举报成功");
                        // Closes only on success; on failure the user stays here with the entered
                        // text.
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }


    @Override
    protected String getActionBarTitle() {
        return "举报";
    }
}

/*
 * Shows a bottom sheet listing the viewers of a stream, and lets the host refuse, agree to or
 * accept a listed user through a listener. Construction inflates the layout, binds its views,
 * sizes the window and wires the list's child clicks. setMaiList must store the pending-request
 * list before setStream starts the fetch, because the success handler reads that list. The fetched
 * viewers are flagged against the current on-mic list and the pending list, then handed to the
 * adapter. Every child click or close tap dismisses the window.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.ui.live.adapter.SelectUserAdapter;
import com.ixvera.MengKeHealthy.ui.live.bean.WatchPersonBean;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.LmAryBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;

import java.util.List;

public class SelectUserPopup extends PopupWindow {

    @BindView(R.id.rlv_reason)
    RecyclerView rlvReason;
    @BindView(R.id.ll_pop)
    LinearLayout llPop;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Receives row actions. It may stay null, in which case row clicks only dismiss the window.
     */
    private OnCancelReasonOnClick mReasonOnClick;
    private Activity mContext;
    private View view;

    /**
     * Needs an Activity rather than a plain Context because init reads its WindowManager to size
     * the window.
     */
    public SelectUserPopup(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }

    /**
     * Each method receives the adapter row that was tapped; the tapped child view's id decides
     * which one fires.
     */
    public interface OnCancelReasonOnClick {
        void onRefuseCallback(WatchPersonBean bean);

        void onAgreeCallback(WatchPersonBean bean);

        void onAgreeUserCallback(WatchPersonBean bean);
    }

    public void setReasonOnClick(OnCancelReasonOnClick reasonOnClick) {
        mReasonOnClick = reasonOnClick;
    }

    /**
     * Binding must come before initContent, which uses rlvReason and ivClose. The height is 70% of
     * the default display height, e.g. 2000 px gives 1400.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_select_user, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setAnimationStyle(R.style.AppTheme);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        Display display = mContext.getWindowManager().getDefaultDisplay();
        this.setHeight((int) (display.getHeight() * 0.7));
        this.setFocusable(true);
        // The transparent colour leaves the inflated layout's own background visible.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initContent();
    }

    private SelectUserAdapter mSelectUserAdapter;

    private void initContent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rlvReason.setLayoutManager(layoutManager);
        mSelectUserAdapter = new SelectUserAdapter();
        rlvReason.setAdapter(mSelectUserAdapter);

        // Position indexes the adapter's current data, so lookups read the list last passed to
        // setNewInstance.
        mSelectUserAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_refuse_state:
                    if (mReasonOnClick != null) {
                        mReasonOnClick.onRefuseCallback(mSelectUserAdapter.getData().get(position));
                    }
                    break;
                case R.id.tv_mai_state:
                    if (mReasonOnClick != null) {
                        // Users already flagged as on mic do not trigger onAgreeCallback, but the
                        // window still closes.
                        if (!mSelectUserAdapter.getData().get(position).isMai()) {
                            mReasonOnClick.onAgreeCallback(mSelectUserAdapter.getData().get(position));
                        }
                    }
                    break;
                case R.id.tv_accect:
                    if (mReasonOnClick != null) {
                        mReasonOnClick.onAgreeUserCallback(mSelectUserAdapter.getData().get(position));
                    }
                    break;
            }

            // Runs after every child click, including ids not matched above.
            dismiss();
        });

        ivClose.setOnClickListener(view -> {
            dismiss();
        });

    }

    /**
     * Despite its name, the second argument is the current on-mic list; it is only forwarded to
     * getLivePerson.
     */
    public void setStream(String mStream, List<LmAryBean> type) {
        getLivePerson(mStream, type);
    }

    /**
     * Pending-request entries stored by setMaiList. This must be non-null before the fetch
     * succeeds, because onSuccess iterates it.
     */
    public List<LmAryBean> lmAryBeans;


    private void getLivePerson(String stream, List<LmAryBean> mCurrentMaiList) {
        // Posts asynchronously with page 1 and num 20. The adapter is refreshed only on success,
        // and a failure leaves the previous rows in place.
        ProRequest.get(mContext)
                .setUrl(AppConfig.getUrl("v2/5fcb4f14a22d7"))
                .addParam("stream", stream)
                .addParam("page", 1)
                .addParam("num", 20)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        List<WatchPersonBean> personList = JSONUtils.parserArray(result, "lists", WatchPersonBean.class);
                        // Compares each on-mic uid with each viewer id as text, e.g. uid "42"
                        // matches id 42. The work grows with the product of the two list sizes.
                        for (int i = 0; i < mCurrentMaiList.size(); i++) {
                            for (int j = 0; j < personList.size(); j++) {
                                if (mCurrentMaiList.get(i).getUid().equals("" + personList.get(j).getId())) {
                                    //是麦上用户
                                    personList.get(j).setMai(true);
                                }
                            }
                        }
                        // If a viewer matches several pending entries, the type of the last match
                        // is kept.
                        for (int i = 0; i < personList.size(); i++) {
                            for (int j = 0; j < lmAryBeans.size(); j++) {
                                if (lmAryBeans.get(j).getUid().equals("" + personList.get(i).getId())) {
                                    //申请连麦的用户
                                    personList.get(i).setApplyMai(true);
                                    personList.get(i).setType(lmAryBeans.get(j).getType());
                                }
                            }
                        }
                        // Replaces the adapter rows wholesale with the flagged list.
                        mSelectUserAdapter.setNewInstance(personList);

                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    /**
     * Stores the reference itself, so changes the caller later makes to that list affect the next
     * fetch's matching.
     */
    public void setMaiList(List<LmAryBean> lmAry) {
        lmAryBeans = lmAry;
    }
}

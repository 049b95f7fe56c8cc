/*
 * Lists a stream's viewers with the admins flagged, lets the host search them by nickname, and
 * reports a remove-admin tap through a listener. setContent stores the admin list and starts the
 * viewer fetch. The success handler keeps the full fetched list in personList, which is used both
 * to mark admins and as the source for later searches. A search with empty text restores
 * personList, while other text shows only viewers whose nickname contains it.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.ui.live.adapter.SettingManageAdapter;
import com.ixvera.MengKeHealthy.ui.live.bean.ManageUserBean;
import com.ixvera.MengKeHealthy.ui.live.bean.WatchPersonBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 管理员详情
 */
public class SettingManagePopup extends BasePopupWindow {

    @BindView(R.id.rlv_reason)
    RecyclerView rlvReason;
    @BindView(R.id.ll_pop)
    LinearLayout llPop;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_content)
    EditText etContent;

    private OnCancelReasonOnClick mReasonOnClick;
    private Activity mContext;
    /**
     * Admins passed to setContent. The fetch callback reads them to flag viewers.
     */
    private List<ManageUserBean> mList;
    /**
     * The full fetched viewer list, kept apart from the adapter's possibly filtered data. It is
     * null until the first successful fetch.
     */
    private List<WatchPersonBean> personList;
    private String mStream;

    /**
     * The fields are bound against getContentView(), the layout from onCreateContentView, before
     * init uses them.
     */
    public SettingManagePopup(Activity context, String stream) {
        super(context);
        this.mContext = context;
        this.mStream = stream;
        ButterKnife.bind(this, getContentView());
        init();
    }

    public interface OnCancelReasonOnClick {

        /**
         * Receives the id and display name of the admin to remove.
         */
        void onCancelCallback(int userId, String msg);
    }

    public void setReasonOnClick(OnCancelReasonOnClick reasonOnClick) {
        mReasonOnClick = reasonOnClick;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_select_user);
    }

    private void init() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 70% of the default display height, e.g. 2000 px gives 1400.
        this.setHeight((int) (mContext.getWindowManager().getDefaultDisplay().getHeight() * 0.7));
        initContent();
        // Only the search IME action filters the list. Returning false leaves the keyboard's
        // default handling in place.
        etContent.setOnEditorActionListener((view1, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    mSelectUserAdapter.setNewInstance(personList);
                    mSelectUserAdapter.notifyDataSetChanged();
                    return false;
                }
                // filter the full list, not the result of an earlier search
                List<WatchPersonBean> source = personList != null ? personList : mSelectUserAdapter.getData();
                List<WatchPersonBean> arrayList = new ArrayList<>();
                for (int i = 0; i < source.size(); i++) {
                    WatchPersonBean bean = source.get(i);
                    // A case-sensitive substring match, e.g. the query "an" keeps "Joanna" but not
                    // "ANNA". Viewers with no nickname never match.
                    if (!TextUtils.isEmpty(bean.getNickname()) && bean.getNickname().contains(content)) {
                        arrayList.add(bean);
                    }
                }
                mSelectUserAdapter.setNewInstance(arrayList);
                mSelectUserAdapter.notifyDataSetChanged();
            }
            return false;
        });
    }

    private SettingManageAdapter mSelectUserAdapter;

    private void initContent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rlvReason.setLayoutManager(layoutManager);
        mSelectUserAdapter = new SettingManageAdapter();
        rlvReason.setAdapter(mSelectUserAdapter);
        mSelectUserAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Other child ids are ignored and do not dismiss the popup.
            switch (view.getId()) {
                case R.id.tv_mai_state:
                    //移除管理员
                    WatchPersonBean watchPersonBean = mSelectUserAdapter.getData().get(position);
                    // Prefers user_id and user_nickname, and falls back to id and nickname when
                    // those are null. setReasonOnClick must be called before a tap, because the
                    // listener is used without a null check.
                    mReasonOnClick.onCancelCallback(watchPersonBean.getUser_id() != null ? watchPersonBean.getUser_id() : watchPersonBean.getId(),
                            watchPersonBean.getUser_nickname() != null ? watchPersonBean.getUser_nickname() : watchPersonBean.getNickname());
                    dismiss();
                    break;
            }
        });

        ivClose.setOnClickListener(view -> {
            dismiss();
        });

    }

    private void getLivePerson() {
        ProRequest.get(mContext)
                .setUrl(AppConfig.getUrl("v2/5fcb4f14a22d7"))
                .addParam("stream", mStream)
                .addParam("page", 1)
                .addParam("num", 20)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        personList = JSONUtils.parserArray(result, "lists", WatchPersonBean.class);
                        for (int i = 0; i < mList.size(); i++) {
                            for (int j = 0; j < personList.size(); j++) {
                                // Both ids pass through String.valueOf, so a numeric id and a
                                // string id compare by their text.
                                if (String.valueOf(mList.get(i).getUser_id()).equals(String.valueOf(personList.get(j).getId()))) {
                                    //该管理员是观看用户
                                    personList.get(j).setAdmin(true);
                                }
                            }
                        }
                        // The adapter holds the same list object as personList, so the admin flags
                        // show in the rows and an empty search restores this list.
                        mSelectUserAdapter.setNewInstance(personList);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // On failure the server message is shown and the rows stay as they were.
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Data is loaded only through this method. mList is set before the fetch, so the callback
     * always finds it assigned.
     */
    public void setContent(List<ManageUserBean> list) {
        mList = list;
        getLivePerson();
    }

}

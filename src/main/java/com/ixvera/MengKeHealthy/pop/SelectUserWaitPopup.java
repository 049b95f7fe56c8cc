/*
 * Shows a list of pending mic requests and reports refuse or agree taps on a row through a
 * listener. Construction inflates, binds and sizes the window and wires the click handlers.
 * setMaiList then removes duplicate uids from the requests and replaces the adapter rows. Any
 * child click or the close icon dismisses the window.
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
import com.ixvera.MengKeHealthy.ui.live.adapter.SelectUserWaitAdapter;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.LmAryBean;

import java.util.ArrayList;
import java.util.List;

public class SelectUserWaitPopup extends PopupWindow {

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
    private View view;

    public SelectUserWaitPopup(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }

    public interface OnCancelReasonOnClick {
        void onRefuseCallback(LmAryBean bean);

        void onAgreeCallback(LmAryBean bean);
    }

    public void setReasonOnClick(OnCancelReasonOnClick reasonOnClick) {
        mReasonOnClick = reasonOnClick;
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses pop_select_user, so the bound ids are the same as in SelectUserPopup.
        view = inflater.inflate(R.layout.pop_select_user, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setAnimationStyle(R.style.AppTheme);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        Display display = mContext.getWindowManager().getDefaultDisplay();
        // 70% of the default display height, e.g. 2000 px gives 1400.
        this.setHeight((int) (display.getHeight() * 0.7));
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initContent();
    }

    private SelectUserWaitAdapter mSelectUserAdapter;

    private void initContent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rlvReason.setLayoutManager(layoutManager);
        mSelectUserAdapter = new SelectUserWaitAdapter();
        rlvReason.setAdapter(mSelectUserAdapter);

        mSelectUserAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_refuse_state:
                    if (mReasonOnClick != null) {
                        mReasonOnClick.onRefuseCallback(mSelectUserAdapter.getData().get(position));
                    }
                    break;
                case R.id.tv_mai_state:
                    if (mReasonOnClick != null) {
                        // Unlike SelectUserPopup, no on-mic check is made here, so agree fires for
                        // any row.
                        mReasonOnClick.onAgreeCallback(mSelectUserAdapter.getData().get(position));
                    }
                    break;
            }

            dismiss();
        });

        ivClose.setOnClickListener(view -> {
            dismiss();
        });

    }

    public void setStream(List<LmAryBean> type) {
    }


    /**
     * Keeps the first entry for each uid and removes later repeats, working on the caller's list
     * itself. j counts down so a removal never shifts the indices still to be checked, and size()
     * is re-read on every pass. Example with uids a,b,a,c,b: pass i=0 drops index 2, leaving
     * a,b,c,b; pass i=1 drops index 3, leaving a,b,c.
     */
    public void setMaiList(List<LmAryBean> lmAry) {
        List<LmAryBean> lmAryBeans = new ArrayList<>();
        for (int i = 0; i < lmAry.size() - 1; i++) {
            for (int j = lmAry.size() - 1; j > i; j--) {
                if (lmAry.get(j).getUid().equals(lmAry.get(i).getUid())) {
                    lmAry.remove(j);
                }
            }
        }
        // The adapter gets a new list object, but its elements are the same objects as in the
        // caller's list.
        lmAryBeans.addAll(lmAry);
        mSelectUserAdapter.setNewInstance(lmAryBeans);
    }
}

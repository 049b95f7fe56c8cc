/*
 * Shows a grid of categories as a full-width drop-down of caller-given height and reports the
 * chosen category id as a string. The constructor sizes the window and builds its content once,
 * and showPopup toggles it open or closed. dismiss is overridden so that a close first calls
 * AnimationUtil.createAnimation and performs the real dismiss only from its animEnd callback.
 * dismissPopup closes the window immediately.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.course.adapter.MusicClassifyAdapter;
import com.ixvera.MengKeHealthy.ui.course.bean.ArticleTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class MusicClassifyPop extends PopupWindow {
    public final Activity activity;
    /**
     * The same list object is handed to the adapter in initView.
     */
    public final List<ArticleTypeBean> list;
    public RecyclerView recycler_my_classify;
    public LinearLayout rl_back1;
    public MusicClassifyAdapter mAdapter;
    private OnClickListener mOnClickListener;

    /**
     * vHeight is passed straight to setHeight as a pixel height.
     */
    public MusicClassifyPop(Activity activity, List<ArticleTypeBean> list, int vHeight) {
        this.activity = activity;
        this.list = list;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        setHeight(vHeight);
        initView();

    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_music_classify, null);
        recycler_my_classify = view.findViewById(R.id.recycler_my_classify);
        rl_back1 = view.findViewById(R.id.rl_back);
        // Tapping the bottom view closes the popup through the animated dismiss.
        view.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mAdapter = new MusicClassifyAdapter();

        mAdapter.setNewInstance(list);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The id is sent as its decimal string, so id 7 becomes "7". Without a listener
                // the tap neither reports nor closes the popup.
                ArticleTypeBean article_type_name = mAdapter.getItem(position);
                if (mOnClickListener != null) {
                    mOnClickListener.sub(article_type_name.getId() + "");
                    dismiss();
                }
            }
        });
        setContentView(view);
        // Three categories per row.
        recycler_my_classify.setLayoutManager(new GridLayoutManager(activity, 3));
        recycler_my_classify.setAdapter(mAdapter);
        // A background drawable together with outside-touchable lets taps outside the window close
        // it.
        setBackgroundDrawable(new ColorDrawable(0x0000000));
        setOutsideTouchable(true);//设置点击外部关闭
        setFocusable(true);//设置弹框获取焦点，这样才能监听到返回键并捕获


    }

    /**
     * Calling this while the popup is showing closes it at once and skips the close animation.
     */
    public void showPopup(View v) {
        if (!isShowing()) {
            showAsDropDown(v, 0, 0);
            // On open, the helper gets the content view and rl_back1 with no end callback.
            AnimationUtil.createAnimation(true, getContentView(), rl_back1, null);
        } else {
            dismissPopup();
        }

    }

    /**
     * Goes straight to PopupWindow.dismiss, bypassing the animated override.
     */
    public void dismissPopup() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        AnimationUtil.createAnimation(false, getContentView(), rl_back1, new AnimationUtil.AnimInterface() {
            @Override
            public void animEnd() {
                dismissPopup();
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Forwarded to the adapter, which exists once the constructor returns.
     */
    public void setID(String sectionId) {
        mAdapter.setId(sectionId);
    }

    public interface OnClickListener {
        void sub(String s);
    }
}

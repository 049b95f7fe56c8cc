/*
 * Shows a track list popup anchored to the bottom of the activity window, dims the window behind
 * it, and reports taps on a track or its download button to an OnClickListener. The constructor
 * builds everything in initView from the given list and the StoryPlayListBean. That bean's
 * last-played title and id drive the resume row. show dims the window to 0.7 and dismiss restores
 * it to 1. The list is shared with the caller, and the sort button reverses it in place.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.model.MusicInfoBean;
import com.ixvera.MengKeHealthy.ui.home.adapter.MusicPlayAdapter;
import com.ixvera.MengKeHealthy.ui.home.bean.StoryPlayListBean;
import com.example.framwork.utils.ToastUtil;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class MusicPlayBottomPop extends PopupWindow {

    public final Activity activity;
    public final StoryPlayListBean storyPlayListBean;
    public MusicPlayAdapter musicPlayAdapter;
    public RecyclerView recycler_my_classify;
    private OnClickListener mOnClickListener;
    /**
     * Stored and passed to the adapter by setId; the value from the constructor is not passed to
     * the adapter.
     */
    public String id;
    /**
     * Not copied, so reversing it also reorders the caller's list.
     */
    public List<MusicInfoBean> list;

    /**
     * height is not used; the popup wraps its content.
     */
    public MusicPlayBottomPop(Activity activity, String id, int height, List<MusicInfoBean> list, StoryPlayListBean storyPlayListBean) {
        this.activity = activity;
        this.id = id;
        this.list = list;
        this.storyPlayListBean = storyPlayListBean;

        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_music_list, null);
        setContentView(view);//设置View
        setContentView(view);//设置View
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置弹窗的宽和高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);//设置弹窗之外的地方不能触摸
        setBackgroundDrawable(new ColorDrawable(0x0000000));

        // These settings let the popup resize instead of being covered when a soft keyboard opens.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(0x0000000));
        // This later call overrides the false set above, so tapping outside closes the popup.
        setOutsideTouchable(true);//设置点击外部关闭
        setFocusable(true);//设置弹框获取焦点，这样才能监听到返回键并捕获

        recycler_my_classify = view.findViewById(R.id.recycler_my_classify);
        musicPlayAdapter = new MusicPlayAdapter();
        // Registering tv_down sends its taps to the child-click listener instead of the item
        // listener.
        musicPlayAdapter.addChildClickViewIds(R.id.tv_down);
        musicPlayAdapter.setOnItemClickListener((adapter, view1, position) -> {
            MusicInfoBean articleListBean = musicPlayAdapter.getItem(position);
            if (mOnClickListener != null) {
                // position is the adapter position, which follows the list's current order,
                // including after a reversal.
                mOnClickListener.sub(articleListBean, position);
            }
        });
        musicPlayAdapter.setOnItemChildClickListener((adapter, view12, position) -> {
            MusicInfoBean articleListBean = musicPlayAdapter.getItem(position);
            if (mOnClickListener != null) {
                // Downloads are looked up in "sic" under the app's external files dir and named
                // "<aid>-<duration>.mp3", as the player saves them; aid 42 of 300 s maps to
                // sic/42-300.mp3. An existing file only shows a toast, so subDown is called just
                // for missing files.
                File file = new File(activity.getExternalFilesDir(null), "sic");
                // Creates the folder on first use so the lookup below runs against an existing
                // directory.
                if (!file.exists()) {
                    file.mkdir();
                }

                File music = new File(file, articleListBean.getAid() + "-" + articleListBean.getDuration() + ".mp3");
                if (music.exists()) {
                    ToastUtil.show(activity, "文件已下载");
                } else {
                    mOnClickListener.subDown(articleListBean, position);
                }
            }
        });

        TextView tvSize = view.findViewById(R.id.tv_size);
        // Shows the number of entries, so 12 tracks display "· 共12集".
        tvSize.setText("· 共" + list.size() + "集");

        recycler_my_classify.setLayoutManager(new LinearLayoutManager(activity));
        recycler_my_classify.setAdapter(musicPlayAdapter);

        view.findViewById(R.id.iv_close).setOnClickListener(view13 -> dismiss());
        homeAudioList();

        TextView tv_next = view.findViewById(R.id.tv_next);

        // The resume row is shown only when a last-played title exists, and in that case the
        // adapter is also given the last-played id.
        if (!TextUtils.isEmpty(storyPlayListBean.getLast_list_title())) {
            tv_next.setText("续播 | " + storyPlayListBean.getLast_list_title());
            view.findViewById(R.id.ll_name).setVisibility(View.VISIBLE);
            musicPlayAdapter.setLastID(storyPlayListBean.getLast_list_id());
        } else {
            view.findViewById(R.id.ll_name).setVisibility(View.GONE);
        }
        view.findViewById(R.id.iv_sort).setOnClickListener(v -> {
            // Reverses the shared list in place and hands the same list back to the adapter, so
            // the order flips on each tap.
            Collections.reverse(list);
            musicPlayAdapter.setList(list);
        });

        view.findViewById(R.id.ll_name).setOnClickListener(v -> {
            // The whole list is scanned, and sub is called for every track whose aid equals the
            // last-played id, with that track's current position.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAid() == storyPlayListBean.getLast_list_id()) {
                    mOnClickListener.sub(list.get(i), i);
                }
            }
        });
    }

    /**
     * 设置列表数据
     */
    private void homeAudioList() {
        musicPlayAdapter.setList(list);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setType(int type) {
        musicPlayAdapter.setType(type);
    }

    public void setId(String sectionId) {
        this.id = sectionId;
        musicPlayAdapter.setId(sectionId);
    }

    /**
     * Does nothing if the popup is already showing; otherwise dims the window and shows the popup
     * at the bottom of the decor view.
     */
    public void show() {
        if (!isShowing()) {
            setBackground(0.7f);
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void notifyAdapter() {
        musicPlayAdapter.notifyDataSetChanged();
    }

    public interface OnClickListener {
        void sub(MusicInfoBean sectionId, int pos);

        void subDown(MusicInfoBean sectionId, int pos);
    }


    /**
     * Every close, including the close icon and outside taps, restores full window alpha after the
     * popup is dismissed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        setBackground(1f);
    }

    /**
     * 设置添加屏幕的背景透明度
     */

    private void setBackground(float alpha) {
        // The alpha applies to the whole activity window: 0.7 dims it and 1 restores it.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}

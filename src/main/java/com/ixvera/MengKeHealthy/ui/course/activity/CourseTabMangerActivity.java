/*
 * Manages the user's course categories as two grids, "my" categories and the remaining "other"
 * categories. Both grids are loaded from JSON kept in SPUtils under "courseType" and
 * "otherCourseType". The field type switches between browse mode (0) and edit mode (1), and every
 * item listener checks it. In browse mode, tapping one of my categories posts a JUMP_COURSE event
 * carrying its id and closes the screen. In edit mode, tapping an other category moves it into my
 * list, and tapping a my category's delete icon moves it back. Leaving edit mode writes both lists
 * back to storage and flags the change, so onDestroy posts a JUMP_COURSE event with an empty
 * payload.
 */
package com.ixvera.MengKeHealthy.ui.course.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.ui.course.adapter.MyClassifyAdapter;
import com.ixvera.MengKeHealthy.ui.course.adapter.OtherClassifyAdapter;
import com.ixvera.MengKeHealthy.ui.course.bean.ArticleTypeBean;
import com.ixvera.MengKeHealthy.utils.SimpleItemTouchHelperCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.SPUtils;
import com.example.framwork.utils.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseTabMangerActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.llyt_title)
    LinearLayout llytTitle;
    @BindView(R.id.recycler_my_classify)
    RecyclerView recyclerMyClassify;
    @BindView(R.id.recycler_other_classify)
    RecyclerView recyclerOtherClassify;
    @BindView(R.id.view_top)
    View viewTop;
    public MyClassifyAdapter myClassifyAdapter;
    public OtherClassifyAdapter otherClassifyAdapter;
    public List<ArticleTypeBean> otherArticleTypeBeans;
    public List<ArticleTypeBean> articleTypeBeans;

    /**
     * Mode flag: 0 is browse, 1 is edit; onClick toggles it and passes it to
     * myClassifyAdapter.setType.
     */
    public int type = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course_tab_manger;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        // Sizing the spacer to the status bar height pushes the title below the status bar.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // These are the same keys onClick writes when edit mode is left, so the saved order and
        // membership are what is shown on the next visit.
        articleTypeBeans = JSONUtils.jsonString2Beans((String) SPUtils.getInstance().get(mActivity, "courseType", ""), ArticleTypeBean.class);
        otherArticleTypeBeans = JSONUtils.jsonString2Beans((String) SPUtils.getInstance().get(mActivity, "otherCourseType", ""), ArticleTypeBean.class);
        otherClassifyAdapter = new OtherClassifyAdapter();
        otherClassifyAdapter.setList(otherArticleTypeBeans);
        recyclerOtherClassify.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerOtherClassify.setAdapter(otherClassifyAdapter);
        // Moves an item from other to my only in edit mode; in browse mode other items do nothing.
        otherClassifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ArticleTypeBean item = (ArticleTypeBean) adapter.getData().get(position);
                if (type == 1) {
                    // Removing before adding keeps an item from ever sitting in both lists; e.g.
                    // with other [A, B] and my [C], tapping B leaves other [A] and my [C, B].
                    otherClassifyAdapter.remove(item);
                    myClassifyAdapter.addData(item);
                }
            }

        });

        // Created after the listener above refers to it; this works because the listener only
        // reads myClassifyAdapter on a click, by which time it is assigned.
        myClassifyAdapter = new MyClassifyAdapter();
        // The child-click listener below fires only for ids registered here, so only taps on the
        // delete icon move an item back.
        myClassifyAdapter.addChildClickViewIds(R.id.iv_delete);
        myClassifyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleTypeBean item = (ArticleTypeBean) adapter.getData().get(position);
                if (type == 1) {
                    myClassifyAdapter.remove(item);
                    otherClassifyAdapter.addData(item);
                }
            }
        });

        // In browse mode a tap opens that category: the id is sent as a string through EventBus
        // and the screen closes.
        myClassifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ArticleTypeBean data = (ArticleTypeBean) adapter.getData().get(position);
                if (type == 0) {
                    EventBus.getDefault().post(new EventMessage<>("JUMP_COURSE", data.getId() + ""));
                    finish();
                }
            }
        });
        myClassifyAdapter.setList(articleTypeBeans);
        recyclerMyClassify.setLayoutManager(new GridLayoutManager(this, 3));
        // Drag handling is attached to my grid only, through SimpleItemTouchHelperCallback built
        // around myClassifyAdapter.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(myClassifyAdapter);
        recyclerMyClassify.setAdapter(myClassifyAdapter);
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerMyClassify);
        centerTitle.setText("全部分类");
        rightTitle.setTextColor(getColor(R.color.colorTheme));
        rightTitle.setText("编辑");
    }


    /**
     * Set when an edit session is saved and never reset, so after one save onDestroy always posts
     * the refresh event.
     */
    public boolean isEdit;

    @OnClick({R.id.img_back, R.id.right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.right_title:
                // First press enters edit mode; second press leaves it and saves.
                if (type == 0) {
                    type = 1;
                    rightTitle.setText("完成");
                    //开启编辑

                } else {
                    isEdit = true;
                    //完成保存至本地
                    type = 0;
                    rightTitle.setText("编辑");
                    // Both lists are stored in their current adapter order, including any drag
                    // reordering and moves made while editing.
                    SPUtils.getInstance().put(mActivity, "courseType", JSONUtils.toJsonStr(myClassifyAdapter.getData()));
                    SPUtils.getInstance().put(mActivity, "otherCourseType", JSONUtils.toJsonStr(otherClassifyAdapter.getData()));
                }
                myClassifyAdapter.setType(type);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The empty id is posted only when something was saved, so closing without editing sends
        // no event.
        if (isEdit) {
            EventBus.getDefault().post(new EventMessage<>("JUMP_COURSE", ""));
        }
    }
}

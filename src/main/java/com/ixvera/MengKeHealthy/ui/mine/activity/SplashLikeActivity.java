/*
 * Interest-tag picker that shows tags in a flow layout. It loads a batch of tags from the server,
 * lets the user toggle them, and posts the comma-joined ids of the chosen tags before opening
 * MainActivity. "Change batch" loads a new list, and the jump link opens MainActivity without
 * saving anything. The back key is absorbed, so the user can only leave through those actions.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.ui.MainActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.SplashLikeAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.SplashLikeBean;
import com.ixvera.MengKeHealthy.widget.FlowLayoutManager;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;

import java.util.List;

public class SplashLikeActivity extends BaseActivity {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_jump)
    TextView tvJump;


    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.tv_jump_main)
    TextView tvJumpMain;

    private SplashLikeAdapter mAdapter;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash_like;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {

        // 状态栏高度
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);

        // The request starts before initAdapter creates mAdapter. Its callback uses mAdapter, so
        // it relies on the response arriving after initViewsAndEvents has finished.
        tagRecommendation();
        initAdapter();
    }


    private void initAdapter() {
        mAdapter = new SplashLikeAdapter();
        rvView.setLayoutManager(new FlowLayoutManager());
        rvView.setAdapter(mAdapter);
        // Selection is stored on the bean itself. A tap flips it and redraws the whole list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SplashLikeBean bean = mAdapter.getData().get(position);
            bean.setSelect(!bean.isSelect());
            mAdapter.notifyDataSetChanged();
        });
    }

    @OnClick({R.id.tv_change, R.id.tv_jump, R.id.tv_jump_main})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                // 换一批
                tagRecommendation();
                break;

            case R.id.tv_jump_main:
                String id = "";
                // If ids 3 and 7 are selected, this builds "3,7,", and the trailing comma is cut
                // off below to give "3,7".
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isSelect()) {
                        id = id + mAdapter.getData().get(i).getId() + ",";
                    }
                }
                // id stays empty only when no tag is selected, and in that case no request is
                // sent.
                if (TextUtils.isEmpty(id)) {
                    toast("请选择感兴趣的内容");
                    return;
                }
                id = id.substring(0, id.length() - 1);
                saveTagRecommendation(id);
                break;

            case R.id.tv_jump:
                Intent intentLogin = new Intent(mActivity, MainActivity.class);
                startActivity(intentLogin);
                // finish removes this screen, so going back from MainActivity does not return
                // here.
                finish();
                break;

        }
    }

    /**
     * The empty body means the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        // 返回键不做处理
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //重写onKeyDown方法
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(this, "按下了back键   onKeyDown()", Toast.LENGTH_SHORT).show();
            // Returning false without calling super means the default back handling never runs, so
            // the toast is the only visible effect.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void tagRecommendation() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/62298f789b6c9"))
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<SplashLikeBean> splashLikeBeans = JSONUtils.jsonString2Beans(data, SplashLikeBean.class);
                // Replaces the adapter's data with the newly parsed list.
                mAdapter.setNewInstance(splashLikeBeans);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }


    private void saveTagRecommendation(String currentId) {
        // current_id carries the comma-joined ids. MainActivity is opened only after the server
        // accepts them; on failure the user stays here and sees a toast.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/6229907866cc4"))
                .addParam("current_id", currentId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                Intent intent = new Intent(mActivity, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }
}

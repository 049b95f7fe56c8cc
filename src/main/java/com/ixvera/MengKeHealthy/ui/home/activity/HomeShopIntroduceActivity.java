/*
 * Shows the introduction of one item, identified by the "showId" extra, and lets the user buy the
 * product linked to it. Two separate requests start together: articleDetails loads the title and
 * HTML body into a web view, and bindShop loads the list of linked products. The buy handler uses
 * that list, so its result depends on whether bindShop has returned yet. Buying needs a logged-in
 * user and opens the details page of the first linked product.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.ui.home.bean.ArticleDetailsBean;
import com.ixvera.MengKeHealthy.ui.home.bean.ShopArticleBean;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.ixvera.MengKeHealthy.widget.TopProgressWebView;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;

import java.util.List;

public class HomeShopIntroduceActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tp_view)
    TopProgressWebView tpView;
    @BindView(R.id.center_title)
    TextView centerTitle;
    /**
     * The item id sent to both requests. It is 0 when the extra is absent.
     */
    private int showId;
    private ArticleDetailsBean mDetailsBean;
    /**
     * Linked products. It stays null until bindShop succeeds, and stays null if bindShop fails.
     */
    private List<ShopArticleBean> shopArticleBeanList;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shop_introduce;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Read here because getIntentData is empty.
        showId = getIntent().getIntExtra("showId", 0);
        // The two requests do not depend on each other, so they can finish in either order.
        articleDetails();
        bindShop();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @OnClick({R.id.rl_back, R.id.tv_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_buy:
                // Users who are not logged in see the login prompt and never reach the product
                // checks.
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                // Covers both an empty list and one that has not loaded yet, for example when the
                // user taps before bindShop returns or after it failed. In either case a toast is
                // shown instead of opening the details page.
                if (shopArticleBeanList != null && shopArticleBeanList.size()>0){
                    Bundle bundle = new Bundle();
                    // Only the first linked product is used, and its id is turned into a String
                    // for the "prodId" key.
                    bundle.putString("prodId", shopArticleBeanList.get(0).getId() + "");
                    openActivity(ShopDetailsActivity.class, bundle);
                }else {
                    toast("暂无商品信息");
                }
                break;
        }
    }

    /**
     * 文章详情
     */
    private void articleDetails() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5d64a46459991"))
                .addParam("id", showId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The whole response body is parsed as a single details bean. Its body is
                        // HTML and its title is plain text.
                        mDetailsBean = JSONUtils.jsonString2Bean(data, ArticleDetailsBean.class);
                        centerTitle.setText("介绍");
                        // The HTML fragment is wrapped in a full page before loading, so the
                        // layout rules in getHtmlData apply.
                        tpView.loadTextContent(getHtmlData(mDetailsBean.getBody()));
                        tvTitle.setText(mDetailsBean.getTitle());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });

    }

    /**
     * 处理图片尺寸
     */
    private static String getHtmlData(String bodyHTML) {
        // Adds a mobile viewport that disables zoom, fixed padding and font size, and an img rule
        // with max-width 100% and auto height, so wide images shrink to the screen width and keep
        // their aspect ratio. The body is added as it is, without escaping.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> <style>html{padding:15px;} body{word-wrap:break-word;font-size:13px;" +
                "padding:0px;margin:0px} p{padding:0px;margin:0px;font-size:13px;color:#333333;line-height:1.3;} img{padding:0px," +
                "margin:0px;max-width:100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    private void bindShop() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/61c2e6fbf06f0"))
                .addParam("article_id", showId)
                .build().postAsync(new ICallback<String>(){

            @Override
            public void onSuccess(String data, String msg) {
                // Replaces the list with the array found under the "data" key. The buy handler
                // reads this list.
                shopArticleBeanList = JSONUtils.parserArray(data, "data", ShopArticleBean.class);

            }

            // On failure nothing is shown and the list keeps its earlier value, so the buy button
            // then shows the no-product toast.
            @Override
            public void onFail(int code, String msg) {

            }
        });
    }
}

/*
 * Shows a product that is bought with points. The product id and the user's score arrive in the
 * intent extras, initViewsAndEvents asks ProduceDetailPresenter for the detail, and
 * getDetailSuccess fills the banner, prices, HTML body and redeem button from the returned bean.
 * When the specification or finish view is clicked, the stored bean and mScore go to
 * IntegralSpecPopup. The popup's callback opens ShopConfirmOrderActivity with the count and the
 * sku and shop ids, then closes this screen. The customer-service view instead fetches a chat link
 * over HTTP and opens it in a web view.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.pop.IntegralSpecPopup;
import com.ixvera.MengKeHealthy.ui.home.activity.ShopConfirmOrderActivity;
import com.ixvera.MengKeHealthy.ui.home.bean.ShopChatBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.ProductDetailBean;
import com.ixvera.MengKeHealthy.ui.mine.presenter.ProduceDetailPresenter;
import com.ixvera.MengKeHealthy.utils.ArithmeticUtils;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.ixvera.MengKeHealthy.widget.NoScrollWebView;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ArithUtils;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ScreenUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseTitleActivity implements ProduceDetailPresenter.IGetDetail {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money1)
    TextView tvMoney1;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_specification)
    TextView tvSpecification;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.webview)
    NoScrollWebView webview;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_pics_num)
    TextView tvPicsNum;
    @BindView(R.id.rlyt_banner)
    RelativeLayout rlytBanner;
    /**
     * The user's current score as text, taken from the intent. It is compared with the item's
     * integral and forwarded both to the popup and to the order screen.
     */
    private String mScore;
    private String mId;

    private ProduceDetailPresenter mProduceDetailPresenter;
    /**
     * Set only by getDetailSuccess with a non-null bean, so it stays null until the detail request
     * succeeds.
     */
    private ProductDetailBean mProductDetailBean;

    @Override
    protected void getIntentData(Intent intent) {
        // Both values are null when their keys are absent from the extras.
        Bundle bundle = intent.getExtras();
        mId = bundle.getString("id");
        mScore = bundle.getString("score");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected String getActionBarTitle() {
        return "商品详情";
    }

    @Override
    protected void initViewsAndEvents() {
        // Makes the banner container a square whose side is the screen width, e.g. 1080 x 1080 px
        // on a 1080 px wide screen.
        int width = ScreenUtils.getScreenWidth(mActivity);
        rlytBanner.getLayoutParams().width = width;
        rlytBanner.getLayoutParams().height = width;
        mProduceDetailPresenter = new ProduceDetailPresenter(mActivity, this);
        // The result comes back through getDetailSuccess, which this activity implements for the
        // presenter.
        mProduceDetailPresenter.getProductDetail(mId);
    }

    @OnClick({R.id.tv_specification, R.id.tv_freight, R.id.tv_finish, R.id.tv_kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_kefu:
                getShopChat();
                break;
            case R.id.tv_specification:
            // Both views lead to the same flow: a login check, then the specification popup.
            case R.id.tv_finish:
                // Without a login, the login screen is shown and no popup opens.
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                IntegralSpecPopup popup = new IntegralSpecPopup(mActivity, mProductDetailBean, new IntegralSpecPopup.OnSelectSpec() {
                    @Override
                    public void onCallback(int mCount, int mCurrentSpecId) {
                        // Runs when the popup confirms a choice. The order screen receives the
                        // count both as the int num and as the string porod_count, e.g. 3 and "3".
                        dismissQuickDialog();
                        Bundle bundle = new Bundle();
                        bundle.putInt("num", mCount);
                        bundle.putInt("sku_id", mCurrentSpecId);
                        bundle.putString("mScore", mScore);
                        // shop_id is left out of the bundle when the detail has not loaded.
                        if (mProductDetailBean != null) {
                            bundle.putInt("shop_id", mProductDetailBean.getId());
                        }
                        bundle.putString("porod_count", mCount + "");
                        openActivity(ShopConfirmOrderActivity.class, bundle);
                        // Finishing here means that going back from the order screen does not
                        // return to this detail.
                        finish();
                    }

                    @Override
                    public void addCaronCallback(int mCount, int mCurrentSpecId) {

                    }
                }, mScore);
                popup.setPopupGravity(Gravity.BOTTOM);
                popup.showPopupWindow();
                break;
        }
    }


    /**
     * 获取客服链接
     */
    private void getShopChat() {
        // Requests the chat info for store_id 1. On success, the first callback argument is parsed
        // into ShopChatBean and its store name and chat url open in a web view. On failure, the
        // error message is shown as a toast.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5fdaaea1f1c36"))
                .addParam("store_id", "1")
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String code, String data) {
                        if (code != null) {
                            ShopChatBean bean = JSONUtils.jsonString2Bean(code, ShopChatBean.class);
                            if (bean != null) {
                                BaseGoto.toWebView(mActivity, bean.getStore_name(), bean.getChat_url());
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        toast(msg);
                    }
                });

    }

    @Override
    public void getDetailSuccess(ProductDetailBean bean) {
        if (bean != null) {
            mProductDetailBean = bean;
            // The image list is copied into a new list before the banner is built. With no image
            // list at all, the banner and the counter are left untouched.
            if (bean.getImages() != null) {
                List<String> urlLists = new ArrayList<>();
                for (int i = 0; i < bean.getImages().size(); i++) {
                    urlLists.add(bean.getImages().get(i));
                }
                initBanner(urlLists);
                // The counter starts at page 1, e.g. 1/4 for four images, and is hidden for an
                // empty list.
                if (urlLists.size() > 0) {
                    tvPicsNum.setText("1" + "/" + urlLists.size());
                    tvPicsNum.setVisibility(View.VISIBLE);
                } else {
                    tvPicsNum.setText("");
                    tvPicsNum.setVisibility(View.GONE);
                }
            }
            // A shop price of zero shows points only. Otherwise the text shows points plus cash:
            // e.g. integral 500 with a nonzero price shows 500积分+, then the price after
            // ArithUtils.saveSecond, then 元.
            if (Float.parseFloat(bean.getShop_price()) == 0) {
                tvMoney.setText(bean.getIntegral() + "积分");
            } else {
                tvMoney.setText(bean.getIntegral() + "积分+" + ArithUtils.saveSecond(bean.getShop_price()) + "元");
            }

            // The market price is shown with the ¥ sign in front of it.
            tvMoney1.setText("¥" + ArithUtils.saveSecond(bean.getMarket_price()));
            tvContent.setText(bean.getName());
            // The body is wrapped in a full HTML page with a mobile viewport and an image width
            // cap, then loaded with no base URL.
            String datas = getHtmlData(bean.getBody());
            webview.loadDataWithBaseURL(null, "" + datas, "text/html", "utf-8", null);

            // When ArithmeticUtils.compare returns true for the item's integral against mScore,
            // the finish button reads 积分不足, gets a grey background and is disabled. Otherwise it
            // reads 立即兑换 and is enabled.
            if (ArithmeticUtils.compare("" + bean.getIntegral(), mScore)) {
                tvFinish.setText("积分不足");
                tvFinish.setBackgroundResource(R.drawable.shape_25radius_f6f6f6);
                tvFinish.setEnabled(false);
            } else {
                tvFinish.setText("立即兑换");
                tvFinish.setBackgroundResource(R.drawable.shape_theme_22radius);
                tvFinish.setEnabled(true);
            }
            //运费模板
            tvFreight.setText(bean.getFreight_name());
        }
    }

    /**
     * 获取网页内容
     */
    public static String getHtmlData(String bodyHTML) {
        // The viewport meta fits the page to the device width and blocks zoom. The style keeps
        // images within the page width while keeping their aspect ratio.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>";
        String end = "</body></html>";
        // bodyHTML is inserted as it is; a null body produces the text null between the tags.
        return head + bodyHTML + end;
    }

    private void initBanner(List<String> urlList) {
        // The adapter binds each url to an image view with a default placeholder. Auto-looping is
        // off, and the banner follows the activity lifecycle.
        if (urlList != null) {
            banner.setAdapter(new BannerImageAdapter<String>(urlList) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    if (data != null) {
                        ImageLoaderUtils.display(mActivity, holder.imageView, data, R.mipmap.ic_default_wide);
                    }
                }
            }).addBannerLifecycleObserver(mActivity).isAutoLoop(false).start();
            banner.setOnBannerListener((data, position) -> {

            });

            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the counter in step with swiping. position is zero-based, so the third
                    // of five images shows 3/5.
                    tvPicsNum.setText((position + 1) + "/" + urlList.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public void onEventMainThread(String msg) {
        super.onEventMainThread(msg);
        // Closes this screen when the event bus delivers this exact message. Other messages go
        // only to the base handling called above.
        if ("BACK_Go_SIGN".equals(msg)) {
            finish();
        }
    }
}

/*
 * Shows one shop product's detail page. A product id comes from the launching intent and drives a
 * details request, which fills a square media banner, the price labels, a collect toggle and an
 * HTML description web view. The scroll position decides which of the two header tabs is
 * highlighted, and tapping a tab scrolls the page. Buttons open popups for specification, freight
 * explanation and delivery address, then either post a cart request or open the order confirmation
 * screen with address, product, shop and SKU ids. The collect state is fetched again on every
 * resume, and the banner is paused, resumed and destroyed along with the activity.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.model.MusicPauseBean;
import com.ixvera.MengKeHealthy.pop.DistributionAddressPop;
import com.ixvera.MengKeHealthy.pop.ExplainPop;
import com.ixvera.MengKeHealthy.pop.GoodsSpecPopup;
import com.ixvera.MengKeHealthy.pop.GoodsSpecPopup01;
import com.ixvera.MengKeHealthy.pop.ShopSharePop;
import com.ixvera.MengKeHealthy.ui.home.bean.ShopChatBean;
import com.ixvera.MengKeHealthy.ui.mine.activity.BaseGoto;
import com.ixvera.MengKeHealthy.ui.mine.bean.ProductDetailBean;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.ixvera.MengKeHealthy.utils.TextViewUtil;
import com.ixvera.MengKeHealthy.utils.adbanner.Advance;
import com.ixvera.MengKeHealthy.utils.adbanner.AdvanceView;
import com.ixvera.MengKeHealthy.widget.NoScrollWebView;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.NoHttpRequestImpl;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ArithUtils;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ScreenUtils;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.page.UserViewInfo;
import com.previewlibrary.weghit.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 商品详情
 */
public class ShopDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.tv_pics_num)
    TextView tvPicsNum;
    @BindView(R.id.banner)
    AdvanceView banner;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_old_money)
    TextView tvOldMoney;
    @BindView(R.id.tv_monthly_sales_num)
    TextView tvMonthlySalesNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_baoyou)
    TextView tvBaoyou;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_goods_details)
    TextView tvGoodsDetails;
    @BindView(R.id.webview)
    NoScrollWebView webview;
    @BindView(R.id.tv_jump_car)
    TextView tvJumpCar;
    @BindView(R.id.tv_join_car)
    TextView tvJoinCar;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;

    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.nes_view)
    NestedScrollView nesView;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.tv_specification)
    TextView tvSpecification;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;

    /**
     * Set from the "prodId" extra. Both detail requests run it through Integer.parseInt, so it
     * must be a decimal integer string by the time initViewsAndEvents runs.
     */
    private String mProdId;
    /**
     * Stays null until the first details response parses. Handlers that need product data return
     * early while it is null.
     */
    private ProductDetailBean detailBean;
    private ExplainPop mExplainPop;
    private DistributionAddressPop addressPop;
    /**
     * Empty until the user picks an address in the address popup. It is passed as "addr_id" in
     * that state too.
     */
    private String mAddressId = "";
    /**
     * Mirrors the server's collect flag. initData, initCollectData and goCollect each overwrite it
     * with their latest response.
     */
    private boolean mIsCollect;
    private String shareUrl;

    @Override
    protected void getIntentData(Intent intent) {
        mProdId = intent.getStringExtra("prodId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shop_details;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void initViewsAndEvents() {
        // The preview loader is set up here so that a banner tap can open the image preview later.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        int windowsWidth = ScreenUtils.getScreenWidth(mActivity);
        ViewGroup.LayoutParams layoutParams = rlBanner.getLayoutParams();
        // Sets the banner container's height to the screen width, so the banner is square; a 1080
        // px wide screen gives a 1080 px tall banner.
        layoutParams.height = windowsWidth;

        // The page opens with the product tab highlighted and the details tab plain.
        setDrawableBottom(R.mipmap.tab_show_bottom, tvShop);
        setDrawableBottom(R.color.transparent, tvDetails);
        tvShop.setTextColor(getResources().getColor(R.color.colorTheme));
        tvDetails.setTextColor(getResources().getColor(R.color.color_333333));
        // Created once and reused; tapping the freight label only swaps its text.
        mExplainPop = new ExplainPop(mActivity);
        mExplainPop.setPopupGravity(Gravity.BOTTOM);
        initData();
        // Highlights the details tab once the bottom is reached, meaning content height <=
        // viewport height + scrollY. For example, 3000 <= 1800 + 1200 switches to details. It
        // switches back only when scrollY is at or above the banner's top; positions in between
        // keep whichever tab was last set.
        nesView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int measuredHeight = nesView.getChildAt(0).getHeight();
            if (measuredHeight <= nesView.getHeight() + scrollY) {
                setDrawableBottom(R.mipmap.tab_show_bottom, tvDetails);
                setDrawableBottom(R.color.transparent, tvShop);
                tvDetails.setTextColor(getResources().getColor(R.color.colorTheme));
                tvShop.setTextColor(getResources().getColor(R.color.color_333333));
            } else if (scrollY <= rlBanner.getTop()) {
                setDrawableBottom(R.mipmap.tab_show_bottom, tvShop);
                setDrawableBottom(R.color.transparent, tvDetails);
                tvShop.setTextColor(getResources().getColor(R.color.colorTheme));
                tvDetails.setTextColor(getResources().getColor(R.color.color_333333));
            }
        });

        addressPop = new DistributionAddressPop(mActivity);
        addressPop.setPopupGravity(Gravity.BOTTOM);
        // Joins province, city, district and street with no separator for display, and keeps the
        // address id as a string for the order bundle. A null pick only dismisses the popup.
        addressPop.setOnAddressOncliskLisner(data -> {
            addressPop.dismiss();
            if (null != data) {
                String address = data.getProvince() + data.getCity() + data.getDistrict() + data.getAddress();
                tvAddress.setText(address);
                mAddressId = data.getAddress_id() + "";
            }
        });
    }

    /**
     * Loads the product with goods_id and a fixed activity_id of 0, then binds every product view.
     * It uses the same endpoint and parameters as initCollectData.
     */
    private void initData() {
        NoHttpRequestImpl request = ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5da6e7013ccbf"))
                .addParam("goods_id", Integer.parseInt(mProdId))
                .addParam("activity_id", 0)
                .build();
        request.getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (null != data) {
                    try {
                        detailBean = JSONUtils.jsonString2Bean(data, ProductDetailBean.class);

                        // The no-data message is checked after parsing, so this message closes the
                        // page even when a bean was built.
                        if ("暂无数据".equals(msg)) {
                            toast("暂无数据");
                            finish();
                            return;
                        }

                        if (null != detailBean) {
                            initBanner(detailBean);
                            // Enlarges the last three characters of the formatted price with a
                            // size-20 span. If the formatted string were "12.50", the span would
                            // cover indices 2 to 5, which is ".50".
                            SpannableString wrap = TextViewUtil.getSizeSpanSpToPx(mActivity, ArithUtils.saveSecond(detailBean.getShop_price()), ArithUtils.saveSecond(detailBean.getShop_price()).length() - 3, ArithUtils.saveSecond(detailBean.getShop_price()).length(), 20);
                            tvMoney.setText(wrap);

                            // setFlags replaces the paint's existing flags with strike-through
                            // plus anti-alias only.
                            tvOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
                            tvOldMoney.setText("价格¥" + detailBean.getMarket_price());
                            tvMonthlySalesNum.setText("月销" + detailBean.getSales_sum());
                            tvTitle.setText(detailBean.getName());
                            tvBaoyou.setText(detailBean.getFreight_name());
                            // The description HTML is wrapped by getHtmlData so that its images
                            // fit the web view width.
                            String contentHtml = getHtmlData(detailBean.getBody() + "");
                            WebSettings settings = webview.getSettings();
                            settings.setLoadWithOverviewMode(true);
                            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                            settings.setSupportZoom(true); //支持缩放
                            settings.setBuiltInZoomControls(true);
                            settings.setUseWideViewPort(true);
                            settings.setJavaScriptEnabled(true);
                            webview.loadDataWithBaseURL(null, contentHtml + "", "text/html", "utf-8", null);

                            // Only the value 1 counts as collected; any other value shows the
                            // uncollected icon and label.
                            mIsCollect = detailBean.getIs_collect() == 1;
                            if (mIsCollect) {
                                tvCollect.setText("已收藏");
                                ivCollect.setImageResource(R.mipmap.video_collect_select);
                            } else {
                                tvCollect.setText("收藏");
                                ivCollect.setImageResource(R.mipmap.shop_collect);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
                // Code -1 posts a plain string event on the default EventBus and closes the page.
                // Other failure codes only show the message.
                if (-1 == code) {
                    EventBus.getDefault().post("PRODUCT_HAS_BEEN_DISCONTINUED");
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a collect state changed on another screen shows on return. On
        // first launch it runs alongside initData against the same endpoint.
        initCollectData();
        if (null != banner) {
            banner.setResume();
        }
    }


    /**
     * Fetches the product again but reads only is_collect, leaving detailBean and the other views
     * untouched. A failure only shows the message.
     */
    private void initCollectData() {
        NoHttpRequestImpl request = ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5da6e7013ccbf"))
                .addParam("goods_id", Integer.parseInt(mProdId))
                .addParam("activity_id", 0)
                .build();
        request.getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (null != data) {
                    try {
                        ProductDetailBean bean = JSONUtils.jsonString2Bean(data, ProductDetailBean.class);
                        if (null != bean) {
                            mIsCollect = bean.getIs_collect() == 1;
                            if (mIsCollect) {
                                tvCollect.setText("已收藏");
                                ivCollect.setImageResource(R.mipmap.video_collect_select);
                            } else {
                                tvCollect.setText("收藏");
                                ivCollect.setImageResource(R.mipmap.shop_collect);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Wraps a body fragment in a full HTML document. The viewport meta and the img rule cap images
     * at 100% of the view width. The body is inserted as is, without escaping.
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    /**
     * Builds the banner list with the video first, typed "1", then each image, typed "2". The
     * counter starts at "1/n", so a video plus three images shows "1/4". It expects a non-null
     * image list.
     */
    private void initBanner(ProductDetailBean detailBean) {
        List<Advance> data = new ArrayList<>();
        if (!TextUtils.isEmpty(detailBean.getVideo())) {
            // A MusicPauseBean(0) event is posted whenever a video will be shown in the banner.
            EventBus.getDefault().post(new MusicPauseBean(0));
            data.add(new Advance(detailBean.getVideo(), "1"));
        }
        for (int i = 0; i < detailBean.getImages().size(); i++) {
            data.add(new Advance(detailBean.getImages().get(i), "2"));
        }

        if (data.size() > 0) {
            tvPicsNum.setText("1/" + data.size());
            tvPicsNum.setVisibility(View.VISIBLE);
        } else {
            tvPicsNum.setText("");
            tvPicsNum.setVisibility(View.GONE);
        }
        banner.setData(data);
        banner.setActvity(this);
        banner.setOnClickListener(new AdvanceView.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Rebuilds the preview list from the product images on every tap, then opens the
                // preview at the tapped position with a number indicator.
                List<UserViewInfo> datas = new ArrayList<>();
                datas.clear();
                for (int i = 0; i < detailBean.getImages().size(); i++) {
                    datas.add(new UserViewInfo(detailBean.getImages().get(i)));
                }
                GPreviewBuilder.from(mActivity)
                        .setData(datas)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setDrag(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }

            @Override
            public void onPageSelected(int position) {
                // data is the list captured when the banner was built, so the total stays fixed
                // until initBanner runs again.
                tvPicsNum.setText(position + "/" + data.size());
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_shop, R.id.tv_details, R.id.tv_specification, R.id.tv_baoyou, R.id.ll_collect, R.id.tv_address, R.id.tv_jump_car, R.id.tv_join_car, R.id.tv_buy_now, R.id.tv_kefu})
    public void onClick(View view) {
        // Login gate: back, share and freight explanation work without login. Every other button
        // shows the login prompt and stops here when no user is logged in.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_share:
            case R.id.tv_baoyou:
                break;
            default:
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                break;
        }

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share://分享
                // The share popup gets the product plus the current user's avatar and nickname.
                ShopSharePop shopSharePop = new ShopSharePop(mActivity, detailBean, userInfo.getHead_img(), userInfo.getUser_nickname());
                shopSharePop.setPopupGravity(Gravity.BOTTOM);
                shopSharePop.showPopupWindow();
                break;
            case R.id.tv_shop:
                // Sets the tab highlight directly instead of waiting for the scroll listener, then
                // smooth-scrolls to the top.
                nesView.fling(0);
                setDrawableBottom(R.mipmap.tab_show_bottom, tvShop);
                setDrawableBottom(R.color.transparent, tvDetails);
                tvShop.setTextColor(getResources().getColor(R.color.colorTheme));
                tvDetails.setTextColor(getResources().getColor(R.color.color_333333));
                nesView.smoothScrollTo(0, 0);
                break;
            case R.id.tv_details:
                // Scrolls to a y equal to the viewport height, which is one screen down, not a
                // measured position of the description.
                nesView.fling(nesView.getHeight());
                setDrawableBottom(R.mipmap.tab_show_bottom, tvDetails);
                setDrawableBottom(R.color.transparent, tvShop);
                tvDetails.setTextColor(getResources().getColor(R.color.colorTheme));
                tvShop.setTextColor(getResources().getColor(R.color.color_333333));
                nesView.smoothScrollTo(0, nesView.getHeight());
                break;
            case R.id.tv_specification://规格
                if (null == detailBean) {
                    return;
                }
                // In this popup, onCallback means buy now and opens order confirmation, while
                // addCaronCallback adds the chosen SKU and count to the cart.
                GoodsSpecPopup01 addPop = new GoodsSpecPopup01(mActivity, detailBean, new GoodsSpecPopup01.OnSelectSpec() {

                    @Override
                    public void onCallback(int count, int skuId) {
                        // 立即购买
                        Bundle bundle = new Bundle();
                        // The same five keys and value types are built in three places in this
                        // class; keep them identical. "shop_id" carries the product's own id, and
                        // the count travels as a string.
                        bundle.putString("addr_id", mAddressId);
                        bundle.putString("prod_id", mProdId);
                        bundle.putInt("shop_id", detailBean.getId());
                        bundle.putInt("sku_id", skuId);
                        bundle.putString("porod_count", count + "");
                        AppApplication.openActivity(mActivity, ShopConfirmOrderActivity.class, bundle);
                    }

                    @Override
                    public void addCaronCallback(int count, int skuId) {
                        // onJoinCar sends only its second, third and fifth arguments: count as
                        // num, mProdId as goods_id and skuId as sku_id.
                        onJoinCar("", count + "", mProdId, detailBean.getId() + "", skuId + "");
                    }
                });
                addPop.setPopupGravity(Gravity.BOTTOM);
                addPop.showPopupWindow();
                break;
            case R.id.ll_collect://收藏
                goCollect();
                break;
            case R.id.tv_address://配送地址
                addressPop.showPopupWindow();
                break;
            case R.id.tv_baoyou:
                if (null == detailBean) {
                    return;
                }
                // Shows the product's freight explanation text in the shared bottom popup.
                mExplainPop.setContent(detailBean.getFreight_explain());
                mExplainPop.showPopupWindow();
                break;
            case R.id.tv_jump_car://跳转购物车
                openActivity(ShopCartActivity.class);
                break;
            case R.id.tv_join_car://加入购物车
                if (null == detailBean) {
                    return;
                }
                // A product with no spec options and at least one SKU skips the popup. For
                // example, an empty spec_list with sku_list [A] adds A with quantity 1. Any other
                // combination opens the spec popup.
                if (detailBean.getSku_list() != null && detailBean.getSpec_list() != null && detailBean.getSpec_list().size() == 0 && detailBean.getSku_list().size() > 0) {
                    onJoinCar("", "1", mProdId, detailBean.getId() + "", detailBean.getSku_list().get(0).getSku_id() + "");
                } else {
                    GoodsSpecPopup addCarPop = new GoodsSpecPopup(mActivity, detailBean, new GoodsSpecPopup.OnSelectSpec() {
                        @Override
                        public void onCallback(int count, int skuId, String prodStock, String prodPrice) {
                            // Only onCallback is used by this popup; the stock and price it
                            // reports are ignored.
                            onJoinCar("", count + "", mProdId, detailBean.getId() + "", skuId + "");
                        }

                        @Override
                        public void addCaronCallback(int count, int skuId) {

                        }

                    });
                    addCarPop.setPopupGravity(Gravity.BOTTOM);
                    addCarPop.showPopupWindow();
                }

                break;
            case R.id.tv_buy_now://立即购买
                if (null == detailBean) {
                    return;
                }
                // Same shortcut as the cart button: with no spec options, the first SKU is ordered
                // with quantity "1" and no popup is shown.
                if (detailBean.getSpec_list() != null && detailBean.getSpec_list().size() == 0 && detailBean.getSku_list() != null && detailBean.getSku_list().size() > 0) {
                    bundle = new Bundle();
                    bundle.putString("addr_id", mAddressId);
                    bundle.putString("prod_id", mProdId);
                    bundle.putInt("shop_id", detailBean.getId());
                    bundle.putInt("sku_id", detailBean.getSku_list().get(0).getSku_id());
                    bundle.putString("porod_count", "1");
                    AppApplication.openActivity(mActivity, ShopConfirmOrderActivity.class, bundle);
                } else {
                    GoodsSpecPopup addPop01 = new GoodsSpecPopup(mActivity, detailBean, new GoodsSpecPopup.OnSelectSpec() {

                        @Override
                        public void onCallback(int count, int skuId, String prodStock, String prodPrice) {
                            // Stock and price from the popup are ignored; only count and skuId go
                            // into the order bundle.
                            Bundle bundle = new Bundle();
                            bundle.putString("addr_id", mAddressId);
                            bundle.putString("prod_id", mProdId);
                            bundle.putInt("shop_id", detailBean.getId());
                            bundle.putInt("sku_id", skuId);
                            bundle.putString("porod_count", count + "");
                            AppApplication.openActivity(mActivity, ShopConfirmOrderActivity.class, bundle);
                        }

                        @Override
                        public void addCaronCallback(int count, int skuId) {

                        }
                    });
                    addPop01.setPopupGravity(Gravity.BOTTOM);
                    addPop01.showPopupWindow();
                }


                break;
            case R.id.tv_kefu:
                // Opens the customer-service chat for a fixed store id.
                getShopChat();
                break;
            default:
                break;
        }
    }

    /**
     * Posts a fixed store_id of "1". On success it opens an in-app web view titled with the store
     * name at the returned chat URL.
     */
    private void getShopChat() {
        NoHttpRequestImpl request = ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5fdaaea1f1c36"))
                .addParam("store_id", "1")
                .build();
        request.postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (null != data) {
                    ShopChatBean bean = JSONUtils.jsonString2Bean(data, ShopChatBean.class);
                    if (null != bean) {
                        BaseGoto.toWebView(mActivity, bean.getStore_name(), bean.getChat_url());
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Toggles collection on the server for this product, with type 1 and sku_id 0. The UI follows
     * the returned is_collection value, where "1" means collected, not the local flag, so a lost
     * response leaves the label unchanged.
     */
    private void goCollect() {
        NoHttpRequestImpl proRequest = ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5d89f462c9c21"))
                .addParam("collect_id", mProdId)
                .addParam("type", 1)
                .addParam("sku_id", 0)
                .build();
        proRequest.postBodyAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (null != data) {
                    String isCollection = JSONUtils.getNoteJson(data, "is_collection");
                    mIsCollect = "1".equals(isCollection);
                    if (mIsCollect) {
                        toast("收藏成功");
                        tvCollect.setText("已收藏");
                        ivCollect.setImageResource(R.mipmap.video_collect_select);
                    } else {
                        toast("已取消收藏");
                        tvCollect.setText("收藏");
                        ivCollect.setImageResource(R.mipmap.shop_collect);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK reloads the address popup's list, so an address added or
        // edited on another screen shows there.
        if (resultCode == RESULT_OK) {
            if (null != addressPop) {
                addressPop.onFreshAddress();
            }
        }
    }

    /**
     * Posts a cart add with num, goods_id and sku_id; shopName and shopColor are not sent. The
     * server message is shown for both success and failure.
     */
    private void onJoinCar(String shopName, String shopNum, String shopItemId, String shopColor, String shopSize) {
        NoHttpRequestImpl proRequest = ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5dd4e8de8c6c9"))
                .addParam("num", shopNum)
                .addParam("goods_id", shopItemId)
                .addParam("sku_id", shopSize)
                .build();
        proRequest.postBodyAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != banner) {
            // Releases the banner's resources when the activity is destroyed.
            banner.setDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != banner) {
            // Pauses the banner with the activity; onResume calls setResume to restart it.
            banner.setPause();
        }
    }
}

/*
 * Shopping-cart screen. onResume, pull-to-refresh and load-more all fetch the whole cart from the
 * server, fill CartGoodAdapter and switch between the list and the empty state. Selection is kept
 * as a flag on each CartShopBean. Row taps and the select-all button flip that flag, and
 * countPrice then recomputes the selected quantity, the total price and the select-all label,
 * which onViewClicked reads back later. Quantity and spec edits go through CartGoodNumPresenter,
 * while deletes and moves to favorites go through DeleteCartGoodPresenter; their success callbacks
 * either patch one row or reload the list. Checkout and the edit-mode actions all work from the
 * comma-joined ids of the selected rows.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.pop.GoodsSpecPopup;
import com.ixvera.MengKeHealthy.ui.home.adapter.CartGoodAdapter;
import com.ixvera.MengKeHealthy.ui.home.bean.CartShopBean;
import com.ixvera.MengKeHealthy.ui.home.presenter.CartGoodNumPresenter;
import com.ixvera.MengKeHealthy.ui.home.presenter.DeleteCartGoodPresenter;
import com.ixvera.MengKeHealthy.ui.mine.bean.ProductDetailBean;
import com.ixvera.MengKeHealthy.utils.ArithmeticUtils;
import com.ixvera.MengKeHealthy.utils.TextViewUtil;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ArithUtils;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * @describe 购物车
 */
public class ShopCartActivity extends BaseActivity implements CartGoodNumPresenter.ICartGoodNum, DeleteCartGoodPresenter.IDeleteCartGood {
    @BindView(R.id.tv_manage)
    TextView tvManage;
    @BindView(R.id.rlv_car)
    RecyclerView rlvCar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_purchase)
    TextView tvPurchase;
    @BindView(R.id.tv_delete_button)
    TextView tvDeleteButton;
    @BindView(R.id.llyt_button)
    LinearLayout llytButton;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.rlyt_bottom)
    RelativeLayout rlytBottom;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_to_favorite)
    TextView tvToFavorite;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.tv_total_symbol)
    TextView tvTotalSymbol;

    /**
     * Runs deleting and moving to favorites for the selected rows; results come back through
     * deleteCartGoodSuccess, deleteCartGoodFail and getCartGoodSuccess.
     */
    private DeleteCartGoodPresenter mDeleteCartGoodPresenter;
    /**
     * Assigned in initAdapter, so every quantity or spec change depends on initViewsAndEvents
     * having run first.
     */
    private CartGoodNumPresenter mNumberPresenter;
    /**
     * Together with mFirstPosition, this records the quantity sent by the last changeCartGoodNum
     * call. getCartGoodNumSuccess writes it into that row, so a second change sent before the
     * first reply overwrites both values.
     */
    private int mGoodNum;//商品数量
    /**
     * Adapter index of the row whose quantity change is pending; it is taken from the viewId
     * argument of OnCarNumberChange.onChange.
     */
    private int mFirstPosition;//位置
    private CartGoodAdapter shopAdapter;
    /**
     * Set to the id of the first row of the last non-empty list that was loaded.
     */
    private String mShopId;
    /**
     * Product detail parsed in initData and handed to the spec popup.
     */
    private ProductDetailBean detailBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shoppingmall_cart;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart every time the screen returns to the foreground, so the list matches
        // the server after other screens have changed it.
        getGoodCartList();
    }


    /**
     * description:获取商品详情
     */
    private void initData(String goodsId, int position) {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5da6e7013ccbf"))
                .addParam("goods_id", goodsId)
                .addParam("activity_id", 0)
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // A null body shows nothing. Parse or popup errors are caught and only
                        // printed, so the user sees no popup and no message.
                        if (data != null) {
                            try {
                                detailBean = JSONUtils.jsonString2Bean(data, ProductDetailBean.class);
                                GoodsSpecPopup popup = new GoodsSpecPopup(mActivity,detailBean, new GoodsSpecPopup.OnSelectSpec() {
                                    @Override
                                    public void onCallback(int count, int skuId, String price, String imageUrl) {
                                        // The row is looked up again at callback time rather than
                                        // captured at tap time.
                                        CartShopBean item = shopAdapter.getItem(position);
                                        mNumberPresenter.modifyCartSpecifications(item.getId() + "", imageUrl + "", price, skuId + "", count);
                                    }
                                    @Override
                                    public void addCaronCallback(int count, int skuId) {
                                    }
                                }, true);
                                popup.setPopupGravity(Gravity.BOTTOM);
                                popup.showPopupWindow();

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        toast(msg);
                    }
                });
    }

    @Override
    protected void initViewsAndEvents() {
        // Sizes the top spacer to the status bar height so the header starts below the status bar.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        // Created before initAdapter, which attaches this adapter to the RecyclerView and
        // registers all its listeners.
        shopAdapter = new CartGoodAdapter();
        initAdapter();
    }

    private void initAdapter() {
        rlvCar.setLayoutManager(new LinearLayoutManager(mActivity));
        rlvCar.setAdapter(shopAdapter);
        // Tapping a row toggles its selection, redraws the whole list and recomputes the totals.
        shopAdapter.setOnItemClickListener((adapter, view, i) -> {
            shopAdapter.getData().get(i).setSelect(!shopAdapter.getData().get(i).isSelect());
            shopAdapter.notifyDataSetChanged();
            countPrice();
        });

        shopAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            switch (view.getId()) {
                // The spec area opens the spec popup for that row's goods id.
                case R.id.ll_spec:
                    initData(shopAdapter.getItem(i).getGoods_id() +"",i);
                    break;
                // The image opens the product page, passing the goods id as a string under
                // "prodId".
                case R.id.rl_img:
                    Integer id1 = shopAdapter.getItem(i).getGoods_id();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("prodId", String.valueOf(id1));
                    openActivity(ShopDetailsActivity.class, bundle1);
                    break;
                default:
                    break;
            }
        });

        shopAdapter.setCarNumberChange(new CartGoodAdapter.OnCarNumberChange() {
            @Override
            public void onChange(boolean isAdd, CartShopBean bean, int viewId, String number) {

                // viewId is stored as a row index and used that way in getCartGoodNumSuccess.
                mFirstPosition = viewId;
                // A typed number takes priority; otherwise the plus or minus button steps from the
                // current quantity. Example: num 1 with minus gives 0 and returns without a
                // request, so the buttons cannot bring a row below 1.
                if (!TextUtils.isEmpty(number)) {
                    mGoodNum = Integer.parseInt(number);
                } else {
                    if (isAdd) {
                        mGoodNum = bean.getNum() + 1;
                    } else {
                        mGoodNum = bean.getNum() - 1;
                    }
                    if (mGoodNum == 0) {
                        return;
                    }
                }
                mNumberPresenter.changeCartGoodNum(bean.getId() + "", mGoodNum, bean.getSku_id() + "");
            }

            @Override
            public void onDelete(CartShopBean beans, int viewId) {

            }
        });
        // Both presenters are created after the listeners that use them are registered; those
        // listeners only run on later user taps.
        mNumberPresenter = new CartGoodNumPresenter(mActivity, this);
        mDeleteCartGoodPresenter = new DeleteCartGoodPresenter(mActivity, this);

        // Refresh and load-more both reload the full list. The spinner closes after a fixed 1000
        // ms delay, independent of when the request completes.
        refreshLayout.setOnRefreshListener(layout -> {
            getGoodCartList();
            refreshLayout.finishRefresh(1000);
        });

        refreshLayout.setOnLoadMoreListener(layout -> {
            getGoodCartList();
            refreshLayout.finishLoadMore(1000);
        });
    }

    /**
     * Adds up the quantity of the selected rows, and their price as shop_price × num from
     * ArithmeticUtils.mul at 2 decimals, parsed back to double. Example: a selected row at 12.50×2
     * and an unselected row at 3.00×1 give carNum 2, price 25.00 and select false. select stays
     * true only when every row is selected.
     */
    private void countPrice() {
        boolean select = true;
        double price = 0.00;
        int carNum = 0;
        for (int i = 0; i < shopAdapter.getData().size(); i++) {
            if (shopAdapter.getItem(i).isSelect()) {
                carNum = carNum + shopAdapter.getItem(i).getNum();
                price = price + Double.parseDouble(ArithmeticUtils.mul(shopAdapter.getItem(i).getShop_price(), shopAdapter.getItem(i).getNum() + "", 2));
            } else {
                select = false;
            }
        }
        // Without this check an empty list would leave select true and show the "cancel all"
        // state.
        if (shopAdapter.getData().size() == 0) {
            select = false;
        }
        // TextViewUtil restyles the last three characters of the formatted total at size 11; for
        // "25.00" that span is ".00".
        SpannableString spannableString = TextViewUtil.getSizeSpanSpToPx(mActivity, ArithUtils.saveSecond(price).toString(), ArithUtils.saveSecond(price).toString().length() - 3,
                ArithUtils.saveSecond(price).toString().length(), 11);
        tvTotalPrice.setText(spannableString);
        // The checkout button shows the total quantity of the selected items, not the number of
        // selected rows.
        tvPurchase.setText("去结算（" + carNum + ")");
        //设置选择状态
        if (select) {
            Drawable drawable = getResources().getDrawable(R.mipmap.login_check);
            //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAll.setCompoundDrawables(drawable, null, null, null);
            tvAll.setText("取消全选");
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.login_no_check);
            //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAll.setCompoundDrawables(drawable, null, null, null);
            tvAll.setText("全选");
        }
    }

    /**
     * Fetches the whole cart with a POST. A non-empty list shows the rows, the manage button and
     * the bottom bar. A null or empty result shows the empty state and clears the held rows.
     * countPrice runs in both cases so the totals follow the new data.
     */
    private void getGoodCartList() {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5dd4fc3b61d33"))
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // jsonString2Beans may return null, which is handled the same way as an
                        // empty list.
                        List<CartShopBean> cartBeans = JSONUtils.jsonString2Beans(data, CartShopBean.class);
                        if (cartBeans != null && cartBeans.size() > 0) {
                            CartShopBean shopBean = cartBeans.get(0);
                            mShopId = cartBeans.get(0).getId() + "";
                            if (cartBeans.size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyText.setText("您的购物车还没有商品，快去挑选吧");
                                rlvCar.setVisibility(View.GONE);
                                shopAdapter.getData().clear();
                                tvManage.setVisibility(View.GONE);
                                rlytBottom.setVisibility(View.GONE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                                rlvCar.setVisibility(View.VISIBLE);
                                shopAdapter.addNewData(cartBeans);
                                tvManage.setVisibility(View.VISIBLE);
                                rlytBottom.setVisibility(View.VISIBLE);
                            }
                            countPrice();
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            rlvCar.setVisibility(View.GONE);
                            emptyText.setText("您的购物车还没有商品，快去挑选吧");
                            rlvCar.setVisibility(View.GONE);
                            tvManage.setVisibility(View.GONE);
                            rlytBottom.setVisibility(View.GONE);
                            // Clearing the held rows makes countPrice see an empty list, so the
                            // total drops to zero and select-all shows as unchecked.
                            shopAdapter.getData().clear();
                            countPrice();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        toast(msg);
                    }
                });
    }

    @OnClick({R.id.tv_manage, R.id.tv_purchase, R.id.tv_delete_button, R.id.tv_to_favorite, R.id.iv_back, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_manage:
                // Edit mode is toggled by the button's own text. Entering edit mode hides the
                // price and checkout controls and shows delete and move-to-favorite. The "完成" text
                // set here is what the delete and favorite case checks.
                if ("管理".equals(tvManage.getText().toString().trim())) {
                    tvManage.setText("完成");
                    tvPurchase.setVisibility(View.GONE);
                    tvTotalMoney.setVisibility(View.GONE);
                    tvTotalPrice.setVisibility(View.GONE);
                    tvTotalSymbol.setVisibility(View.GONE);
                    tvDeleteButton.setVisibility(View.VISIBLE);
                    tvToFavorite.setVisibility(View.VISIBLE);
                } else {
                    tvManage.setText("管理");
                    tvPurchase.setVisibility(View.VISIBLE);
                    tvTotalMoney.setVisibility(View.VISIBLE);
                    tvTotalPrice.setVisibility(View.VISIBLE);
                    tvTotalSymbol.setVisibility(View.VISIBLE);
                    tvDeleteButton.setVisibility(View.GONE);
                    tvToFavorite.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_all:
                // Which way to toggle comes from the tvAll label that countPrice set: when all
                // rows are selected the label offers to cancel, so a click clears them all.
                if ("全选".equals(tvAll.getText().toString().trim())) {
                    for (int i = 0; i < shopAdapter.getData().size(); i++) {
                        shopAdapter.getData().get(i).setSelect(true);
                    }
                } else {
                    for (int i = 0; i < shopAdapter.getData().size(); i++) {
                        shopAdapter.getData().get(i).setSelect(false);
                    }
                }
                shopAdapter.notifyDataSetChanged();
                countPrice();
                break;
            case R.id.tv_purchase:
                // Checkout needs at least one selected row. The ids are passed as shop_id,
                // together with addr_id "0" and is_cart_state "1".
                String isSelect = isSelect();
                if (StringUtils.isEmpty(isSelect)) {
                    toast("请选择商品");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("addr_id", "0");
                bundle.putString("shop_id", isSelect);
                bundle.putString("is_cart_state", "1");
                AppApplication.openActivity(mActivity, ShopConfirmOrderActivity.class, bundle);
                break;
            case R.id.tv_delete_button:
            case R.id.tv_to_favorite:
                // Delete and favorite only act while edit mode is on.
                if ("完成".equals(tvManage.getText().toString().trim())) {
                    operateGood(view.getId());
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Joins the ids of the selected rows with commas in list order. Example: rows with ids 5 and 9
     * selected give "5,9". No selection gives "", which callers treat as nothing selected.
     */
    private String isSelect() {
        String cardIds = "";
        for (int i = 0; i < shopAdapter.getData().size(); i++) {
            if (shopAdapter.getData().get(i).isSelect()) {
                if (StringUtils.isEmpty(cardIds)) {
                    cardIds = shopAdapter.getData().get(i).getId() + "";
                } else {
                    cardIds = cardIds + "," + shopAdapter.getData().get(i).getId();
                }
            }
        }
        return cardIds;
    }

    /**
     * Asks for confirmation with a two-button dialog; only the right button acts. Delete sends the
     * ids split back into an array, while move-to-favorite sends the joined string.
     */
    private void operateGood(int viewId) {
        String cardIds = isSelect();
        if (StringUtils.isEmpty(cardIds)) {
            toast("请选择商品");
            return;
        }
        if (R.id.tv_delete_button == viewId) {
            twoBtnDialog = null;
            showTwoDialog("提示", "确定要删除选中的商品吗？", "取消", "确定", new QuickActivity.IDialogListener() {
                @Override
                public void rightClick() {
                    mDeleteCartGoodPresenter.deleteCartGood(cardIds.split(","));
                }

                @Override
                public void leftClick() {

                }
            });
        } else {
            twoBtnDialog = null;
            showTwoDialog("提示", "确定要移入收藏吗？", "取消", "确定", new QuickActivity.IDialogListener() {
                @Override
                public void rightClick() {
                    mDeleteCartGoodPresenter.favoritGood(cardIds);
                }

                @Override
                public void leftClick() {

                }
            });
        }
    }

    @Override
    public void getCartGoodNumSuccess(BaseResponseBean data, String... parameter) {
        if (parameter != null && parameter.length > 0) {
            getGoodCartList();
        } else {
            shopAdapter.getData().get(mFirstPosition).setNum(mGoodNum);
            shopAdapter.notifyDataSetChanged();
            countPrice();
        }
    }

    @Override
    public void getCartGoodNumFail(String msg) {
    }

    @Override
    public void getCartGoodSuccess() {
        getGoodCartList();
    }

    @Override
    public void deleteCartGoodSuccess(BaseResponseBean data) {
        getGoodCartList();
    }

    @Override
    public void deleteCartGoodFail(String msg) {
        toast(msg);
    }


}

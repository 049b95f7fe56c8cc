/*
 * Shows a popup where the user picks a spec combination and a quantity for a product paid for with
 * points, then reports the quantity and SKU id through OnSelectSpec. init binds the views and
 * fills the spec list with the first value of the first group preselected. It then looks up the
 * matching SKU to show points, price, stock and the chosen spec, and falls back to the product's
 * own values when no SKU matches. Spec taps, the plus and minus buttons and the quantity field all
 * work on the shared mNumber and mSkuListBean. The submit handler checks these against stock and
 * the optional points balance mScore before it dismisses and calls back.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.adapter.GoodsSpecAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.ProductDetailBean;
import com.ixvera.MengKeHealthy.utils.ArithmeticUtils;
import com.example.framwork.utils.ArithUtils;
import com.example.framwork.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description 积分产品规格popup
 */
public class IntegralSpecPopup extends BasePopupWindow {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_img)
    RoundedImageView ivImg;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_select_spec)
    TextView tvSelectSpec;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.tv_number)
    EditText tvNumber;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.rlyt_number)
    RelativeLayout rlytNumber;
    @BindView(R.id.rv_spec)
    RecyclerView rvSpec;
    @BindView(R.id.llyt_pop)
    LinearLayout llytPop;
    private View view;

    /**
     * 用户选择数量
     */
    private int mNumber = 1;
    /**
     * 最大库存
     */
    private int mMaxNumber = 1;
    /**
     * 选择规格id
     */
    private String mSpecId = "";
    /**
     * 选择规格
     */
    private String mSpec = "";

    private Context mContext;
    private OnSelectSpec mOnSelectSpec;

    private ProductDetailBean mDetailBean;
    private GoodsSpecAdapter mSpecAdapter;
    private List<ProductDetailBean.SpecListDTO> mSpecLists;
    private List<ProductDetailBean.SkuListDTO> mSkuLists;
    /**
     * Last SKU found by getSkuItem, or null. getSkuItem overwrites it on every call, so handlers
     * that need the current selection call getSkuItem first.
     */
    private ProductDetailBean.SkuListDTO mSkuListBean;
    /**
     * Points balance as a numeric string. The three-argument constructor leaves it null, which
     * turns off the balance check on submit.
     */
    private String mScore;


    /**
     * Leaves mScore null, so submit never compares the cost with a balance.
     */
    public IntegralSpecPopup(Context context, ProductDetailBean productDetailBean, OnSelectSpec onSelectSpec) {
        super(context);
        this.mContext = context;
        this.mOnSelectSpec = onSelectSpec;
        this.mDetailBean = productDetailBean;
        init();
    }

    /**
     * Same as the other constructor but also stores the balance, which submit parses with
     * Integer.parseInt.
     */
    public IntegralSpecPopup(Context context, ProductDetailBean productDetailBean,
                             OnSelectSpec onSelectSpec, String score) {
        super(context);
        this.mContext = context;
        this.mOnSelectSpec = onSelectSpec;
        this.mDetailBean = productDetailBean;
        this.mScore = score;
        init();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_integral_spec);
    }

    /**
     * ButterKnife binds against getContentView(), so this must run after super(context) has
     * created the content view. initShowRepertoryData must fill and preselect the spec list before
     * getSkuItem reads the selections.
     */
    private void init() {
        ButterKnife.bind(this, getContentView());

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvSpec.setLayoutManager(manager);
        ImageUtils.getPic(mDetailBean.getThumb(), ivImg, mContext);
        mSpecAdapter = new GoodsSpecAdapter(mContext, false);
        rvSpec.setAdapter(mSpecAdapter);
        mSpecLists = mDetailBean.getSpec_list();
        mSkuLists = mDetailBean.getSku_list();

        initShowRepertoryData();

        // A tap changes only the tapped group: all its values are cleared and the tapped one is
        // selected, so each group holds at most one selection before the SKU key is rebuilt.
        mSpecAdapter.setmOnSpecOnclick((selectIndex, selectSpecIndex, bean) -> {
            for (int i = 0; i < bean.getSpec_value().size(); i++) {
                bean.getSpec_value().get(i).setSelect(false);
            }
            bean.getSpec_value().get(selectSpecIndex).setSelect(true);
            // A failing thumbnail load is swallowed so price and stock still refresh, and the
            // image keeps its previous picture.
            try {
                ImageUtils.getPic(bean.getSpec_value().get(selectSpecIndex).getThumb(), ivImg, mContext);
            } catch (Exception e) {
            }

            // When no SKU matches, the labels keep their old text, but mSkuListBean is now null,
            // so add and submit will ask for a spec.
            mSkuListBean = getSkuItem();
            if (mSkuListBean != null) {
                // A zero cash price shows points only, for example 100 points with shop_price "0"
                // reads "100积分". Otherwise the points are followed by the price formatted by
                // ArithUtils.saveSecond.
                if (Float.parseFloat(mSkuListBean.getShop_price()) == 0) {
                    tvPrice.setText(mSkuListBean.getIntegral() + "积分");
                } else {
                    tvPrice.setText(mSkuListBean.getIntegral() + "积分+" + ArithUtils.saveSecond(mSkuListBean.getShop_price()) + "元");

                }

                tvStock.setText("库存：" + mSkuListBean.getStock());
                tvSelectSpec.setText("已选：" + mSkuListBean.getKey_name());
                // The submit button state is refreshed only here on spec taps; the first display
                // never calls setState.
                setState("" + mSkuListBean.getIntegral());
            }

            mSpecAdapter.notifyDataSetChanged();
        });

        // Initial display: with a matched SKU the SKU's values are shown, otherwise the
        // product-level points, price, stock and name.
        mSkuListBean = getSkuItem();
        if (mSkuListBean != null) {
            if (Float.parseFloat(mSkuListBean.getShop_price()) == 0) {
                tvPrice.setText(mSkuListBean.getIntegral() + "积分");
            } else {
                tvPrice.setText(mSkuListBean.getIntegral() + "积分+" + ArithUtils.saveSecond(mSkuListBean.getShop_price()) + "元");

            }
            tvStock.setText("库存：" + mSkuListBean.getStock());
            tvSelectSpec.setText("已选：" + mSkuListBean.getKey_name());
        } else {
            if (Float.parseFloat(mDetailBean.getShop_price()) == 0) {
                tvPrice.setText(mDetailBean.getIntegral() + "积分");
            } else {
                tvPrice.setText(mDetailBean.getIntegral() + "积分+" + ArithUtils.saveSecond(mDetailBean.getShop_price()) + "元");

            }
            tvStock.setText("库存：" + mDetailBean.getStock());
            tvSelectSpec.setText(mDetailBean.getName());
        }

        // Typed quantities set mNumber with no stock check. Clearing the field leaves mNumber at
        // its last value, so submit sees that value rather than zero.
        tvNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    mNumber = Integer.parseInt(content);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ivCancel.setOnClickListener(v -> dismiss());

        // When the product has SKUs, stock comes from the selected SKU, and a null SKU stock skips
        // the limits; otherwise the product stock is used. The test is stock <= mNumber, so with
        // stock 3 and mNumber 3 adding is refused and the stepper stops at the stock.
        ivAdd.setOnClickListener(v -> {
            if (mSkuLists != null && mSkuLists.size() > 0) {
                if (mSkuListBean == null) {
                    ToastUtil.show(mContext, "请选择规格");
                    return;
                }
                if (mSkuListBean.getStock() != null && mSkuListBean.getStock() == 0) {
                    ToastUtil.show(mContext, "暂无库存");
                    return;
                }
                if (mSkuListBean.getStock() != null && mSkuListBean.getStock() <= mNumber) {
                    ToastUtil.show(mContext, "无更多库存");
                    return;
                }
            } else {
                if (mDetailBean.getStock() == 0) {
                    ToastUtil.show(mContext, "暂无库存");
                    return;
                }
                if (mDetailBean.getStock() <= mNumber) {
                    ToastUtil.show(mContext, "无更多库存");
                    return;
                }
            }

            mNumber += 1;
            tvNumber.setText(mNumber + "");
        });

        // This button never takes the quantity below 1.
        ivReduce.setOnClickListener(v -> {
            if (mNumber <= 1) {
                return;
            }
            mNumber -= 1;
            tvNumber.setText(mNumber + "");
        });

        // Calling getSkuItem here also refreshes mSkuListBean from the current selections before
        // the checks below read it. skuId stays 0 when no SKU matches.
        tvSubmit.setOnClickListener(v -> {
            int skuId = 0;
            ProductDetailBean.SkuListDTO selectSku = getSkuItem();
            if (selectSku != null) {
                skuId = selectSku.getSku_id();
            }
            // Typed input can set mNumber to 0 or less, which is rejected here.
            if (mNumber < 1) {
                ToastUtil.show(mContext, "请输入数量");
                return;
            }
            if (mSkuLists != null && mSkuLists.size() > 0) {
                if (mSkuListBean == null) {
                    ToastUtil.show(mContext, "请选择规格");
                    return;
                }
                if (mSkuListBean.getStock() != null && mSkuListBean.getStock() == 0) {
                    ToastUtil.show(mContext, "暂无库存");
                    return;
                }
                // Unlike the add button, this uses <, so ordering exactly the stock passes: stock
                // 3 with quantity 3 is allowed.
                if (mSkuListBean.getStock() != null && mSkuListBean.getStock() < mNumber) {
                    ToastUtil.show(mContext, "无更多库存");
                    return;
                }
            } else {
                if (mDetailBean.getStock() == 0) {
                    ToastUtil.show(mContext, "暂无库存");
                    return;
                }
                if (mDetailBean.getStock() < mNumber) {
                    ToastUtil.show(mContext, "无更多库存");
                    return;
                }
            }
            // Points needed are the per-item points times the quantity: 50 × 3 = 150 against a
            // balance of "120" is refused.
            int cost = mSkuListBean != null ? mSkuListBean.getIntegral() : mDetailBean.getIntegral();
            if (mScore != null && cost * mNumber > Integer.parseInt(mScore)) {
                ToastUtil.show(mContext, "积分不足");
                return;
            }
            // The popup is dismissed before the callback runs, and the callback is optional.
            dismiss();
            if (mOnSelectSpec != null) {
                mOnSelectSpec.onCallback(mNumber, skuId);
            }
        });

        setOutSideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * When ArithmeticUtils.compare returns true for the given points against mScore, the button is
     * disabled and shows the shortage label. Otherwise it is re-enabled with the exchange label
     * and theme background.
     */
    private void setState(String s) {
        boolean value = ArithmeticUtils.compare("" + s, mScore);
        if (value) {
            tvSubmit.setText("积分不足");
            tvSubmit.setBackgroundResource(R.drawable.shape_25radius_f6f6f6);
            tvSubmit.setEnabled(false);
        } else {
            tvSubmit.setText("立即兑换");
            tvSubmit.setBackgroundResource(R.drawable.shape_theme_22radius);
            tvSubmit.setEnabled(true);
        }
    }

    /**
     * 初始化展示第一个规格数据以及库存信息
     */
    private void initShowRepertoryData() {
        // Only the first spec group is reset, with its first value selected. Other groups keep
        // whatever select flags the bean arrived with. The adapter gets the list only when it is
        // non-empty.
        if (mSpecLists != null && mSpecLists.size() > 0) {
            for (int i = 0; i < mSpecLists.get(0).getSpec_value().size(); i++) {
                if (i == 0) {
                    mSpecLists.get(0).getSpec_value().get(i).setSelect(true);
                } else {
                    mSpecLists.get(0).getSpec_value().get(i).setSelect(false);
                }
            }
            mSpecAdapter.addNewData(mSpecLists);
        }
    }

    /**
     * 获取选中规格的详情
     */
    private ProductDetailBean.SkuListDTO getSkuItem() {
        // mSkuListBean is cleared first, so every call leaves it null unless a match is found.
        // With no spec groups, null is returned at once.
        mSkuListBean = null;
        if (mSpecLists == null || mSpecLists.size() <= 0) {
            return mSkuListBean;
        }
        String skuKey = "";
        // The key is built from the first selected value id of each group, in group order, joined
        // by "-": selections 12 and 30 give "12-30". A group with nothing selected adds nothing.
        for (int i = 0; i < mSpecLists.size(); i++) {
            ProductDetailBean.SpecListDTO dto = mSpecLists.get(i);
            for (int j = 0; j < dto.getSpec_value().size(); j++) {
                if (dto.getSpec_value().get(j).isSelect()) {
                    if (TextUtils.isEmpty(skuKey)) {
                        skuKey = dto.getSpec_value().get(j).getId() + "";
                    } else {
                        skuKey = skuKey + "-" + dto.getSpec_value().get(j).getId();
                    }
                    break;
                }
            }
        }
        // The first SKU whose key equals the built string wins; with no match the method returns
        // null.
        for (int i = 0; i < mSkuLists.size(); i++) {
            ProductDetailBean.SkuListDTO skuListDTO = mSkuLists.get(i);
            if (skuKey.equals(skuListDTO.getKey())) {
                mSkuListBean = mSkuLists.get(i);
                return mSkuListBean;
            }
        }


        return mSkuListBean;
    }

    /**
     * onCallback receives the quantity and the SKU id, which is 0 when none matched, once submit
     * has passed every check.
     */
    public interface OnSelectSpec {
        void onCallback(int number, int skuId);

        void addCaronCallback(int number, int skuId);
    }
}

/*
 * Shows a product spec picker popup: it lists spec groups from a ProductDetailBean, tracks which
 * value is selected in each group, and maps that selection to a SKU whose price, stock and name
 * fill the header labels. getSkuItem is the shared lookup. It both returns the matched SKU and
 * stores it in mSkuListBean, so the spec tap handler and both action buttons refresh the selection
 * through it. The quantity lives in mNumber, kept in step with the number field by a text watcher
 * and the plus and minus buttons. The add-to-cart and buy buttons check selection, stock and
 * quantity, dismiss the popup, then report count and SKU id through OnSelectSpec.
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
import com.ixvera.MengKeHealthy.ui.home.adapter.GoodsSpecNormalAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.ProductDetailBean;
import com.example.framwork.utils.ArithUtils;
import com.example.framwork.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class GoodsSpecPopup01 extends BasePopupWindow {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_select_spec)
    TextView tvSelectSpec;
    @BindView(R.id.tv_add_Car)
    TextView tvAddCar;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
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
    @BindView(R.id.iv_img)
    RoundedImageView ivImg;
    /**
     * Purchase quantity. It starts at 1, the minus button never lowers it below 1, and any
     * non-empty text typed into tvNumber overwrites it.
     */
    private int mNumber = 1;
    private int mMaxNumber = 1;//最大库存

    private String mSpecId = "";//可显示规格的id集合
    private String mSpec = "";//规格选择文字 没有不显示
    private GoodsSpecNormalAdapter mSpecAdapter;
    private List<ProductDetailBean.SpecListDTO> mSpecLists;//规格数据 规格
    private List<ProductDetailBean.SkuListDTO> mSkuLists;//规格数据
    /**
     * Set true in init whenever the product has a non-null spec list, and passed to the adapter;
     * the list assignment in init reads the same getters either way.
     */
    private boolean isTime = false; // 默认是  店铺   true 是 专属商品
    /**
     * Read only in init: true makes the add-to-cart button visible, and false leaves its
     * visibility as the layout sets it.
     */
    private boolean mISShowSureBtn;//显示加入购物車

    private Context mContext;
    private OnSelectSpec mOnSelectSpec;
    private ProductDetailBean mDetailBean;
    /**
     * Last SKU matched by getSkuItem, or null when the current selection matches none; getSkuItem
     * resets it on every call, so stock checks read the latest match.
     */
    private ProductDetailBean.SkuListDTO mSkuListBean;//选中的对象
    /**
     * Both constructors store their arguments before calling init, because init reads mDetailBean
     * and mISShowSureBtn; this one leaves the add-to-cart flag false.
     */
    public GoodsSpecPopup01(Context context, ProductDetailBean detailBean, OnSelectSpec onSelectSpec) {
        super(context);
        this.mContext = context;
        this.mOnSelectSpec = onSelectSpec;
        this.mDetailBean = detailBean;
        init();
    }

    public GoodsSpecPopup01(Context context, ProductDetailBean detailBean, OnSelectSpec onSelectSpec, boolean isShowSureBtn) {
        super(context);
        this.mContext = context;
        this.mOnSelectSpec = onSelectSpec;
        this.mDetailBean = detailBean;
        this.mISShowSureBtn = isShowSureBtn;
        init();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_goods_spec01);
    }

    private void init() {
        // Binds the annotated view fields to the inflated content; every view access below depends
        // on this running first.
        ButterKnife.bind(this, getContentView());

        if (mISShowSureBtn){
            tvAddCar.setVisibility(View.VISIBLE);
        }


        //查看是否 是专属
        if (mDetailBean.getSpec_list() != null) {
            // Any non-null spec list counts here, even an empty one.
            isTime = true;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvSpec.setLayoutManager(layoutManager);

        // Shows the product thumbnail until a spec value with its own thumbnail is tapped.
        ImageUtils.getPic(mDetailBean.getThumb(), ivImg, mContext);

        mSpecAdapter = new GoodsSpecNormalAdapter(mContext, isTime);
        rvSpec.setAdapter(mSpecAdapter);

        if (isTime) {
            mSpecLists = mDetailBean.getSpec_list();
            mSkuLists = mDetailBean.getSku_list();
        } else {
            mSpecLists = mDetailBean.getSpec_list();
            mSkuLists = mDetailBean.getSku_list();
        }

        // Must run after the adapter exists and mSpecLists is set, since it pre-selects values and
        // hands the list to the adapter.
        initShowRepertoryData();

        //选择 规格
        mSpecAdapter.setmOnSpecOnclick((specPosition, valuePosition, data) -> {

            //取消上一次的 选择 设置现在的规格状态
            for (int i = 0; i < data.getSpec_value().size(); i++) {
                // Keeps one selected value per group: every value in the tapped group is cleared,
                // then the tapped one is marked.
                data.getSpec_value().get(i).setSelect(false);
            }
            data.getSpec_value().get(valuePosition).setSelect(true);

            //更换图片
            try {
                // A failure while loading the value's thumbnail is swallowed so the rest of the
                // selection update still runs.
                ImageUtils.getPic(data.getSpec_value().get(valuePosition).getThumb(), ivImg, mContext);
            } catch (Exception e) {

            }

            // Rebuilds the key from every group's selection; if no SKU matches, the labels below
            // keep their previous text.
            mSkuListBean = getSkuItem();

            //根据 选中的规格 显示数据
            if (mSkuListBean != null) {
                tvPrice.setText("¥" + ArithUtils.saveSecond(mSkuListBean.getShop_price()));
                tvStock.setText("库存：" + mSkuListBean.getStock());
                tvSelectSpec.setText("已选：" + mSkuListBean.getKey_name());
            }
            // Redraws all rows so the cleared and newly selected values show their state.
            mSpecAdapter.notifyDataSetChanged();
        });

        //mSkuListBean 为空 显示默认数据
        ProductDetailBean.SkuListDTO item = getSkuItem();
        // Initial labels come from the SKU matching the pre-selected values, else from the
        // product's own price, stock and name.
        if (item != null) {
            tvPrice.setText("¥" + ArithUtils.saveSecond(item.getShop_price()));
            tvStock.setText("库存：" + item.getStock());
            tvSelectSpec.setText("已选：" + item.getKey_name());
        } else {
            tvPrice.setText("¥" + ArithUtils.saveSecond(mDetailBean.getShop_price()));
            tvStock.setText("库存：" + mDetailBean.getStock());
            tvSelectSpec.setText("已选：" + mDetailBean.getName());
        }


        //购买数量 监听
        tvNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String strNumber = s.toString().trim();
                // Empty text leaves mNumber at its last value; a typed 0 is caught later by the
                // quantity check in the action buttons.
                if (!TextUtils.isEmpty(strNumber)) {
                    mNumber = Integer.parseInt(strNumber);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //关闭
        ivCancel.setOnClickListener(v -> dismiss());

        //增加
        ivAdd.setOnClickListener(v -> {
            // Stock limits apply only when a SKU is matched and carries a stock; otherwise the
            // count is not capped here. Example: stock 5 with mNumber 5 stops with a toast, while
            // stock 5 with mNumber 4 goes up to 5.
            if (mSkuListBean != null && mSkuListBean.getStock() != null){
                if (mSkuListBean.getStock() == 0){
                    ToastUtil.show(mContext,"暂无库存");
                    return;
                }
            }

            if (mSkuListBean != null && mSkuListBean.getStock() != null){
                if ( mSkuListBean.getStock() <= mNumber){
                    ToastUtil.show(mContext,"无更多库存");
                    return;
                }
            }
            mNumber++;

            // Writing the field also fires the text watcher, which parses the same value back into
            // mNumber.
            tvNumber.setText(mNumber + "");
        });

        //减少
        ivReduce.setOnClickListener(v -> {

            if (mNumber <= 1) {
                return;
            }

            mNumber--;

            tvNumber.setText(mNumber + "");
        });

        //加入购物车
        tvAddCar.setOnClickListener(v -> {
            // Stays 0 when the current selection matches no SKU, and the callback then receives 0.
            int skuId = 0;
            ProductDetailBean.SkuListDTO skuItem = getSkuItem();
            if (skuItem != null) {
                skuId = skuItem.getSku_id();
            }

            //没有规格的
            List<ProductDetailBean.SkuListDTO> skuLists = mSkuLists;
            // Products that have SKUs need a matched, in-stock selection; products without SKUs
            // only get the stock check, which passes when nothing is matched.
            if (skuLists != null && skuLists.size() > 0) {
                // When there are SKUs but no spec groups, this sends count 1 and the first SKU
                // through onCallback, then closes. mSpecLists may be null here.
                if (mSpecLists == null || mSpecLists.size() == 0) {
                    if (mOnSelectSpec != null) {
                        mOnSelectSpec.onCallback(1, mSkuLists.get(0).getSku_id());
                    }
                    dismiss();
                    return;
                }

                //未选择规格
                if (mSkuListBean == null) {
                    ToastUtil.show(mContext, "请选择规格");
                    return;

                }
                if (mSkuListBean.getStock() != null && mSkuListBean.getStock() == 0) {
                    ToastUtil.show(mContext, "暂无库存");
                    return;
                }

            } else {
                if (mSkuListBean != null && mSkuListBean.getStock() != null){
                    if (mSkuListBean.getStock() == 0){
                        ToastUtil.show(mContext,"暂无库存");
                        return;
                    }
                }
            }
            // Catches a typed 0; the plus and minus buttons themselves keep mNumber at 1 or more.
            if (mNumber < 1) {
                ToastUtil.show(mContext, "请输入数量");
                return;
            }
            // Example: stock 3 with mNumber 4 is refused; stock 3 with mNumber 3 passes.
            if (mSkuListBean != null && mSkuListBean.getStock() != null && mSkuListBean.getStock() < mNumber) {
                ToastUtil.show(mContext, "无更多库存");
                return;
            }

            // The popup is dismissed first, and the listener then gets the quantity and SKU id for
            // the cart.
            dismiss();
            if (mOnSelectSpec != null) {
                mOnSelectSpec.addCaronCallback(mNumber, skuId);
            }


        });

        //立即购买
        tvBuy.setOnClickListener(v -> {
            // Runs the same checks as the add-to-cart button but reports through onCallback
            // instead of addCaronCallback.
            int skuId = 0;
            ProductDetailBean.SkuListDTO skuItem = getSkuItem();
            if (skuItem != null) {
                skuId = skuItem.getSku_id();
            }

            //没有规格的
            List<ProductDetailBean.SkuListDTO> skuLists = mSkuLists;
            if (skuLists != null && skuLists.size() > 0) {
                if ((mSpecLists == null || mSpecLists.size() == 0) && skuLists.size() > 0) {
                    if (mOnSelectSpec != null) {
                        mOnSelectSpec.onCallback(1, mSkuLists.get(0).getSku_id());
                    }
                    dismiss();
                    return;
                }

                //未选择规格
                if (mSkuListBean == null) {
                    ToastUtil.show(mContext, "请选择规格");
                    return;

                }
                if (mSkuListBean.getStock() != null && mSkuListBean.getStock() == 0) {
                    ToastUtil.show(mContext, "暂无库存");
                    return;
                }

            } else {
                if (mSkuListBean != null && mSkuListBean.getStock() != null){
                    if (mSkuListBean.getStock() == 0){
                        ToastUtil.show(mContext,"暂无库存");
                        return;
                    }
                }
            }
            if (mNumber < 1) {
                ToastUtil.show(mContext, "请输入数量");
                return;
            }
            if (mSkuListBean != null && mSkuListBean.getStock() != null && mSkuListBean.getStock() < mNumber) {
                ToastUtil.show(mContext, "无更多库存");
                return;
            }

            dismiss();
            if (mOnSelectSpec !=null){
                mOnSelectSpec .onCallback(mNumber, skuId);

            }

        });

        // Spans the full width and sizes its height to the content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

    }



    //获取 默认数据
    private void initShowRepertoryData() {
        // Pre-selects the first value of the first group only; other groups keep whatever flags
        // their beans already hold, so the first lookup may match no SKU.
        if (mSpecLists != null && mSpecLists.size() > 0) {
            //默认选中第一项
            for (int i = 0; i < mSpecLists.get(0).getSpec_value().size(); i++) {
                if (i == 0) {
                    mSpecLists.get(0).getSpec_value().get(i).setSelect(true);
                }else {
                    mSpecLists.get(0).getSpec_value().get(i).setSelect(false);
                }
            }

            mSpecAdapter.addNewData(mSpecLists);
            rvSpec.setVisibility(View.VISIBLE);
            tvSelectSpec.setVisibility(View.VISIBLE);
        } else {
            // With no specs, the list and the selected-spec label are hidden and the product-level
            // labels are shown.
            rvSpec.setVisibility(View.GONE);
            tvSelectSpec.setVisibility(View.GONE);
        }

    }

    //根据选中的item 查找对应库存数据
    private ProductDetailBean.SkuListDTO getSkuItem() {
        // Cleared first so a failed lookup leaves no stale match behind.
        mSkuListBean = null;

        //查找当前的key s1-s2-s3
        String mGoodsSpecSelectData = ""; // 规格id 组合 eg: 1-2-3
        List<ProductDetailBean.SpecListDTO> mSuperSpecList = mSpecLists;
        if (mSuperSpecList != null && mSuperSpecList.size() > 0) {

            // Builds the key from the groups in list order. Example: groups whose selected value
            // ids are 12 and 30 give "12-30". A group with nothing selected adds no part, and only
            // the first selected value in a group counts.
            for (int i = 0; i < mSuperSpecList.size(); i++) {
                ProductDetailBean.SpecListDTO specListBean = mSuperSpecList.get(i);

                //获取当前规格id  s1 对象
                for (int j = 0; j < specListBean.getSpec_value().size(); j++) {

                    //选中的
                    if (specListBean.getSpec_value().get(j).isSelect()) {
                        if (TextUtils.isEmpty(mGoodsSpecSelectData)) {
                            mGoodsSpecSelectData = specListBean.getSpec_value().get(j).getId() + "";
                        } else {
                            mGoodsSpecSelectData += "-" + specListBean.getSpec_value().get(j).getId();
                        }
                        break;
                    }
                }
            }

            //查找库存数据
            for (int i = 0; i < mSkuLists.size(); i++) {
                // Returns the first SKU whose key equals the built string exactly, and stores it
                // in mSkuListBean as well.
                if (mGoodsSpecSelectData.equals(mSkuLists.get(i).getKey())) {
                    mSkuListBean = mSkuLists.get(i);
                    return mSkuListBean;
                }

            }
        }

        // Also reached when there are no spec groups, even if SKUs exist.
        return null;
    }


    /**
     * Receives the outcome of the two action buttons: onCallback for buy and for the no-spec
     * shortcut, addCaronCallback for add-to-cart; each gets the chosen count and SKU id.
     */
    public interface OnSelectSpec {
        void onCallback(int count, int skuId);
        void addCaronCallback(int count, int skuId);

    }
}

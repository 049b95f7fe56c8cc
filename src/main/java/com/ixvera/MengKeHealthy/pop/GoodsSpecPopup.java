/*
 * Shows a bottom popup where the user picks one value per specification group and a quantity, then
 * reports the matching SKU through a callback. The constructors store the product data and call
 * init, which binds the views, fills the spec list and wires every listener. Each value tap in the
 * adapter marks that value, rebuilds a key from the selected value ids and looks up the SKU with
 * that key to refresh price, stock and the selected label. The add and submit handlers check that
 * SKU's stock against the current quantity before the callback gets the quantity, SKU id, key name
 * and price.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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

public class GoodsSpecPopup extends BasePopupWindow {

    private Context mContext;
    private ProductDetailBean mDetailBean;
    private List<ProductDetailBean.SpecListDTO> mSpecLists;
    private List<ProductDetailBean.SkuListDTO> mSkuLists;
    private ProductDetailBean.SkuListDTO mSkuListBean;
    private GoodsSpecNormalAdapter mSpecAdapter;
    private OnSelectSpec mOnSelectSpec;
    /**
     * Purchase quantity, starting at 1; the buttons and the text watcher keep it in step with the
     * number field.
     */
    private int mNumber = 1;
    private int mMaxNumber = 1;
    private String mSpecId = "";
    private String mSpec = "";
    /**
     * True when the product has a spec list; it is passed to the adapter when the adapter is
     * created.
     */
    private boolean isTime = false;
    private boolean mISShowSureBtn;
    public GoodsSpecPopup(Context context, ProductDetailBean productDetailBean, OnSelectSpec onSelectSpec) {
        super(context);
        this.mContext = context;
        this.mOnSelectSpec = onSelectSpec;
        this.mDetailBean = productDetailBean;
        init();
    }


    /**
     * Same as the first constructor but also sets the submit-button flag, which must be assigned
     * before init reads it; the first constructor leaves it false.
     */
    public GoodsSpecPopup(Context context, ProductDetailBean productDetailBean, OnSelectSpec onSelectSpec,boolean isShowSureBtn) {
        super(context);
        this.mContext = context;
        this.mOnSelectSpec = onSelectSpec;
        this.mDetailBean = productDetailBean;
        this.mISShowSureBtn=isShowSureBtn;
        init();
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_goods_spec);
    }

    @BindView(R.id.llyt_pop)
    LinearLayout llytPop;
    @BindView(R.id.rv_spec)
    RecyclerView rvSpec;
    @BindView(R.id.iv_img)
    RoundedImageView ivImg;//图片
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;//关闭
    @BindView(R.id.tv_price)
    TextView tvPrice;//价格
    @BindView(R.id.tv_stock)
    TextView tvStock;//库存

    @BindView(R.id.tv_select_spec)
    TextView tvSelectSpec;//已选规格
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;//减少
    @BindView(R.id.iv_add)
    ImageView ivAdd;//增加
    @BindView(R.id.tv_number)
    EditText tvNumber;//数量
    @BindView(R.id.tv_submit)
    TextView tvSubmit;//确定按钮
    @BindView(R.id.rlyt_number)
    RelativeLayout rlytNumber;//购买数量父布局

    private void init() {
        // Binding has to come first because every later step in init touches the bound views.
        ButterKnife.bind(this, getContentView());
        // With the flag set, the submit button is shown and the quantity row is hidden.
        if (mISShowSureBtn){
            tvSubmit.setVisibility(View.VISIBLE);
            rlytNumber.setVisibility(View.GONE);
        }
        if (mDetailBean.getSpec_list()!=null){
            isTime = true;
        }
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        rvSpec.setLayoutManager(layoutManager);
        ImageUtils.getPic(mDetailBean.getThumb(),ivImg,mContext);
        mSpecAdapter = new GoodsSpecNormalAdapter(mContext, isTime);
        rvSpec.setAdapter(mSpecAdapter);
        if (isTime){
            mSpecLists = mDetailBean.getSpec_list();
            mSkuLists = mDetailBean.getSku_list();
        }else {
            mSpecLists = mDetailBean.getSpec_list();//规格数据
            mSkuLists = mDetailBean.getSku_list();
        }
        initShowRepertoryData();
        // Runs when a value is tapped in the adapter: p and index locate the value, item is its
        // group.
        mSpecAdapter.setmOnSpecOnclick((p, index, item) -> {
            //先去掉其他规格的被选中
            for (int j = 0; j < item.getSpec_value().size(); j++) {
                item.getSpec_value().get(j).setSelect(false);
            }
            //选中规格
            item.getSpec_value().get(index).setSelect(true);
             try {
            // Thumbnail loading failures are swallowed so that a bad image never stops the SKU
            // refresh below.
            ImageUtils.getPic(item.getSpec_value().get(index).getThumb(), ivImg, mContext);
             }catch (Exception e){

            }
            // If the new combination matches no SKU, the labels keep their previous text while
            // mSkuListBean becomes null.
            mSkuListBean = getSkuItem();
            if (mSkuListBean != null) {
                tvPrice.setText("¥"+ ArithUtils.saveSecond(mSkuListBean.getShop_price()));
                tvStock.setText("库存：" + mSkuListBean.getStock() + "件");
                tvSelectSpec.setText("已选：" + mSkuListBean.getKey_name());
            }
            mSpecAdapter.notifyDataSetChanged();
        });
        // Initial selection state decides what is shown; with no matching SKU the product's own
        // price, stock and name are used instead.
        mSkuListBean = getSkuItem();
        if (mSkuListBean!=null){
            tvPrice.setText("¥"+ ArithUtils.saveSecond(mSkuListBean.getShop_price()));
            tvStock.setText("库存：" + mSkuListBean.getStock() + "件");
            tvSelectSpec.setText("已选：" + mSkuListBean.getKey_name());
        }else {
            tvPrice.setText("¥"+ ArithUtils.saveSecond(mDetailBean.getShop_price()));
            tvStock.setText("库存：" + mDetailBean.getStock() + "件");
            tvSelectSpec.setText("已选：" + mDetailBean.getName());
        }
        ivCancel.setOnClickListener(v -> {
            dismiss();
        });
        tvNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String number = s.toString().trim();
                // An empty field leaves mNumber unchanged, so clearing the field keeps the last
                // typed value.
                if (!TextUtils.isEmpty(number)) {
                    mNumber = Integer.parseInt(number);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ivAdd.setOnClickListener(v -> {
            // When the product has SKUs but none matches the current selection, quantity cannot
            // grow.
            if (mSkuLists!=null&&mSkuLists.size()>0&&mSkuListBean==null){
                ToastUtil.show(mContext,"请选择规格");
                return;
            }
            if (mSkuListBean!=null&&mSkuListBean.getStock()!=null){
                if (mSkuListBean.getStock()==0){
                    ToastUtil.show(mContext,"暂无库存");
                    return;
                }else if (mSkuListBean.getStock()<=mNumber){
                    ToastUtil.show(mContext,"无更多库存");
                    return;
                }
            }
            mNumber++;
            // Writing the field fires the text watcher, which parses the same value back into
            // mNumber.
            tvNumber.setText("" + mNumber);
        });
        ivReduce.setOnClickListener(v -> {
            // Quantity never goes below 1 through this button.
            if (mNumber <= 1) return;
            mNumber--;
            tvNumber.setText("" + mNumber);
        });
        tvSubmit.setOnClickListener(v -> {
            String skuName="";
            int skuId=0;
            String productPrice="";
            // getSkuItem also resets and reassigns mSkuListBean, so the checks below test the
            // selection as it is right now.
            ProductDetailBean.SkuListDTO skuItem = getSkuItem();
            if (skuItem != null) {
                // Without a match these stay 0 and empty strings and are passed to the callback as
                // such.
                skuId = skuItem.getSku_id();
                skuName = skuItem.getKey_name();
                productPrice=skuItem.getShop_price();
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
            } else {
                if (mSkuListBean != null) {
                    if (mSkuListBean.getStock() == 0) {
                        ToastUtil.show(mContext, "暂无库存");
                        return;
                    }
                }
            }
            // Catches a typed 0, which the text watcher accepts as is.
            if (mNumber < 1) {
                ToastUtil.show(mContext, "请输入数量");
                return;
            }
            if (mSkuListBean != null && mSkuListBean.getStock() != null && mSkuListBean.getStock() < mNumber) {
                ToastUtil.show(mContext, "无更多库存");
                return;
            }
            // The popup closes before the callback runs.
            dismiss();
            if (mOnSelectSpec != null) {
                mOnSelectSpec.onCallback(mNumber, skuId, skuName,productPrice);
            }
        });
        setWidth(MATCH_PARENT);
        setHeight(WRAP_CONTENT);

    }

    /*
     *初始化规格列表，默认选中第一个规格
     *
     * */
    private void initShowRepertoryData() {
        // The first group is flagged selected and the rest unselected before the list goes to the
        // adapter; with no groups both the list and the selected label are hidden.
        if (mSpecLists != null && mSpecLists.size() > 0) {
            for (int i = 0; i < mSpecLists.size(); i++) {
                if (i == 0) {
                    mSpecLists.get(i).setSelect(true);
                } else {
                    mSpecLists.get(i).setSelect(false);
                }
            }
            mSpecAdapter.addNewData(mSpecLists);
            rvSpec.setVisibility(View.VISIBLE);
            tvSelectSpec.setVisibility(View.VISIBLE);
        }else {
            rvSpec.setVisibility(View.GONE);
            tvSelectSpec.setVisibility(View.GONE);
        }
    }
    //拿到商品的sku
    private ProductDetailBean.SkuListDTO getSkuItem() {
        // Clearing first means a failed lookup leaves the field null rather than pointing at the
        // SKU from an earlier selection.
        mSkuListBean = null;
        if (mSpecLists != null && mSpecLists.size() > 0) {
            String spec = "";
            for (int i = 0; i < mSpecLists.size(); i++) {
                ProductDetailBean.SpecListDTO specItem = mSpecLists.get(i);
                // Only the first selected value of each group is taken, then the inner loop stops.
                for (int j = 0; j < specItem.getSpec_value().size(); j++) {
                    if (specItem.getSpec_value().get(j).isSelect()) {
                        // Ids are joined with hyphens in group order: selected ids 12 and 35 give
                        // the key "12-35", and a group with nothing selected adds nothing to the
                        // key.
                        if (TextUtils.isEmpty(spec)) {
                            spec += specItem.getSpec_value().get(j).getId();
                        } else {
                            spec += "-" + specItem.getSpec_value().get(j).getId();
                        }
                        break;
                    }
                }
            }
            for (int i = 0; i < mSkuLists.size(); i++) {
                // The first SKU whose key equals the built string wins; a null key or no equal key
                // leaves the result null.
                if (spec.equals(mSkuLists.get(i).getKey())) {
                    mSkuListBean = mSkuLists.get(i);
                    break;
                }
            }
        }
        return mSkuListBean;
    }


    /**
     * Receives the result of the popup; onCallback is called on submit with quantity, SKU id, SKU
     * key name and price.
     */
    public interface OnSelectSpec {
        void onCallback(int number, int sku_id, String spec,String productPrice);
        void addCaronCallback(int number, int sku_id);
    }
}

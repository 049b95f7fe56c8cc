/*
 * Renders each cart entry with image, name, a price whose integer part is enlarged, a spec label
 * hidden when empty, a selection icon and an editable quantity. Quantity events go to the
 * OnCarNumberChange listener: minus and plus call onChange with isAdd false or true and an empty
 * number, and typing calls it with isAdd false and the typed text. The adapter never changes the
 * bean's count itself; the listener gets the bean and its adapter position and decides.
 */
package com.ixvera.MengKeHealthy.ui.home.adapter;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.home.bean.CartShopBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.utils.ArithUtils;
import com.example.framwork.utils.CommonUtil;

//购物车adapter
public class CartGoodAdapter extends CommonQuickAdapter<CartShopBean> {

    private OnCarNumberChange mCarNumberChange;
    private TextWatcher myTextWatcher;

    public CartGoodAdapter() {
        super(R.layout.item_car_good);
        addChildClickViewIds(R.id.ll_spec,R.id.rl_img);
    }


    @Override
    protected void convert(BaseViewHolder helper, CartShopBean mBean) {
        ImageView iv_select = helper.getView(R.id.iv_select);
        ImageView iv_img = helper.getView(R.id.iv_img);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_spec = helper.getView(R.id.tv_spec);
        TextView tv_reduce = helper.getView(R.id.tv_reduce);
        EditText tv_number = helper.getView(R.id.tv_number);
        LinearLayout ll_spec = helper.getView(R.id.ll_spec);
        TextView tv_add = helper.getView(R.id.tv_add);

        ImageLoaderUtils.display(getContext(), iv_img, mBean.getGoods_thumb());
        tv_title.setText("" + mBean.getGoods_name());

        String price = ArithUtils.saveSecond(mBean.getShop_price());
        SpannableString spannableString = new SpannableString(price);
        // Scales the characters before the decimal point to 1.5 times the size; for a price string
        // such as "12.50" the span covers "12".
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, price.indexOf("."), 0);

        helper.setText(R.id.tv_price, spannableString);
        tv_spec.setText("" + mBean.getSku_name());
        ll_spec.setVisibility(TextUtils.isEmpty(mBean.getSku_name()) ? View.GONE : View.VISIBLE);


        // A new watcher is made on every bind because it captures this row's bean and holder; text
        // that is empty after trimming is ignored, so clearing the field sends no change.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("ppppppp","afterTextChanged: ");
                String number_mm = s.toString().trim();
                if (mCarNumberChange != null && !TextUtils.isEmpty(number_mm)) {
                    mCarNumberChange.onChange(false, mBean, helper.getAdapterPosition(), number_mm);
                }
            }
        };
        // Views are recycled, so the watcher from the previous bind is kept in the view's tag and
        // removed here; otherwise edits would also be reported for a bean this row showed earlier.
        Object oldWatcher = tv_number.getTag(R.id.tv_number);
        if (oldWatcher instanceof TextWatcher) {
            tv_number.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        tv_number.setTag(R.id.tv_number, textWatcher);
        // The watcher is attached only while the field has focus, so text set by code during
        // binding is not reported as a user edit.
        tv_number.setOnFocusChangeListener((view, b) -> {
            if (b) {
                tv_number.addTextChangedListener(textWatcher);
            } else {
                tv_number.removeTextChangedListener(textWatcher);
            }
        });
        // No watcher is attached at this point, so writing the count does not call onChange; the
        // cursor is then placed after the last character.
        tv_number.setText("" + mBean.getNum());
        tv_number.setSelection(tv_number.getText().toString().trim().length());
        // A field that kept focus across the rebind gets no focus-change event, so the new watcher
        // is attached here directly.
        if (tv_number.hasFocus()) {
            tv_number.addTextChangedListener(textWatcher);
        }
        tv_reduce.setOnClickListener(view -> {
            // Rapid repeat taps are ignored, and this button does not request a decrease when the
            // count is already 1 or less.
            if (!CommonUtil.isFastClick() && mBean.getNum()> 1) {
                if (mCarNumberChange != null) {
                    mCarNumberChange.onChange(false, mBean, helper.getAdapterPosition(), "");
                }
            }
        });
        tv_add.setOnClickListener(view -> {
            if (!CommonUtil.isFastClick()) {
                if (mCarNumberChange != null) {
                    mCarNumberChange.onChange(true, mBean, helper.getAdapterPosition(), "");
                }
            }
        });
        if (mBean.isSelect()) {
            iv_select.setImageResource(R.mipmap.login_check);
        } else {
            iv_select.setImageResource(R.mipmap.login_no_check);
        }
    }

    public void setCarNumberChange(OnCarNumberChange mCarNumberChange) {
        this.mCarNumberChange = mCarNumberChange;
    }

    public interface OnCarNumberChange {

        void onDelete(CartShopBean goodsBean, int pos);

        void onChange(boolean isAdd, CartShopBean goodsBean, int pos, String number);
    }
}

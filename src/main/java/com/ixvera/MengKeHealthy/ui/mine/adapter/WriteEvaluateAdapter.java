/*
 * Builds the write-a-review form for an order, one row per group of goods. Each row nests a
 * WriteEvaluateListAdapter that shows the goods, plus an image picker, a text box, a star bar and
 * an anonymous checkbox. The text, stars and anonymity are written into every goods in the group.
 * Picked images are held only in the first goods' list. The picker views are kept by row position
 * so notifyPositionPics can refresh a row's images after the picker returns without rebinding the
 * row.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.OrderListBean;
import com.ixvera.MengKeHealthy.widget.CustomRatingBar;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.widget.selectgvimage.CustomSelectImageView2;

import java.util.HashMap;
import java.util.List;

public class WriteEvaluateAdapter extends CommonQuickAdapter<List<OrderListBean.GoodsDTO>> {
    private Context mContext;
    private String mName;
    //新增自定义控件集合,重复使用
    private HashMap<Integer, CustomSelectImageView2> mCustomSelectImageViews = new HashMap<>();

    public WriteEvaluateAdapter(Context context, String name) {
        super(R.layout.item_write_evaluate);
        this.mContext = context;
        this.mName = name;
    }

    /**
     * Every row item is a non-empty list, because item.get(0) is read without a check.
     */
    @Override
    protected void convert(BaseViewHolder holder, List<OrderListBean.GoodsDTO> item) {
        CheckBox cb_check = holder.getView(R.id.cb_check);
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        WriteEvaluateListAdapter writeEvaluateListAdapter = new WriteEvaluateListAdapter();
        writeEvaluateListAdapter.setList(item);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(writeEvaluateListAdapter);

        // The first goods' id is passed as the picker's request code, and the row position goes
        // into the tag that notifyPositionPics compares against.
        CustomSelectImageView2 customSelectImageView2 = holder.getView(R.id.iv_select);
        customSelectImageView2.setCamera(false);
        customSelectImageView2.setRequestCode(item.get(0).getGoods_id());
        customSelectImageView2.setTag(getItemPosition(item));
        // A deleted picture is removed by its index from the first goods' list, the same list the
        // picker displays.
        customSelectImageView2.setDeleteCallBack(position -> item.get(0).getList().remove(position));

        // When a recycled picker view is bound to another row, it is stored under the new key and
        // its tag changes, so an older key may still point to it with a stale tag.
        mCustomSelectImageViews.put(getItemPosition(item), customSelectImageView2);

        customSelectImageView2.setPics(getData().get(getItemPosition(item)).get(0).getList());

        TextView tvCharNum = holder.getView(R.id.tv_char_number);
        EditText editText = holder.getView(R.id.et_evaluate);
        // A recycled EditText still carries the previous row's watcher, which would keep writing
        // into that row's goods; it is removed before a new one is attached.
        Object oldWatcher = editText.getTag(R.id.et_evaluate);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // The counter shows the raw length, but the stored content is trimmed: typing "  ok "
            // shows "5/200" and saves "ok" into every goods of the row.
            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                tvCharNum.setText(str.length() + "/200");
                for (int i = 0; i < item.size(); i++) {
                    item.get(i).setContent(editable.toString().trim() + "");
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.et_evaluate, watcher);

        CustomRatingBar custom_rating_bar = holder.getView(R.id.ratingBar);
        // Each bind writes 5 into every goods' star, and later changes on the bar overwrite it
        // with the truncated rating.
        for (int i = 0; i < item.size(); i++) {
            item.get(i).setStar(5);
        }
        custom_rating_bar.setOnRatingChangeListener(rating -> {
            for (int i = 0; i < item.size(); i++) {
                item.get(i).setStar((int) rating);
            }
        });
        cb_check.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only user taps pass this check; programmatic changes, such as restoring the state of
            // a recycled view, leave the anonymous flag alone.
            if (!buttonView.isPressed()) {
                return;
            }
            for (int i = 0; i < item.size(); i++) {
                item.get(i).setAnonymous(isChecked);
            }
        });

    }

    /**
     * Looks up the picker stored for this position and refreshes it only if its tag still equals
     * that position. If the view has since been rebound to another row, the refresh is skipped.
     */
    public void notifyPositionPics(int position) {
        CustomSelectImageView2 customSelectImageView2 = mCustomSelectImageViews.get(position);
        if ((int) customSelectImageView2.getTag() == position) {
            customSelectImageView2.setPics(getData().get(position).get(0).getList());
        }
    }
}

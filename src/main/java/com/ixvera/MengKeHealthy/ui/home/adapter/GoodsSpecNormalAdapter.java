/*
 * Lists product spec groups, each as a title and a nested flow-laid-out list of its values shown
 * by SubclassNormalSpecAdapter. A tap on a value is forwarded to OnSpecOnclick with the group's
 * position in this adapter, the value's position within the group and the group itself.
 */
package com.ixvera.MengKeHealthy.ui.home.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.ProductDetailBean;
import com.ixvera.MengKeHealthy.widget.FlowLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class GoodsSpecNormalAdapter extends CommonQuickAdapter<ProductDetailBean.SpecListDTO> {

    private Context mContext;
    /**
     * Holds only the nested adapter created by the most recent bind; each row keeps its own
     * adapter through its RecyclerView.
     */
    private SubclassNormalSpecAdapter mSubclassSpecAdapter;

    private boolean isTime;


    private OnSpecOnclick mOnSpecOnclick;

    public GoodsSpecNormalAdapter(Context mContext, boolean isTime) {
        super(R.layout.item_goods_spec);
        this.mContext = mContext;
        this.isTime = isTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailBean.SpecListDTO item) {

        helper.setText(R.id.tv_title, item.getName());

        RecyclerView rvSpec = helper.getView(R.id.rv_subclass_spec);
        rvSpec.setLayoutManager(new FlowLayoutManager());
        // A fresh nested adapter is created on every bind, so values from a recycled row never
        // carry over to the next group.
        rvSpec.setAdapter(mSubclassSpecAdapter = new SubclassNormalSpecAdapter(mContext));
        rvSpec.setFocusable(false);
        mSubclassSpecAdapter.addNewData(item.getSpec_value());

        mSubclassSpecAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (mOnSpecOnclick != null) {
                    // getItemPosition looks the group up in the current data at click time, so the
                    // reported group position reflects the list as it is when tapped rather than
                    // when bound.
                    mOnSpecOnclick.setOnclick(getItemPosition(item),position,item);
                }
            }
        });

    }

    public void setmOnSpecOnclick(OnSpecOnclick mOnSpecOnclick) {
        this.mOnSpecOnclick = mOnSpecOnclick;
    }

    public interface OnSpecOnclick {
        void setOnclick(int grandPos,int pos, ProductDetailBean.SpecListDTO specListDTO);
    }
}

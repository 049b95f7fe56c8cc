/*
 * Shows each product specification group as a titled row that holds its own nested RecyclerView of
 * values, laid out with FlowLayoutManager. A value click in a nested list is forwarded to the
 * single OnSpecOnclick callback, carrying the group's position, the value's position and the group
 * object. The callback is read when the click happens, so setmOnSpecOnclick can be called before
 * or after binding.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.ProductDetailBean;
import com.ixvera.MengKeHealthy.widget.FlowLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class GoodsSpecAdapter extends CommonQuickAdapter<ProductDetailBean.SpecListDTO> {
    private Context mContext;
    /**
     * Points at the nested adapter made by the most recent bind, because each bind replaces it.
     */
    private SubclassSpecAdapter mSubclassSpecAdapter;

    public GoodsSpecAdapter(Context context,boolean istime) {
        super(R.layout.item_goods_spec);
        this.mContext = context;
        this.isTime=istime;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductDetailBean.SpecListDTO item) {
        holder.setText(R.id.tv_title,item.getName());
        RecyclerView mRecyclerView=holder.getView(R.id.rv_subclass_spec);
        mRecyclerView.setLayoutManager(new FlowLayoutManager());
        // Every bind creates a new nested adapter, so a recycled row never shows the values of its
        // previous group.
        mRecyclerView.setAdapter(mSubclassSpecAdapter=new SubclassSpecAdapter(mContext));
        mRecyclerView.setFocusable(false);
        mSubclassSpecAdapter.addNewData(item.getSpec_value());
        mSubclassSpecAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a registered callback, value clicks are ignored.
                if(mOnSpecOnclick!=null){
                    // The group position is looked up from the item when the click happens, not
                    // captured at bind time, so it reflects the list's state at that moment.
                    mOnSpecOnclick.setOnclick(getItemPosition(item),position,item);
                }
            }
        });
    }

    private boolean isTime;

    /**
     * Receives the group position, the value position inside that group, and the group itself.
     */
    public interface OnSpecOnclick {
        void setOnclick(int position, int childpositon, ProductDetailBean.SpecListDTO specListDTO);

    }

    private OnSpecOnclick mOnSpecOnclick;


    public void setmOnSpecOnclick(OnSpecOnclick mOnSpecOnclick) {
        this.mOnSpecOnclick = mOnSpecOnclick;
    }
}

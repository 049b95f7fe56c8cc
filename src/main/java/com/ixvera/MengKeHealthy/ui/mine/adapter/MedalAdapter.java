package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.MedalBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

//勋章
public class MedalAdapter extends CommonQuickAdapter<MedalBean> {
    public MedalAdapter() {
        super(R.layout.item_medal);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalBean item) {
        ImageView infoImg = helper.findView(R.id.riv_view);
        ImageUtils.getPic(item.getIcon(), infoImg, getContext());
      helper.setText(R.id.tv_name,item.getName());
       // Shows the instruction in tv_count when one exists; an empty or null instruction clears
       // whatever text the layout or recycled view already had.
       if (!TextUtils.isEmpty(item.getInstruction())){
           helper.setText(R.id.tv_count,item.getInstruction());
       } else {
           helper.setText(R.id.tv_count,"");
       }
    }
}

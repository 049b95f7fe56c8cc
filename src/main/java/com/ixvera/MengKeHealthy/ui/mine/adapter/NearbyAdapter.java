/*
 * Lists AMap POI search results with title and snippet, showing the iv_select mark only on the row
 * whose position equals the one set by setSelectPosition.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import com.amap.api.services.core.PoiItem;
import com.ixvera.MengKeHealthy.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class NearbyAdapter extends CommonQuickAdapter<PoiItem> {
    /**
     * -1 matches no row, so no mark shows until a position is chosen.
     */
    private int mPostion = -1;

    public NearbyAdapter() {
        super(R.layout.item_nearby);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_location, item.getTitle());
        helper.setText(R.id.tv_detail, item.getSnippet()+"");
       if (getItemPosition(item)==mPostion){
           helper.setGone(R.id.iv_select,false);
       }else {
           helper.setGone(R.id.iv_select,true);
       }

    }

    public void setSelectPosition(int pos) {
        mPostion = pos;
    }



}

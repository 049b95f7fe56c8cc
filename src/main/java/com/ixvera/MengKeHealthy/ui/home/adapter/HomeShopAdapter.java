/*
 * Shows shop banners as images whose height is 26% of the screen width minus 12dp on each side,
 * and limits the list to three items unless setType sets a value other than 1.
 */
package com.ixvera.MengKeHealthy.ui.home.adapter;

import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.home.bean.HomeShopBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.DensityUtil;
import com.example.framwork.utils.ScreenUtils;
import com.previewlibrary.utile.ImageUtils;

public class HomeShopAdapter extends CommonQuickAdapter<HomeShopBean> {

    /**
     * 1 caps getItemCount at three; setType changes it without refreshing the list, so it should
     * be called before data is shown.
     */
    private int mType=1;

    public HomeShopAdapter() {
        super(R.layout.item_home_shop);
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShopBean item) {
        ImageView iv_view = helper.findView(R.id.iv_show_bg);
        // With a 1080 px wide screen at density 3.0, 1080 - 36 - 36 = 1008, and 1008 * 0.26 gives
        // a height of about 262 px.
        double itemWidth = (ScreenUtils.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(),12)- DensityUtil.dip2px(getContext(),12 )) * 0.26;
        iv_view.getLayoutParams().height = (int) itemWidth;

        ImageUtils.getPic(item.getImg_url(), iv_view, getContext());
    }

    @Override
    public int getItemCount() {
        if(mType==1){
            return Math.min(getData().size(),3);
        }else {
            return getData().size();
        }
    }
}

/*
 * Renders each selectable option as a text chip whose look follows its selection state. The bean's
 * isSelect flag picks both the background drawable and the text color, so toggling the flag and
 * rebinding the row is enough to restyle it.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.SplashLikeBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class SplashLikeAdapter extends CommonQuickAdapter<SplashLikeBean> {
    public SplashLikeAdapter() {
        super(R.layout.item_like_conten);
    }

    /**
     * Both the background and the text color are set on every bind, so a recycled view never keeps
     * the previous item's style. A selected item gets white text; an unselected one gets the theme
     * color.
     */
    @Override
    protected void convert(BaseViewHolder helper, SplashLikeBean item) {
        TextView tv_content = helper.findView(R.id.tv_content);
        tv_content.setBackgroundResource(item.isSelect() ? R.drawable.shape_16radius_theme : R.drawable.shape_theme_16radius);
        tv_content.setTextColor(item.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.colorTheme));
        tv_content.setText(item.getName());
    }
}

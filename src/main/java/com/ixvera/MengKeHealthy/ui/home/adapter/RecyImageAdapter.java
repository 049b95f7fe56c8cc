/*
 * Grid adapter over a list of strings that inflates adapter_simple_image_gird for each entry.
 */
package com.ixvera.MengKeHealthy.ui.home.adapter;

import com.ixvera.MengKeHealthy.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class RecyImageAdapter extends CommonQuickAdapter<String> {
    public RecyImageAdapter() {
        super(R.layout.adapter_simple_image_gird);
    }

    /**
     * Binds nothing, so every row shows the layout as inflated, whatever its string is.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}

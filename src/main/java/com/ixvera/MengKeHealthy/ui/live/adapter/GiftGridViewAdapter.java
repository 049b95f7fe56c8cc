/*
 * Shows one page of a gift list in a grid. Each adapter instance is fixed to a zero-based page
 * index and maps its local positions into the shared list by adding curIndex * pageSize. getCount,
 * getItem and getItemId all use that same offset, so they agree for a page. getView reuses cells
 * through a view holder, loads the icon, name and price in points, and draws the selection
 * background from each bean's own selected flag. Changing that flag and refreshing the adapter
 * therefore redraws the choice.
 */
package com.ixvera.MengKeHealthy.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.live.bean.SystemGiftBean;
import com.previewlibrary.utile.ImageUtils;

import java.util.List;

/**
 * GridView适配器
 */
public class GiftGridViewAdapter extends BaseAdapter {
    /**
     * 填充adapter的数据
     */
    private List<SystemGiftBean> mDatas;
    private LayoutInflater inflater;
    /**
     * 当前显示的是第几页数据
     */
    private int curIndex;
    /**
     * 每一页显示的个数
     */
    private int pageSize = 12;

    private Context mContext;

    /**
     * The list is held by reference, so later changes to it appear here after the adapter is
     * refreshed; curIndex is zero-based.
     */
    public GiftGridViewAdapter(Context context, List<SystemGiftBean> datas, int curIndex) {
        inflater = LayoutInflater.from(context);
        mDatas = datas;
        this.curIndex = curIndex;
        mContext = context;
    }

    /**
     * 先判断数据集的大小是否足够显示满本页？mDatas.size() > (curIndex+1)*pageSize,说明还有得显示
     * 若是不够显示某页的则 返回剩下的item的个数
     * mDatas.size()-curIndex*pageSize;
     */
    @Override
    public int getCount() {
        // With 30 gifts and 12 per page, pages 0 and 1 get 12 each (30 > 12, 30 > 24) and page 2
        // gets 30 - 24 = 6.
        return mDatas.size() > (curIndex + 1) * pageSize ? pageSize
                : mDatas.size() - curIndex * pageSize;
    }

    @Override
    public SystemGiftBean getItem(int position) {
        // Position 3 on page 2 reads list index 3 + 2 * 12 = 27.
        return mDatas.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // Uses the absolute list index, so ids stay distinct across pages.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new cell is inflated and its views cached in the tag; a reused cell takes the cached
        // holder back, so findViewById runs once per cell.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gift_gride_view,
                    parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivGift = (ImageView) convertView
                    .findViewById(R.id.iv_gift);
            viewHolder.tvGiftName = (TextView) convertView
                    .findViewById(R.id.tv_gift_name);
            viewHolder.rlyt_root = (RelativeLayout) convertView
                    .findViewById(R.id.rlyt_root);
            viewHolder.tvBobi = (TextView) convertView
                    .findViewById(R.id.tv_bobi);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        SystemGiftBean gridViewBean = getItem(position);
        ImageUtils.getPic(gridViewBean.getIcon(),viewHolder.ivGift,mContext);
        viewHolder.tvGiftName.setText(gridViewBean.getName() + "");
        viewHolder.tvBobi.setText(gridViewBean.getPrice()+"积分");
        // Both branches set the background because cells are reused; without the else, a recycled
        // cell would keep an earlier gift's selection frame.
        if (gridViewBean.isSelect()) {
            viewHolder.rlyt_root.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.selector_gift_bg));
        } else {
            viewHolder.rlyt_root.setBackgroundDrawable(null);
        }
        return convertView;
    }

    class ViewHolder {
        public ImageView ivGift;
        public TextView tvGiftName;
        public RelativeLayout rlyt_root;
        public TextView tvBobi;
    }
}

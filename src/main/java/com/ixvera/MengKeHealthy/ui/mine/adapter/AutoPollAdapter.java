/*
 * Feeds an endlessly scrolling strip of entries showing avatar, nickname and goods name. setData
 * stores the list and refreshes; getItemCount then reports Integer.MAX_VALUE so the list can
 * scroll without end. onBindViewHolder maps each huge position back onto the real list with
 * modulo, and clicks report that wrapped index, not the raw adapter position, to the listener set
 * with setOnItemClickListener. ViewHolder fields are filled by ButterKnife when each holder is
 * created.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeTopBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.ViewHolder> {
    /**
     * Used for resources and image loading on every bind, so it must be non-null.
     */
    private Context context;
    private List<HomeTopBean> listBeans;

    public AutoPollAdapter(Context context) {
        this.context = context;
    }

    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_top, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Resources res = context.getResources();
        ///  获取一系列配置信息
        BitmapFactory.Options options = new BitmapFactory.Options();
        ///  这里解析 源 并获取配置信息 给 options
        BitmapFactory.decodeResource(res, R.mipmap.icon_home_top, options);


        // Both branches show the same item, since for a position below the size the modulo equals
        // the position itself.
        if (position < listBeans.size()){
            ImageUtils.getPic(Constants.createPhotoUrl(listBeans.get(position).getHead_img()), holder.ivAvatar, context);
            holder.tvName.setText(listBeans.get(position).getUser_nickname() );
            holder.tvRemark.setText(listBeans.get(position).getGoods_name() );

        }else {
            ImageUtils.getPic(Constants.createPhotoUrl(listBeans.get(position%listBeans.size()).getHead_img()), holder.ivAvatar, context);
            holder.tvName.setText(listBeans.get(position%listBeans.size()).getUser_nickname() );
            holder.tvRemark.setText(listBeans.get(position%listBeans.size()).getGoods_name() );
        }
        // With three items, position 7 gives index 1, so a tap reports the second item.
        final int index = position % listBeans.size();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index);
                }
            }
        });

    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, then refreshes every row.
     */
    public void setData(List<HomeTopBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // 无数据时不显示条目，避免对空列表取模
        if (listBeans == null || listBeans.isEmpty()) {
            // Also covers the state before setData is first called, when listBeans is still null.
            return 0;
        }
        //这里设置成Integer.MAX_VALUE为了实现向左滑和向右滑
        return Integer.MAX_VALUE;
    }



    /**
     * Holds the four views of item_home_top; ButterKnife.bind in the constructor fills the
     * annotated fields from the item view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llyt_parent)
        LinearLayout llytParent;
        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_remark)
        TextView tvRemark;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the wrapped list index of the tapped item, always between 0 and the list size minus
     * one.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

/*
 * Supplies the cells of a picture-picker grid: one cell for each entry in the list, plus a
 * trailing add cell while editing is on and the list is below maxPhoto. Each cell is a new
 * FrameLayout sized from the parent width and the column count, and Glide loads its image from
 * localPath. In editing mode each picture cell also gets a delete icon that reports its position
 * through OnDelPic. The adapter removes nothing itself; the caller changes the list and calls
 * setData.
 */
package com.example.framwork.widget.selectgvimage;

import android.content.Context;
import android.graphics.Outline;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 选择图片的九宫格：已选图片（右上角删除），未满时最后一格为添加
 */
public class UpdateImageAdapter extends BaseAdapter {

    public interface OnDelPic {
        void delClick(int position);
    }

    private final Context context;
    private List<UpdatePhotoInfo> list;
    private final int maxPhoto;
    private final int numColumns;
    private final int delSrc;
    private final int addSrc;
    private final float spacing;
    private final boolean isCircular;
    private final OnDelPic onDelPic;
    /**
     * When false, the grid is read-only, with no add cell and no delete icons; setClick does not
     * refresh the grid, so the change shows on the next notifyDataSetChanged.
     */
    private boolean isClick;

    public UpdateImageAdapter(Context context, List<UpdatePhotoInfo> list, int maxPhoto, int numColumns, int delSrc, int addSrc,
                              float spacing, boolean isCircular, OnDelPic onDelPic, boolean isClick) {
        this.context = context;
        this.list = list;
        this.maxPhoto = maxPhoto;
        this.numColumns = numColumns;
        this.delSrc = delSrc;
        this.addSrc = addSrc;
        this.spacing = spacing;
        this.isCircular = isCircular;
        this.onDelPic = onDelPic;
        this.isClick = isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setData(List<UpdatePhotoInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private boolean showAdd() {
        // E.g. with maxPhoto 9, 8 pictures show the add cell, giving 9 cells, and 9 pictures hide
        // it.
        return isClick && list.size() < maxPhoto;
    }

    @Override
    public int getCount() {
        return list.size() + (showAdd() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it returns null.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Shares the parent width minus the gaps among the columns: 330 px, 3 columns and 15 px
        // spacing give (330 - 30) / 3 = 100 px. Before layout it uses the GridView's column width,
        // so the parent must be a GridView.
        int width = parent.getWidth() > 0
                ? (int) ((parent.getWidth() - spacing * (numColumns - 1)) / numColumns)
                : ((GridView) parent).getColumnWidth();
        // convertView is ignored, and a new cell is built on every call.
        FrameLayout item = new FrameLayout(context);
        // The height equals the width, so cells are square; a non-positive width leaves the height
        // to the content.
        item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, width > 0 ? width : AbsListView.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (isCircular) {
            image.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The corner radius is a tenth of the width, e.g. 10 px on a 100 px cell,
                    // which gives rounded corners rather than a full circle.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getWidth() / 10f);
                }
            });
            image.setClipToOutline(true);
        }
        item.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (position < list.size()) {
            Glide.with(context).load(list.get(position).localPath).into(image);
            if (isClick) {
                ImageView del = new ImageView(context);
                del.setImageResource(delSrc);
                // The delete icon is a quarter of the cell width and at least 1 px.
                int size = Math.max(width / 4, 1);
                item.addView(del, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
                // The position is fixed when the cell is built, so the grid must be refreshed
                // after the list changes for icons to report current indexes.
                del.setOnClickListener(v -> onDelPic.delClick(position));
            }
        } else {
            image.setImageResource(addSrc);
        }
        return item;
    }
}

/*
 * Binds download records, each a download entity carrying course fields, into list rows showing a
 * thumbnail, title, size, type-specific count and progress labels, and a state icon with speed.
 * The adapter-wide isSelect flag, switched through setState, decides whether every row shows its
 * check icon, while each item's own isSelect decides whether that icon is checked or unchecked. A
 * file path containing ".mp3" takes the audio branch, and any other path takes the video branch.
 * Clicks on the state icon and on the row container reach listeners as child clicks.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.arialyy.aria.core.download.DownloadEntity;
import com.ixvera.MengKeHealthy.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

public class DownloadManageAdapter extends CommonQuickAdapter<DownloadEntity> {
    public DownloadManageAdapter() {
        super(R.layout.item_down_load);
        addChildClickViewIds(R.id.tv_down, R.id.ll_item);

    }

    @Override
    protected void convert(BaseViewHolder holder, DownloadEntity item) {
        ImageView imageView = holder.findView(R.id.iv_check);
        imageView.setImageResource(item.isSelect() ? R.mipmap.login_check : R.mipmap.login_no_check);
        // The shared mode flag controls visibility for all rows at once, independent of the
        // per-item checked state set just above.
        imageView.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        RoundedImageView roundImg = holder.findView(R.id.riv_view);
        ImageUtils.getPic(item.getCourseThumb(), roundImg, getContext());
        holder.setText(R.id.tv_title, item.getCourseTitle());


        // For state 1 the size shows progress against the total, such as current/total; for every
        // other state it shows only the total size.
        if (item.getDownState() == 1) {
            holder.setText(R.id.tv_size, formatSize(item.getCurrentProgress()) + "/" + formatSize(item.getFileSize()));
        } else {
            holder.setText(R.id.tv_size, formatSize(item.getFileSize()));
        }

        // The audio branch still writes its count text but then hides both the count and the
        // watched-progress labels.
        if (item.getFilePath().contains(".mp3")) {
            holder.setText(R.id.tv_count, item.getCourseCount() + "个音频");
            holder.setGone(R.id.tv_progress, true);
            holder.setGone(R.id.tv_count, true);

        } else {
            holder.setText(R.id.tv_count, item.getCourseCount() + "个视频");
            // The stored fraction is scaled to a percentage with two decimals: 0.4567 becomes
            // 45.67, shown after the "已看" prefix and before a percent sign.
            holder.setText(R.id.tv_progress, "已看" + String.format("%.2f", item.getCoursePlayProgress() * 100) + "%");
            holder.setGone(R.id.tv_progress, false);
            // The video count is shown only when there is more than one item, so a count of 0 or 1
            // hides it.
            holder.setGone(R.id.tv_count, item.getCourseCount() > 1 ? false : true);

        }

        ImageView tvDown = holder.findView(R.id.tv_down);
        TextView tvSpeed = holder.findView(R.id.speed);
        // States 0, 1 and 2 each get their own icon, and any other value falls through to the
        // close icon.
        tvDown.setImageResource(item.getDownState() == 0 ? R.mipmap.video_down_state : item.getDownState() == 1 ? R.mipmap.video_down_ing :
                item.getDownState() == 2 ? R.mipmap.video_down_finish : R.mipmap.video_down_close);
        // State 2 hides both the state icon and the speed text; every other state shows them.
        tvDown.setVisibility(item.getDownState() == 2 ? View.GONE : View.VISIBLE);
        tvSpeed.setVisibility(item.getDownState() == 2 ? View.GONE : View.VISIBLE);
        tvSpeed.setText(item.getConvertSpeed());
    }

    /**
     * Adapter-wide selection mode, false until setState is called.
     */
    private boolean isSelect;

    private String formatSize(long size) {
        // A negative size, such as -1, is shown as "0" rather than being passed to the formatter.
        return size < 0 ? "0" : Formatter.formatFileSize(getContext(), size);
    }

    /**
     * Changes the selection mode and rebinds every row so all check icons appear or disappear
     * together.
     */
    public void setState(boolean b) {
        isSelect = b;
        notifyDataSetChanged();
    }
}

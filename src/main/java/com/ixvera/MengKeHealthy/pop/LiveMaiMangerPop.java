/*
 * Bottom-anchored popup that lists the rooms's linked-mic entries (LmAryBean) in a RecyclerView.
 * ButterKnife binds the fields after super has built the content from pop_live_mai. Each row's
 * ll_mute and ll_close children route that row's item to the onClick callback's mute or close
 * method. iv_close just dismisses the popup. setList swaps the rows shown.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.live.adapter.MaiListAdapter;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.LmAryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class LiveMaiMangerPop extends BasePopupWindow {

    @BindView(R.id.recy_list)
    RecyclerView recy_list;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * click is captured by the row listener and must not be null, because any mute or close tap
     * calls it.
     */
    public LiveMaiMangerPop(Context context,onClick click) {
        super(context);
        ButterKnife.bind(this, getContentView());
        setPopupGravity(Gravity.BOTTOM);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        maiListAdapter = new MaiListAdapter();
        recy_list.setLayoutManager(new LinearLayoutManager(getContext()));
        maiListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the item by adapter position at tap time, so it reflects the list last
                // passed to setList.
                LmAryBean item = maiListAdapter.getItem(position);
                if (view.getId() == R.id.ll_mute){
                    click.mute(item);
                }else if (view.getId() == R.id.ll_close){
                    click.close(item);
                }
            }
        });
        recy_list.setAdapter(maiListAdapter);
    }

    public final MaiListAdapter maiListAdapter;

    /**
     * Replaces the adapter's data outright, not appending to it.
     */
    public void setList(List<LmAryBean> list){
        maiListAdapter.setList(list);

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_live_mai);
    }

    /**
     * Callbacks invoked with the row's entry, one for each of the two row actions.
     */
    public interface  onClick{
        void close(LmAryBean lmAryBean);
        void mute(LmAryBean lmAryBean);
    }
}

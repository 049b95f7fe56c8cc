/*
 * Bottom sheet for choosing one of four speed values: 0.5, 1, 1.5 and 2. The constructor inflates
 * the layout through onCreateContentView, then initContent binds the views with ButterKnife and
 * fills a RecyclerView with the four values through SpeedPopAdapter. A choice arrives either from
 * an adapter row or from one of the tv_item rows, and is reported as a float to the listener given
 * to setListener. setSpeed and adapter row taps both tell the adapter which value is current.
 * Until setListener is called, choices only dismiss.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.home.adapter.SpeedPopAdapter;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

//底部选择弹出框
public class SelectSpeedListPopup extends BasePopupWindow {


    private Context mContext;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    @BindView(R.id.tv_item4)
    TextView tvItem4;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recy_list)
    RecyclerView recy_list;
    private OnSelectValueListener listener;
    /**
     * Created in initContent, so it is non-null once the constructor returns.
     */
    public SpeedPopAdapter speedPopAdapter;

    public SelectSpeedListPopup(Context context) {
        super(context);
        mContext = context;
        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
        // Must come after super(context), because binding reads getContentView.
        initContent();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_speed_list);
    }

    private void initContent() {
        ButterKnife.bind(this, getContentView());
        // The list order sets the row positions: position 0 is 0.5 and position 3 is 2.
        List<Float> mList = new ArrayList<>();
        mList.add(0.5f);
        mList.add(1f);
        mList.add(1.5f);
        mList.add(2f);

        speedPopAdapter = new SpeedPopAdapter();
        speedPopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(
                    BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Example: tapping position 2 yields 1.5f, which goes to the listener and then
                // becomes the adapter's current value.
                Float speed = speedPopAdapter.getItem(position);
                // Unlike onClick, this path dismisses before it calls the listener.
                dismiss();
                if (listener != null) {
                    listener.onSelect(speed);
                }
                speedPopAdapter.setNowSpeed(speed);
            }
        });
        speedPopAdapter.setList(mList);
        recy_list.setLayoutManager(new LinearLayoutManager(mContext));
        recy_list.setAdapter(speedPopAdapter);
    }

    /**
     * Only updates the adapter's marker; it does not notify the listener.
     */
    public void setSpeed(float speed){
        speedPopAdapter.setNowSpeed(speed);
    }
    /**
     * These fixed rows send the same values as list positions 0 to 3, but they do not update the
     * adapter's current value.
     */
    @OnClick({R.id.tv_item1, R.id.tv_item2, R.id.tv_item3, R.id.tv_item4, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_item1:
                if (listener != null) {
                    listener.onSelect(0.5f);
                }

                dismiss();
                break;
            case R.id.tv_item2:
                if (listener != null) {
                    listener.onSelect(1f);
                }
                dismiss();
                break;
            case R.id.tv_item3:
                if (listener != null) {
                    listener.onSelect(1.5f);
                }
                dismiss();
                break;
            case R.id.tv_item4:
                if (listener != null) {
                    listener.onSelect(2.0f);
                }
                dismiss();
                break;
            // Cancel sends nothing and only dismisses.
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public interface OnSelectValueListener {
        void onSelect(float type);
    }

    /**
     * Can be called at any time. Passing null turns later choices into plain dismissals.
     */
    public void setListener(OnSelectValueListener listener) {
        this.listener = listener;
    }
}

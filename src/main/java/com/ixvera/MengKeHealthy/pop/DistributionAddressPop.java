/*
 * Bottom popup that fetches the user's saved addresses, lists them, and reports the tapped one to
 * a listener. The constructor binds views, sets request headers on NetSetting, installs slide-in
 * and slide-out animations, and builds the adapter. It then starts the fetch, so rows appear
 * asynchronously after the popup exists. An empty result swaps the list for the empty layout. The
 * next button opens an address editor, and the host can call onFreshAddress afterwards to reload.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseRequestInfo;
import com.ixvera.MengKeHealthy.ui.home.adapter.DistributionAddressAdapter;
import com.ixvera.MengKeHealthy.ui.home.bean.DistributionAddressBean;
import com.ixvera.MengKeHealthy.ui.mine.activity.AddOrEditAddress2Activity;
import com.ixvera.MengKeHealthy.ui.mine.bean.AddressListBean;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.NetSetting;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class DistributionAddressPop extends BasePopupWindow {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private DistributionAddressAdapter adapter;
    private List<DistributionAddressBean> list = new ArrayList<>();
    private Activity context;



    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_distribution_address);
    }


    @OnClick({R.id.img_close, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_next:
                Intent intent=new Intent(context, AddOrEditAddress2Activity.class);
                intent.putExtra("type",2);
                // The editor's result goes to the host activity's onActivityResult with request
                // code 2, not to this popup. The popup stays open.
                context.startActivityForResult(intent,2);
                break;
        }
    }

    public DistributionAddressPop(Context context) {
        super(context);
        // The cast means the caller must pass an Activity. Any other Context throws
        // ClassCastException here.
        this.context = (Activity) context;
        ButterKnife.bind(this, getContentView());
        // Headers are set on the NetSetting singleton before onGetAddress sends its request.
        NetSetting.getInstance().setHeaders(BaseRequestInfo.getInstance(context).getHeaders(true));
        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
        setOutSideDismiss(true);
        // initAdapter must run before onGetAddress, because the success callback writes into
        // adapter, rvView and emptyLayout.
        initAdapter();
        onGetAddress();
    }


    private void onGetAddress() {

        ProRequest.get(context).setUrl(Constants.getUrl("v1/5cadcdd909c17"))
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // A null payload leaves both the list and the visibility of the views unchanged.
                if (data != null) {
                    try {
                        // A parse failure is caught below and only printed, so the rows shown
                        // before stay on screen.
                        List<AddressListBean> addressListBeans = JSONUtils.jsonString2Beans(data, AddressListBean.class);
                        adapter.setList(addressListBeans);
                        // Zero addresses hide the list and show the empty layout. One or more do
                        // the reverse, which undoes an earlier empty state after a refresh.
                        if (addressListBeans.size() == 0) {
                            rvView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            rvView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    private void initAdapter() {
        adapter = new DistributionAddressAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(context));
        rvView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Selection is single-choice. Every row is cleared and then only the tapped one is
            // marked. For example, tapping position 1 of 3 leaves only position 1 selected.
            for (int i = 0; i < this.adapter.getData().size(); i++) {
                this.adapter.getData().get(i).setSelect(false);
            }
            this.adapter.getData().get(position).setSelect(true);
            // Redraws every row so the old highlight disappears along with drawing the new one.
            this.adapter.notifyDataSetChanged();
            // Without a listener, a tap only moves the highlight.
            if (onAddressOncliskLisner != null) {
                onAddressOncliskLisner.onSelect(this.adapter.getData().get(position));
            }

        });
    }


    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_reload_btn)
    TextView emptyReloadBtn;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    /**
     * Fetches the address list again and replaces the adapter's rows, for example after the editor
     * opened by the next button returns.
     */
    public void onFreshAddress(){
        onGetAddress();
    }

    public interface OnAddressOncliskLisner{
        void onSelect(AddressListBean bean);
    }
    OnAddressOncliskLisner onAddressOncliskLisner;

    public void setOnAddressOncliskLisner(OnAddressOncliskLisner onAddressOncliskLisner) {
        this.onAddressOncliskLisner = onAddressOncliskLisner;
    }
}

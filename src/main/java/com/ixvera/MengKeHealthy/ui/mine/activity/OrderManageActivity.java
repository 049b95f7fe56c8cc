/*
 * Shows orders in five tabs, each backed by its own long-lived RecyclerView adapter, and fetches a
 * tab's list from the server when that tab is selected, when the screen resumes, or when a
 * "REFRESH_ORDER_LIST" event arrives. The tab index links the arrays: it picks the title, the type
 * string and the adapter, and it decides the shape of the request. An empty type switches the
 * request to the refund-application list and the JSON key to "data". A click on a row's child view
 * opens a details, refund-details, shipping or logistics screen, chosen by the kind of row and the
 * id of the clicked view.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.OrderManageAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.OrderListBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;

import java.util.List;

/**
 * 订单管理（代理商）：按状态分页签显示订单与售后申请
 */
public class OrderManageActivity extends BaseTitleActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_show_time)
    LinearLayout llShowTime;
    @BindView(R.id.tv_system_number)
    TextView tv_system_number;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_hudong_number)
    TextView tv_hudong_number;

    /**
     * 页签名与订单接口的 type 一一对应；最后一页是售后申请列表
     */
    private final String[] tabNames = {"全部", "待发货", "待收货", "已完成", "售后"};
    /**
     * Indexed in step with tabNames. The empty string at index 4 is what getOrderList tests to
     * pick the refund endpoint, so that entry must stay empty while that test is unchanged.
     */
    private final String[] types = {"all", "unship", "unreceive", "finish", ""};
    /**
     * One adapter per tab, filled in initViewsAndEvents and kept for the activity's life. The
     * pager builds and discards RecyclerViews freely, but the data lives here, so a rebuilt page
     * shows its last list at once.
     */
    private final OrderManageAdapter[] adapters = new OrderManageAdapter[tabNames.length];

    @Override
    protected String getActionBarTitle() {
        return "订单管理";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_manage;
    }

    @Override
    protected boolean isUseEventBus() {
        // Must stay true for onEventMainThread to receive the refresh message.
        return true;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        tvTime.setText("请及时处理待发货订单和售后申请");
        ivClose.setOnClickListener(v -> llShowTime.setVisibility(View.GONE));
        for (int i = 0; i < tabNames.length; i++) {
            adapters[i] = new OrderManageAdapter();
            // Hands the clicked row's bean and view id to onItemChildClick. The cast relies on
            // these adapters holding only OrderListBean lists, and in this class only getOrderList
            // fills them.
            adapters[i].setOnItemChildClickListener((adapter, view, position) ->
                    onItemChildClick((OrderListBean) adapter.getData().get(position), view.getId()));
        }
        vpFragment.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return tabNames.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the RecyclerView itself, so an identity check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A fresh RecyclerView is built for every instantiation and attached to the
                // adapter kept for this position.
                RecyclerView recyclerView = new RecyclerView(mActivity);
                recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                recyclerView.setAdapter(adapters[position]);
                container.addView(recyclerView);
                return recyclerView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Only the view is removed. The adapter for this position keeps its data.
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabNames[position];
            }
        });
        // Takes the tab titles from getPageTitle and keeps tab taps and swipes in sync.
        tabLayout.setupWithViewPager(vpFragment);
        vpFragment.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Refetches page 1 every time a tab becomes selected, including when the user
                // returns to a tab shown before.
                getOrderList(position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only the visible tab on each return to the foreground, so changes made on the
        // detail or shipping screens show up.
        getOrderList(vpFragment.getCurrentItem());
    }

    @Override
    public void onEventMainThread(String message) {
        super.onEventMainThread(message);
        if ("REFRESH_ORDER_LIST".equals(message)) {
            // Only the visible tab is refetched. Other tabs update when they are next selected.
            getOrderList(vpFragment.getCurrentItem());
        }
    }

    /**
     * 订单页用订单列表接口（数据在 "list"），售后页用退货申请列表（数据在 "data"）；sender=1 取由我发货的
     */
    private void getOrderList(int position) {
        // Example: position 4 maps to "", so isRefund is true and the request goes to the refund
        // list with just page and sender. Position 1 maps to "unship", so the request also carries
        // list_rows=50, order_type=3 and type=unship.
        boolean isRefund = TextUtils.isEmpty(types[position]);
        ProRequest.RequestBuilder builder = ProRequest.get(mActivity)
                .setUrl(Constants.getUrl(isRefund ? Constants.ORDER_ORDERREFUND_LIST : Constants.MY_ORDER))
                .addParam("page", 1)
                .addParam("sender", 1);
        if (!isRefund) {
            builder.addParam("list_rows", 50).addParam("order_type", 3).addParam("type", types[position]);
        }
        // Only page 1 is ever requested and there is no load-more, so each tab shows a single
        // page; order tabs ask for 50 rows.
        builder.build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<OrderListBean> list = JSONUtils.parserArray(data, isRefund ? "data" : "list", OrderListBean.class);
                // Writes into the adapter for the position the request was made for, even if the
                // user has switched tabs since then.
                adapters[position].setNewInstance(list);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the tab keeps the list it already showed.
                toast(msg);
            }
        });
    }

    /**
     * Routes a row child click by view id. Ids not listed in the switch do nothing.
     */
    private void onItemChildClick(OrderListBean item, int viewId) {
        Bundle bundle = new Bundle();
        // A row is treated as a refund record when status_title is non-empty. This flag decides
        // both the target screen and the key it is given.
        boolean isRefund = !TextUtils.isEmpty(item.getStatus_title());
        switch (viewId) {
            case R.id.ll_layout_view:
            case R.id.tv_agree_refund:
            case R.id.tv_agree_refuse:
                // 售后记录进售后处理详情（按售后 id），普通订单进订单详情（按订单号）
                if (isRefund) {
                    // Refund details are keyed by the record's numeric id, converted to a string
                    // and passed under the same "order_number" key that the order details screen
                    // uses.
                    bundle.putString("order_number", "" + item.getId());
                    AppApplication.openActivity(mActivity, OrderManageRefundDetailsActivity.class, bundle);
                } else {
                    bundle.putString("order_number", item.getOrder_sn());
                    AppApplication.openActivity(mActivity, OrderManageDetailsActivity.class, bundle);
                }
                break;
            case R.id.tv_sure_ship:
                // Shipping uses the order number whatever the row kind.
                bundle.putString("order_number", item.getOrder_sn());
                AppApplication.openActivity(mActivity, ShipManageActivity.class, bundle);
                break;
            case R.id.tv_logistics:
                // Refund rows pass "2" with server_no; order rows pass "1" with order_sn. Because
                // of the string concatenation, a null value arrives as the text "null".
                bundle.putString("type", isRefund ? "2" : "1");
                bundle.putString("orders", "" + (isRefund ? item.getServer_no() : item.getOrder_sn()));
                AppApplication.openActivity(mActivity, LogisticsActivity.class, bundle);
                break;
        }
    }
}

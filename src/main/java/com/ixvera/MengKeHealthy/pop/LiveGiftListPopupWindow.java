/*
 * Implements a bottom-width gift picker for a live room. Construction inflates pop_select_liwu and
 * wires the send, minus and plus controls. It then starts two asynchronous requests: one loads the
 * gift list and one loads the viewer's score. When the gift list arrives it replaces the list
 * passed to the constructor, builds ViewPager pages of gift grids with indicator dots, and lets a
 * tap mark one gift as mCurrentSelectModel. Send checks the selection and the score, then hands
 * the gift and its count to OnButtonClickListener. Showing the popup dims the host activity's
 * window, and dismissing it restores full opacity.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.model.UserInfo;
import com.ixvera.MengKeHealthy.ui.live.adapter.GiftGridViewAdapter;
import com.ixvera.MengKeHealthy.ui.live.adapter.GiftViewPagerAdapter;
import com.ixvera.MengKeHealthy.ui.live.bean.SystemGiftBean;
import com.ixvera.MengKeHealthy.widget.ActiveLiveGridView;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.CommonUtil;
import com.example.framwork.utils.DensityUtil;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ToastUtil;
import com.luck.picture.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftListPopupWindow extends PopupWindow {

    private Activity mContext;

    /**
     * Shared by every page adapter, and the select flags on these beans drive the grid
     * highlighting. getLiveGift overwrites it.
     */
    private List<SystemGiftBean> mGiftCategoryInfoBeanList;
    private OnButtonClickListener mOnButtonClickListener;
    private GiftGridViewAdapter mGridAdapter;
    private List<View> mPagerList;
    private View mView;
    /**
     * Number of grid pages, from list size and pageSize. It is zero for an empty list.
     */
    private int pageCount;
    private LayoutInflater mInflater;// 视图容器
    private int pageSize = 12;
    /**
     * Page whose indicator dot is currently highlighted, used to shrink that dot when the page
     * changes.
     */
    private int curIndex = 0;
    /**
     * One adapter per page, all refreshed together because they share the same beans.
     */
    private GiftGridViewAdapter[] arr;
    /**
     * Null until a gift is tapped, and reset whenever the gift data is rebuilt.
     */
    private SystemGiftBean mCurrentSelectModel = null;
    private GiftViewPagerAdapter viewPagerAdapter;
    /**
     * Stays null until the user-info request succeeds, and send is blocked until then.
     */
    private UserInfo mShowInfo;
    private String mUserId;

    ViewPager vpContent;
    LinearLayout llytDot;
    TextView tvSend;

    private TextView tvMoney;
    private TextView tvReduce;
    private TextView tvNumber;
    private TextView tvAdd;
    /**
     * Kept at 1 or more by the minus button and mirrored into tvNumber.
     */
    private int giftCount = 1;  //礼物数量

    public interface OnButtonClickListener {
        void OnClickSelectGiftInfo(SystemGiftBean paramSystemRechargeListInfoBean, int giftCount);
    }


    /**
     * The list passed in is only a starting value, because init immediately requests the server
     * list, which replaces it.
     */
    public LiveGiftListPopupWindow(Activity context, String userId, List<SystemGiftBean> giftCategoryInfoBeanList) {
        super(context);
        this.mContext = context;
        this.mUserId = userId;
        this.mGiftCategoryInfoBeanList = giftCategoryInfoBeanList;
        init();
    }

    public void setOnButtonClickListener(OnButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_select_liwu, null);
        vpContent = mView.findViewById(R.id.vp_content);
        llytDot = mView.findViewById(R.id.llyt_dot);
        tvSend = mView.findViewById(R.id.tv_send);
        tvMoney = mView.findViewById(R.id.tv_money);
        tvReduce = mView.findViewById(R.id.tv_reduce);
        tvNumber = mView.findViewById(R.id.tv_number);
        tvAdd = mView.findViewById(R.id.tv_add);
        tvSend.setOnClickListener(view -> {
            if (mCurrentSelectModel == null) {
                ToastUtil.show(mContext, "请选择礼物");
                return;
            }
            // If the score has not loaded yet, this click re-requests it and the user has to tap
            // send again.
            if (mShowInfo == null) {
                getUserInfo();
                return;
            }
            // Compares the integer part of a single gift's price with the integer score. For
            // example, price 10 with score 9 shows the insufficient-points toast.
            if (mCurrentSelectModel.getPrice().intValue() > mShowInfo.getScore().intValue()) {
                ToastUtil.show(mContext, "积分不足");
                return;
            }
            // The count is parsed back from tvNumber, which the minus and plus buttons keep equal
            // to giftCount. The listener must be set before send is tapped.
            mOnButtonClickListener.OnClickSelectGiftInfo(mCurrentSelectModel, Integer.parseInt(tvNumber.getText().toString().trim()));
        });
        this.setFocusable(true);
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        // A fully transparent background, together with setOutsideTouchable, lets taps outside the
        // content close the popup.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Both requests run asynchronously, and either may finish first.
        getLiveGift();
        getUserInfo();
        initClick();
    }

    private void initClick() {
        tvReduce.setOnClickListener(view -> {
            if (CommonUtil.isFastClick()) {
                return;
            }
            // Floor of one gift, so the count never reaches zero.
            if (giftCount == 1) {
                return;
            }
            giftCount--;
            tvNumber.setText(giftCount + "");
        });

        tvAdd.setOnClickListener(view ->{
            if (CommonUtil.isFastClick()) {
                return;
            }
            // The plus button has no upper limit, and the score check at send compares only a
            // single gift's price.
            giftCount++;
            tvNumber.setText(giftCount + "");
        });
    }

    //获取礼物
    private void getLiveGift() {
        ProRequest.get(mContext)
                .setUrl(AppConfig.getUrl("v2/622ea7fcc44db"))
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // Replaces the whole list and rebuilds the pages, which also clears the
                        // current selection.
                        mGiftCategoryInfoBeanList = JSONUtils.jsonString2Beans(result, SystemGiftBean.class);
                        setGiftData();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // On failure the constructor's list is never displayed, because
                        // setGiftData runs only from the success path.
                        ToastUtils.showToast(mContext, errorMsg);
                    }
                });
    }

    //用户信息
    private void getUserInfo(){
        ProRequest.get(mContext)
                .setUrl(AppConfig.getUrl("v1/5c78c4772da97"))
                .addParam("user_id",mUserId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // Also called by setShowMoney to refresh the balance. A missing or
                        // malformed result makes setText throw, and that exception is swallowed.
                        mShowInfo = JSONUtils.jsonString2Bean(result, UserInfo.class);
                        try {
                            tvMoney.setText(mShowInfo.getScore() + "");
                        }catch (Exception e){}
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                    }
                });
    }

    private void setGiftData() {
        mCurrentSelectModel = null;
        mInflater = LayoutInflater.from(mContext);
        // Rounds up. For example, 25 gifts at 12 per page gives ceil(2.08) = 3 pages, and 0 gifts
        // gives 0 pages.
        pageCount = (int) Math.ceil((mGiftCategoryInfoBeanList.size() * 1.0 / pageSize));
        arr = new GiftGridViewAdapter[pageCount];
        mPagerList = new ArrayList<View>();

        for (int i = 0; i < pageCount; i++) {
            ActiveLiveGridView gridView = (ActiveLiveGridView) mInflater.inflate(R.layout.vp_gridview, vpContent, false);
            List<SystemGiftBean> subList;
            // Every page receives the full shared list along with its page index i, and the
            // adapter decides what page i shows.
            subList = mGiftCategoryInfoBeanList;

            // Clears every select flag so no gift appears chosen after a rebuild.
            for (SystemGiftBean subInfo : subList) {
                subInfo.setSelect(false);
            }
            mGridAdapter = new GiftGridViewAdapter(mContext, subList, i);
            arr[i] = mGridAdapter;
            gridView.setAdapter(mGridAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picks the bean whose list index equals the row id reported by the grid.
                    // Because that bean's flag was just cleared, the else branch always runs, so a
                    // tap always selects it.
                    for (int index = 0; index < mGiftCategoryInfoBeanList.size(); index++) {
                        mGiftCategoryInfoBeanList.get(index).setSelect(false);
                        if (index == id) {
                            mCurrentSelectModel = mGiftCategoryInfoBeanList.get(index);
                            if (mCurrentSelectModel.isSelect()) {
                                mCurrentSelectModel.setSelect(false);
                            } else {
                                mCurrentSelectModel.setSelect(true);
                            }
                        }
                    }

                    // All pages share the same beans, so every adapter is refreshed to drop the
                    // old highlight.
                    for (int adapterIndex = 0; adapterIndex < arr.length; adapterIndex++) {
                        arr[adapterIndex].notifyDataSetChanged();
                    }
                    viewPagerAdapter.notifyDataSetChanged();
                }
            });
            mPagerList.add(gridView);
        }
        viewPagerAdapter = new GiftViewPagerAdapter(mPagerList, mContext);
        vpContent.setAdapter(viewPagerAdapter);

        // With no pages there are no dots, and setOvalLayout would fail on getChildAt(0).
        if (pageCount == 0) {
            return;
        }
        setOvalLayout();
    }


    View noSelectDotView;
    View selectDotView;

    /**
     * Adds one dot per page and highlights the first dot by making it 14x6 dp with the main-color
     * shape. On each page change, the dot at curIndex shrinks back to 6x6 dp and the dot for the
     * new page is widened.
     */
    public void setOvalLayout() {
        for (int i = 0; i < pageCount; i++) {
            llytDot.addView(mInflater.inflate(R.layout.dot_layout, null));
        }

        selectDotView = llytDot.getChildAt(0).findViewById(R.id.v_dot);
        selectDotView.setBackgroundResource(R.drawable.shape_3radies_main_color);
        ViewGroup.LayoutParams layoutParams2 = selectDotView.getLayoutParams();
        layoutParams2.width = DensityUtil.dip2px(mContext, 14f);
        layoutParams2.height = DensityUtil.dip2px(mContext, 6f);
        selectDotView.setLayoutParams(layoutParams2);

        // 设置滑动监听
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int position) {
                // Redraws the grids on every page switch so the selection highlight stays current.
                for (int adapterIndex = 0; adapterIndex < arr.length; adapterIndex++) {
                    arr[adapterIndex].notifyDataSetChanged();
                }
                noSelectDotView = llytDot.getChildAt(curIndex).findViewById(R.id.v_dot);
                ViewGroup.LayoutParams layoutParams1 = noSelectDotView.getLayoutParams();
                layoutParams1.width = DensityUtil.dip2px(mContext, 6f);
                layoutParams1.height = DensityUtil.dip2px(mContext, 6f);
                noSelectDotView.setLayoutParams(layoutParams1);
                noSelectDotView.setBackgroundResource(R.drawable.dot_normal);
                // 消除之前的白色原点，将白色原点布局设置到view上显示出来
                selectDotView = llytDot.getChildAt(position).findViewById(R.id.v_dot);
                ViewGroup.LayoutParams layoutParams = selectDotView.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(mContext, 14f);
                layoutParams.height = DensityUtil.dip2px(mContext, 6f);
                selectDotView.setLayoutParams(layoutParams);
                selectDotView.setBackgroundResource(R.drawable.shape_3radies_main_color);

                // 记录当前页。成为之前的页
                curIndex = position;
            }
        });

    }


    /**
     * 更新视图信息
     */
    public void setShowMoney() {
        // Re-fetches the score only, for example after a gift has been sent.
        getUserInfo();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if(mContext != null){
            WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
            params.alpha = 0.7f;
            mContext.getWindow().setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(mContext != null){
            WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
            params.alpha = 1f;
            mContext.getWindow().setAttributes(params);
        }
    }
}

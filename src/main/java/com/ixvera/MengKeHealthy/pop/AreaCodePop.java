/*
 * Shows a popup for picking an international dialing code, with a fixed row of four common regions
 * on top and a caller-supplied list below that a side letter bar can jump through. The constructor
 * binds the views, sizes the window and wires both lists. setShowList later fills the lower list
 * and rebuilds the letter-to-position map that the letter bar reads. Tapping an entry in either
 * list passes its ADTO to onShowItemContent, if one is set, and dismisses the popup.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.adapter.CommonlyPhoneAdapter;
import com.ixvera.MengKeHealthy.ui.mine.adapter.SelectCityAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.OriginCityBean.ADTO;
import com.ixvera.MengKeHealthy.widget.FlowLayoutManager;
import com.ixvera.MengKeHealthy.widget.SideLetterBar;
import com.example.framwork.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description: 国际区号选择器
 */
public class AreaCodePop extends BasePopupWindow {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.rlv_city)
    RecyclerView rlvCity;
    @BindView(R.id.side_letter_ber)
    SideLetterBar sideLetterBar;
    @BindView(R.id.tv_letter_overlay)
    TextView mTvLetterOverlay;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.nsv_view)
    NestedScrollView nsvView;

    private CommonlyPhoneAdapter commonlyPhoneAdapter;
    // 城市列表选择
    private SelectCityAdapter selectCityAdapter;
    /**
     * Taken lazily from rlvCity on the first letter jump and reused after that.
     */
    private LinearLayoutManager mAllCityLayoutManager;

    /**
     * Maps each distinct getSpell value to the index of its first entry in the sorted list. It is
     * filled only by setShowList and read by the letter bar listener.
     */
    private ArrayMap<String, Integer> mLetterMap = new ArrayMap<>();

    private Activity mContext;

    /**
     * Binding must run before initPop, because initPop uses the bound views right away. The height
     * is the screen height times 0.8, truncated: a 2000 px screen gives 1600.
     */
    public AreaCodePop(Activity context) {
        super(context);
        mContext = context;
        ButterKnife.bind(this, getContentView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (ScreenUtils.getScreenHeight(mContext) * 0.8));
        initPop();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_area_code);
    }

    private void initPop() {
        ivClose.setOnClickListener(view -> {
            dismiss();
        });
        initAdapter();
    }

    private void initAdapter() {
        // The four common entries are built in code with prefixes 86, 852, 853 and 886, separate
        // from whatever setShowList supplies later.
        List<ADTO> list = new ArrayList<>();
        ADTO adto = new ADTO();
        adto.setCountry("中国大陆 +86");
        adto.setPrefix(86);
        list.add(adto);
        ADTO adto1 = new ADTO();
        adto1.setCountry("中国香港 +852");
        adto1.setPrefix(852);
        list.add(adto1);
        ADTO adto2 = new ADTO();
        adto2.setCountry("中国澳门 +853");
        adto2.setPrefix(853);
        list.add(adto2);
        ADTO adto3 = new ADTO();
        adto3.setCountry("中国台湾 +886");
        adto3.setPrefix(886);
        list.add(adto3);

        commonlyPhoneAdapter = new CommonlyPhoneAdapter();
        rvView.setLayoutManager(new FlowLayoutManager());
        rvView.setAdapter(commonlyPhoneAdapter);
        commonlyPhoneAdapter.setNewInstance(list);
        // Taps in both lists follow the same path: notify the listener when one is set, then close
        // the popup either way.
        commonlyPhoneAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onShowItemContent != null) {
                onShowItemContent.showItemContent(commonlyPhoneAdapter.getItem(position));
            }
            dismiss();
        });

        selectCityAdapter = new SelectCityAdapter();
        rlvCity.setLayoutManager(new LinearLayoutManager(mContext));
        selectCityAdapter = new SelectCityAdapter();
        rlvCity.setAdapter(selectCityAdapter);

        selectCityAdapter.setOnClickItem((position, cityBean) -> {
            if (onShowItemContent != null) {
                onShowItemContent.showItemContent(cityBean);
            }
            dismiss();
        });

        sideLetterBar.setOverlay(mTvLetterOverlay);
        // A letter missing from mLetterMap yields -1 and is ignored. Otherwise the outer
        // NestedScrollView is scrolled, not the RecyclerView, so that the item's top reaches the
        // top of the view, offset by rlvCity's own position inside the scroll content.
        sideLetterBar.setOnLetterChangedListener(letter -> {
            int position = mLetterMap.getOrDefault(letter, -1);
            if (position != -1) {
                if (mAllCityLayoutManager == null) {
                    mAllCityLayoutManager = (LinearLayoutManager) rlvCity.getLayoutManager();
                }
                if (mAllCityLayoutManager == null) {
                    return;
                }
                // If the layout has no child at that index, the jump ends without scrolling.
                View itemView = mAllCityLayoutManager.getChildAt(position);

                if (itemView == null) {
                    return;
                }
                nsvView.scrollTo(0, rlvCity.getTop() + itemView.getTop());
            }
        });
    }

    /**
     * Sorts the caller's list in place by getSpell on API 24 and above. On older devices the given
     * order is kept, so the list must already be grouped by spell for the map to be right. An
     * empty list leaves both the adapter and mLetterMap unchanged. For example, spells A, A, B, C,
     * C give the map A→0, B→2, C→3.
     */
    public void setShowList(List<ADTO> showList) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Collections.sort(showList, Comparator.comparing(ADTO::getSpell));
        }
        if (showList.size() > 0) {
            selectCityAdapter.setNewInstance(showList);
            mLetterMap.clear();
            String lastLetter = "";
            for (int i = 0; i < showList.size(); i++) {
                String letter = showList.get(i).getSpell();
                if (!lastLetter.equals(letter)) {
                    lastLetter = letter;
                    mLetterMap.put(letter, i);
                }
            }
        }
    }

    /**
     * Public and may be null; both item tap handlers check it before calling.
     */
    public OnShowItemContent onShowItemContent;

    public void setOnShowItemContent(OnShowItemContent onShowItemContent) {
        this.onShowItemContent = onShowItemContent;
    }

    public interface OnShowItemContent {
        void showItemContent(ADTO content);
    }
}

/*
 * Wraps a ViewPager driven by an AdvancePagerAdapter and turns the adapter's URL-based item clicks
 * into index-based callbacks on its own listener. Page changes report the new index and call the
 * adapter's setResume. Data, the activity, and pause, resume and destroy are all passed straight
 * to the adapter, so this view holds no playback state of its own.
 */
package com.ixvera.MengKeHealthy.utils.adbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.ixvera.MengKeHealthy.ui.home.activity.ShopDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class AdvanceView extends RelativeLayout {
    private ViewPager viewPager;
    private AdvancePagerAdapter adapter;
    private OnClickListener onClickListener;
    private List<View> views = new ArrayList<>() ;
    public ShopDetailsActivity shopDetailsActivity ;

    public AdvanceView(Context context) {
        super(context);
        initView();
    }

    public AdvanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdvanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        viewPager = new ViewPager(getContext());
        adapter = new AdvancePagerAdapter(getContext(), viewPager);
        adapter.setOnClickListener(new AdvancePagerAdapter.OnClickListener() {
            @Override
            public void onClick(String urlPath) {
                if (onClickListener != null){
                    // Once a video item ("1") has been seen, indices are shifted down by one
                    boolean isView = false ;
                    // Example: for items [type "1" at A, image B, image C], a click on C matches
                    // at y=2 after isView became true at y=0, so the listener gets 1. Every item
                    // whose path matches triggers its own call.
                    for(int y = 0 ; y < adapter.getDatas().size() ; y++){
                        if (adapter.getDatas().get(y).type.equals("1")) {
                            isView = true ;
                        }
                        if (adapter.getDatas().get(y).path.equals(urlPath)){
                            if (isView){
                                onClickListener.onClick(y -1);
                            }else {
                                onClickListener.onClick(y);
                            }
                        }
                    }
                }
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Indices above the data size are ignored. Otherwise the selection is reported and
                // the adapter is asked to resume.
                if (i > adapter.getDatas().size()) {
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onPageSelected(i);
                }
                adapter.setResume();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) ;
        addView(viewPager,layoutParams);
    }
    /**
     * The activity is stored here and also handed to the adapter.
     */
    public void setActvity(ShopDetailsActivity shopDetailsActivity){
        this.shopDetailsActivity = shopDetailsActivity ;
        adapter.setActivity(shopDetailsActivity);
    }

    /**
     * Takes the nested OnClickListener type, not View.OnClickListener, so this overloads View's
     * setter rather than replacing it.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setData(List<Advance> dates){
        adapter.setData(dates);
    }
    public void setPause(){
        adapter.setPause();
    }

    public void setDestroy(){
        adapter.des();
    }

    public void setResume(){
        adapter.setResume();
    }

    /**
     * Inside this class the name shadows View.OnClickListener. onClick receives the index computed
     * from the clicked URL, and onPageSelected receives the raw ViewPager position.
     */
    public interface OnClickListener{
        void onClick(int index);

        void onPageSelected(int index);
    }
}

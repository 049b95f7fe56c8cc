/*
 * Shows a popup anchored to the bottom of the screen, with three linked wheels for province, city
 * and district taken from a nested AreaBean list. Selecting a province reloads the city wheel with
 * that province's cities and the district wheel with its first city's districts. Selecting a city
 * reloads only the district wheel. The chosen positions live in three shared int fields, which the
 * listeners update and the confirm button reports to OnSelectListener.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.AreaBean;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;
import com.ixvera.MengKeHealthy.utils.Util;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AreaPop extends BasePopupWindow {

    @BindView(R.id.wheel_province)
    WheelView wheel_province;
    @BindView(R.id.wheel_city)
    WheelView wheel_city;
    @BindView(R.id.wheel_district)
    WheelView wheel_district;

    /**
     * All three start at 0, so confirming without moving a wheel reports the first province, city
     * and district.
     */
    private int provinceIndex, cityPos, districtPos;
    private List<AreaBean> areaList;
    private OnSelectListener listener;

    /**
     * The list must hold at least one province with at least one city, because the initial wheels
     * read areaList.get(0) and its first city directly.
     */
    public AreaPop(Context context, List<AreaBean> areaList, OnSelectListener listener) {
        super(context);

        this.areaList = areaList;
        this.listener = listener;
        ButterKnife.bind(this, getContentView());

        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
        setPopupGravity(Gravity.BOTTOM);
        Util.initWheel(wheel_province);
        Util.initWheel(wheel_city);
        Util.initWheel(wheel_district);
        wheel_province.setAdapter(new ArrayWheelAdapter(areaList));
        wheel_city.setAdapter(new ArrayWheelAdapter(areaList.get(0).getCity()));
        wheel_district.setAdapter(new ArrayWheelAdapter(areaList.get(0).getCity().get(0).getCity()));

        wheel_province.setOnItemSelectedListener(new MyProvinceOnItemSelectedListener(areaList));
        wheel_city.setOnItemSelectedListener(new MyCItyOnItemSelectedListener(areaList));
        wheel_district.setOnItemSelectedListener(new MyDistrictOnItemSelectedListener());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.area_pop);
    }

    private class MyProvinceOnItemSelectedListener implements OnItemSelectedListener {

        private final List<AreaBean> areaList;

        public MyProvinceOnItemSelectedListener(List<AreaBean> areaList) {
            this.areaList = areaList;
        }

        @Override
        public void onItemSelected(int index) {
            // The city listener uses provinceIndex to find its city list, so a province change
            // must store it before any later city change.
            provinceIndex = index;
            // the lower wheels jump back to their first item
            cityPos = 0;
            districtPos = 0;
            wheel_city.setCurrentItem(0);
            List<?> cityList;
            cityList = areaList.get(index).getCity();

            // When Util.isEmpty reports no cities, both lower wheels get empty adapters, so no
            // names from the previous province remain.
            if (Util.isEmpty(cityList)) {
                wheel_city.setAdapter(new ArrayWheelAdapter(new ArrayList<>()));
                wheel_district.setAdapter(new ArrayWheelAdapter(new ArrayList<>()));
            } else {
                wheel_city.setAdapter(new ArrayWheelAdapter(cityList));
                wheel_district.setCurrentItem(0);
                // The district wheel shows the first city's districts, matching the city wheel's
                // reset to index 0.
                List<?> districtList = areaList.get(index).getCity().get(0).getCity();
                if (Util.isEmpty(districtList)) {
                    wheel_district.setAdapter(new ArrayWheelAdapter(new ArrayList<>()));
                } else {
                    wheel_district.setAdapter(new ArrayWheelAdapter(districtList));
                }
            }
        }
    }

    private class MyCItyOnItemSelectedListener implements OnItemSelectedListener {

        private final List<AreaBean> areaList;

        public MyCItyOnItemSelectedListener(List<AreaBean> areaList) {
            this.areaList = areaList;
        }

        @Override
        public void onItemSelected(int index) {
            cityPos = index;
            districtPos = 0;
            wheel_district.setCurrentItem(0);
            List<?> districtList;
            // Looks up the city under the province last stored by the province listener; index is
            // a position in that province's city list.
            districtList = areaList.get(provinceIndex).getCity().get(index).getCity();
            if (Util.isEmpty(districtList)) {
                wheel_district.setAdapter(new ArrayWheelAdapter(new ArrayList<>()));
            } else {
                wheel_district.setAdapter(new ArrayWheelAdapter(districtList));
            }
        }
    }

    private class MyDistrictOnItemSelectedListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(int index) {
            // Only records the position, since no other wheel depends on the district.
            districtPos = index;
        }
    }

    /**
     * Both buttons dismiss the popup, but only confirm reports the three stored positions, and
     * only when a listener was passed in.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void setClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (listener != null)
                    listener.onSelect(provinceIndex, cityPos, districtPos);
                dismiss();
                break;
        }
    }

    public interface OnSelectListener {
        void onSelect(int provincePos, int cityPos, int districtPos);
    }
}

/*
 * Models a three-level region tree, from province to city to district, for the picker library's
 * IPickerViewData interface. At each level getPickerViewText returns the stored name, so the
 * picker shows exactly those names. AreaBean and CityDTO both keep their children in a field named
 * city, so JSON mapped by field name needs a city key at both levels.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import com.contrarywind.interfaces.IPickerViewData;
import java.io.Serializable;
import java.util.List;

/**
 * 省市区
 */
public class AreaBean implements Serializable, IPickerViewData {
    private String name;
    /**
     * Null until set. A caller building picker columns must treat null as no cities.
     */
    private List<CityDTO> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityDTO> getCity() {
        return city;
    }

    public void setCity(List<CityDTO> city) {
        this.city = city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * 市
     */
    public static class CityDTO implements Serializable, IPickerViewData {
        private String name;
        /**
         * Despite its name, this list holds the third level, one CityTwoDTO per district.
         */
        private List<CityTwoDTO> city;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CityTwoDTO> getCity() {
            return city;
        }

        public void setCity(List<CityTwoDTO> city) {
            this.city = city;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        /**
         * 区县
         */
        public static class CityTwoDTO implements Serializable, IPickerViewData {
            /**
             * Leaf level, with only a name and no children.
             */
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}

package com.pelsano.yidingxiao.module.order.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One province of assets/province.json with its cities and their areas; the region pickers' first
 * column item.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityInfo> city;

    public List<CityInfo> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * A city or an area: its name and region id; a city also lists its areas.
     */
    public static class CityInfo {

        private String name;
        private String id;
        private List<CityInfo> area;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public List<CityInfo> getArea() {
            return area;
        }
    }
}

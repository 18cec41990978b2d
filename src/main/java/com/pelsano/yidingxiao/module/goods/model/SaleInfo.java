package com.pelsano.yidingxiao.module.goods.model;

/**
 * One chosen spec value of a SKU, e.g. prop_name 尺码 with prop_value L.
 */
public class SaleInfo {
    /**
     * prop_id : 18231
     * prop_value_id : 78836
     * prop_value : L
     * prop_image :
     * prop_name : 尺码
     * order_sort : 100
     */


    public String prop_id;
    public String prop_value_id;
    public String prop_value;
    public String prop_image;
    public String prop_name;
    public String order_sort;
}

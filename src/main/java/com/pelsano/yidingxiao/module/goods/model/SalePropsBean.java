/*
 * Holds one sale property value tied to a sku_id, used in GoodsDetail property and SKU lists.
 */
package com.pelsano.yidingxiao.module.goods.model;

import java.io.Serializable;

public class SalePropsBean implements Serializable {
    public String order_sort;
    public String prop_id;
    public String prop_image;
    public String prop_value;
    public String prop_value_id;
    public String sku_id;

    public boolean could_check;

}

/*
 * Serializable record of one order item line; num is an int that reads 0 when unset, while price,
 * store and sendnum are kept as Strings.
 */
package com.pelsano.yidingxiao.module.order.model;

import java.io.Serializable;

public class SeplenishInfo implements Serializable {

    public String sku_id;
    public String order_item_id;
    public String item_id;
    public int num;
    public String price;
    public String purchase_price;
    public String item_title;
    public String sale_props;
    public String store;
    public String order_id;
    public String spec_info;
    public String sendnum;
    public String pic_path;
}

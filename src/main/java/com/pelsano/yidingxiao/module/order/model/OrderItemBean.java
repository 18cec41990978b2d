/*
 * Serializable record of one ordered item; store is the only int field, and sale_props is an
 * untyped Object, so serialization needs whatever it holds to be serializable.
 */
package com.pelsano.yidingxiao.module.order.model;

import java.io.Serializable;

public class OrderItemBean implements Serializable {

    public String order_item_id;
    public String item_id;
    public String sku_id;
    public String order_id;
    public String num;
    public String purchase_price;
    public String item_title;
    public Object sale_props;
    public String pic_path;
    public String spec_info;
    public String sendnum;
    public int store;
}

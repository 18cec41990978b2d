/*
 * Serializable record of one traded item; num, store and sendnum are ints that read 0 when unset,
 * and sale_props is an untyped Object that must itself be serializable for serialization to
 * succeed.
 */
package com.pelsano.yidingxiao.module.order.model;

import java.io.Serializable;

public class TradeOrderBean implements Serializable {

    public String oid;
    public String shop_id;
    public String item_id;
    public String sku_id;
    public String price;
    public int num;
    public int store;
    public String item_title;
    public Object sale_props;
    public String pic_path;
    public String uid;
    public String spec_info;
    public int sendnum;
}

/*
 * Holds one purchased order line: order, item and SKU ids, quantity, prices and status, each kept
 * as a string.
 */
package com.pelsano.yidingxiao.module.goods.model;

public class RecentBuyInfo {
    /**
     * order_item_id : 106601746
     * order_id : 52021338
     * sendnum : 1
     * cost_price : 157.00
     * status : TRADE_ACTIVE
     * total_fee : 157.00
     * item_id : 295326
     * sku_id : 524340
     * spec_info : {"pic_path":"","sale_props":{"by_id":"708560","item_id":"295326"},"name":"【蓝莓山楂】无花果酵素饮料","price":"157.00","purchase_price":"157.000","sku_bn":""}
     * num : 1
     * modified : 1540511455
     * purchase_price : 157.000
     * item_title : 【蓝莓山楂】无花果酵素饮料
     * pic_path :
     * sku_bn :
     */


    public String order_item_id;
    public String order_id;
    public String sendnum;
    public String cost_price;
    public String status;
    public String total_fee;
    public String item_id;
    public String sku_id;
    /**
     * Per the sample, this is a JSON object kept as text that repeats name, price and sale_props
     * ids; it is not parsed here.
     */
    public String spec_info;
    public String num;
    public String modified;
    /**
     * The sample shows three decimals here (157.000), while the other money fields carry two.
     */
    public String purchase_price;
    public String item_title;
    public String pic_path;
    public String sku_bn;
}

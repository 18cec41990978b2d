/*
 * Plain record of one product line in an order; item_id is an int while price and num are Strings.
 */
package com.pelsano.yidingxiao.module.order.model;

public class OrderGood {
    public String shop_id;
    public int item_id;
    public String item_title;
    public String spec_info;
    public String pic_path;
    public String price;
    public String num;
    public String unit;
}

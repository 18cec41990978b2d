/*
 * Plain holder for a shop's account and earnings figures. Every field, amounts and counts
 * included, is a String, so any arithmetic needs parsing first.
 */
package com.pelsano.yidingxiao.module.home.model;

public class ShopEarning {

    public String account_id;
    public String account_type;
    public String amount;
    public String balance;
    public String created;
    public String freeze;
    public String modified;
    public String money;
    public String pre_revenue;
    public String shop_id;
    public String status;
    public String today_order_num;
    public String total_cash_amout;
}

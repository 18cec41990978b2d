package com.pelsano.yidingxiao.module.myearn.model;

/**
 * One earnings record as received; every field, amount included, is held as text.
 */
public class Earn {

    public String record_id;
    public String account_id;
    public String account_type;
    public String original_bn;
    public String original_type;
    public String trade_type;
    public String balance;
    public String memo;
    public String trade_no;
    public String shop_id;
    public String created;
}

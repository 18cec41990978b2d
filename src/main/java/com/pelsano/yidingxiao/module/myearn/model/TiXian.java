package com.pelsano.yidingxiao.module.myearn.model;

/**
 * One withdrawal record; every field, money and times included, is a String, so parse before doing
 * arithmetic or comparing.
 */
public class TiXian {

    public String withdraw_id;
    public String shop_id;
    public String uid;
    public String withdraw_bn;
    public String bank_code;
    public String account_type;
    public String bank;
    public String account;
    public String account_name;
    public String money;
    public String account_id;
    public String memo;
    public String status;
    public String created;
    public String finished;
    public String modified;
    public String audit_operator_id;
    public String audit_operator_name;
    public String audit_time;


}

package com.pelsano.yidingxiao.module.personal.model;

/**
 * One deposit record; trade_type is a name such as recharge, pay or transfer_in.
 */
public class YuCunKuanRecordInfo {

    public String trade_type;
    public String balance;
    public String created;
}

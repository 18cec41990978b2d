package com.pelsano.yidingxiao.module.personal.model;

/**
 * One row of the after-sales list.
 */
public class SaleAfterDealInfo {

    public String aftersales_id;
    public String aftersales_bn;
    public String mobile;
    public String created;
    public String item_thumb;
    public String item_num;
}

package com.pelsano.yidingxiao.module.personal.model;

import java.util.List;

/**
 * Detail of one after-sales request. status is a 1-based index into statusDef.
 */
public class SaleAfterDealDetailInfo {

    public String status;
    public List<String> statusDef;
    public String aftersales_bn;
    public String created;
    /**
     * "1" refund only, "2" refund and return.
     */
    public String aftersales_type;
    public String reason;
    public String item_title;
    public String item_price;
    public String item_num;
    public String item_thumb;
    /**
     * Comma-separated picture urls.
     */
    public String evidence_pic;
}

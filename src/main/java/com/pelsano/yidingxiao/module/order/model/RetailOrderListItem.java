/*
 * Summary of one retail trade in a list: shop, status, total, creation time, replenish flag,
 * traded items and a nested payment block. Its payment record repeats the one in
 * RetailOrderDetailInfo field for field but is a separate class, so a value of one type cannot be
 * assigned to the other.
 */
package com.pelsano.yidingxiao.module.order.model;

import java.util.List;

public class RetailOrderListItem {


    public String tid;
    public String uid;
    public String shop_id;
    public String shop_name;
    public String status;
    public String total_fee;
    public String created;
    public PaymentBean payment;
    public String need_replenish;
    public List<TradeOrderBean> trade_order;


    public static class PaymentBean {

        /**
         * Payment records sit one level down, so readers must null-check payment and then
         * payment_list.
         */
        public List<PaymentListBean> payment_list;

        public static class PaymentListBean {

            public String payment_id;
            public String tid;
            public String uid;
            public String pay_type;
            public String pay_app_id;
            public String pay_app_name;
            public String ip;
            public String status;
            public String memo;
            public String return_url;
            public String money;
            public String paycost;
            public String pay_account;
            public String trade_type;
            public String payed_time;
            public String pay_ver;
            public String receive_account;
            public String receive_bank;
            public String out_trade_no;
            public String out_trade_account;
            public String created;
            public String modified;
            public String payment_bn;
            public String is_merge;
        }
    }
}

/*
 * Full detail of one retail trade: shop, receiver, shipping and payment state, a nested payment
 * block, invoice type and the traded items. It is not Serializable, although its trade_order
 * elements are; its nested payment and invoice classes are not Serializable either.
 */
package com.pelsano.yidingxiao.module.order.model;

import java.util.List;

public class RetailOrderDetailInfo {

    public String tid;
    public String uid;
    public String shop_id;
    public String shop_name;
    public String status;
    public String total_fee;
    public String post_fee;
    public String pay_type;
    public String receiver_name;
    public String receiver_mobile;
    public String receiver_address;
    public String need_replenish;
    public String shipping_type;
    public String buyer_message;
    public PaymentBean payment;
    public InvoiceBean invoice;
    /**
     * An int here, while OrderDetailInfo keeps the same name as a String, so an unset value reads
     * as 0.
     */
    public int pay_remaining_time;
    public String created;
    public List<TradeOrderBean> trade_order;


    public static class PaymentBean {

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

    /**
     * Carries only the invoice type, a much smaller invoice block than the one in OrderDetailInfo.
     */
    public static class InvoiceBean {

        public String invoice_type;
    }
}

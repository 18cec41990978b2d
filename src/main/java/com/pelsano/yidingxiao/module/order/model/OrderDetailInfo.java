/*
 * Serializable record of one order's full detail: receiver, shipping and payment state, a nested
 * payment block with its payment records, invoice data, the ordered items and a receiving bank
 * account. The nested types are static classes that also implement Serializable, so the whole tree
 * can be written with Java serialization. That succeeds only if every non-null object reachable
 * from it is serializable, including whatever each OrderItemBean holds in its Object field.
 * Amounts, times and statuses are kept as unchecked Strings.
 */
package com.pelsano.yidingxiao.module.order.model;

import java.io.Serializable;
import java.util.List;

public class OrderDetailInfo implements Serializable {

    public String uid;
    public String order_type;
    public String order_id;
    public String relation_order_id;
    public String status;
    public String purchase_total_fee;
    public String receiver_mobile;
    public String receiver_name;
    public String receiver_address;
    public String buyer_message;
    public String ship_status;
    public String pay_status;
    public String pay_type;
    public String post_fee;
    public String pay_type_name;
    public String shipping_type;
    public String shipping_type_name;
    public String created;
    public String consign_time;
    public String need_replenish;
    public String pay_remaining_time;
    /**
     * Payment records sit one level down in payment.payment_list, so readers must null-check both
     * payment and the list.
     */
    public PaymentBean payment;
    public InvoiceBean invoice;

    public static class PaymentBean implements Serializable {

        public List<PaymentListBean> payment_list;

        public static class PaymentListBean implements Serializable {

            /**
             * Unlike the String-typed payment records in the list and retail models, payment_id,
             * is_merge and modified are int and payment_bn is long here, so unset values read as 0
             * rather than null.
             */
            public int payment_id;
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
            public int is_merge;
            public String trade_type;
            public String payed_time;
            public String pay_ver;
            public String receive_account;
            public String receive_bank;
            public String out_trade_no;
            public String out_trade_account;
            public String created;
            public int modified;
            public long payment_bn;
        }
    }

    public static class InvoiceBean implements Serializable {
        public String order_id;
        public String invoice_type;

        public String invoice_name;
        public String taxpayer;
        public String taxpayer_id;
        public String taxpayer_addr;
        public String taxpayer_bank;
        public String taxpayer_account;
        public String taxpayer_call;
        public String invoice_content;
        public String addon;
    }

    public List<OrderItemBean> order_item;
    public ReceiveAccountBean receive_account;


    public static class ReceiveAccountBean implements Serializable {
        public String bank_account;
        public String bank_name;
        public String bank_user_name;
    }
}

/*
 * Summary record for one order in a list, with its status fields, the ordered items and a nested
 * payment block. Unlike OrderDetailInfo it is not Serializable, and its payment records hold every
 * value as a String, apart from pay_app_name, which is typed Object.
 */
package com.pelsano.yidingxiao.module.order.model;

import java.util.List;

public class OrderListItem {

    public String uid;
    public String order_id;
    public String status;
    public String purchase_total_fee;
    public String item_count;
    public String consign_time;
    public String pay_type;
    public List<OrderItemBean> order_item;
    public String relation_order_id;
    public String ship_status;
    public PaymentBean payment;
    public String pay_status;
    public String pay_type_name;
    public String need_replenish;
    public String created;
    public String shop_id;

    public static class PaymentBean {

        /**
         * Declared private, unlike every other field in these models, and this class declares no
         * getter or setter, so code outside PaymentBean cannot read or set it directly.
         */
        private List<PaymentListBean> payment_list;

        public static class PaymentListBean {

            public String payment_id;
            public String tid;
            public String uid;
            public String pay_type;
            public String pay_app_id;
            public Object pay_app_name;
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

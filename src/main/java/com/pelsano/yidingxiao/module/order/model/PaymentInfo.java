/*
 * Serializable payment method record that also supplies a fixed two-entry list of methods;
 * is_default and is_need_pay_pwd are Strings rather than booleans.
 */
package com.pelsano.yidingxiao.module.order.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentInfo implements Serializable {

    public String app_id;
    public String app_name;
    public String app_icon;
    public String is_default;
    public String is_need_pay_pwd;

    public PaymentInfo(String app_id, String app_name) {
        this.app_id = app_id;
        this.app_name = app_name;
    }

    public PaymentInfo() {
    }

    /**
     * Returns a new list on each call holding the online entry and then the offline entry. Both
     * are built with the no-argument constructor, so app_icon, is_default and is_need_pay_pwd stay
     * null. No instance state is read.
     */
    public List<PaymentInfo> getPaymentList(){
        List<PaymentInfo> paymentInfoArrayList = new ArrayList<>();
        PaymentInfo paymentInfo1 = new PaymentInfo();
        PaymentInfo paymentInfo2 = new PaymentInfo();
        paymentInfo1.app_name = "在线支付";
        paymentInfo1.app_id = "online";
        paymentInfo2.app_name = "线下支付";
        paymentInfo2.app_id = "offline";
        paymentInfoArrayList.add(paymentInfo1);
        paymentInfoArrayList.add(paymentInfo2);
        return paymentInfoArrayList;
    }
}

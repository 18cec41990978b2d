/*
 * Wraps a list of payment method records; paymethod_list is null until assigned.
 */
package com.pelsano.yidingxiao.module.order.model;

import java.util.ArrayList;

public class PamentMethodList {
    public ArrayList<PaymentInfo> paymethod_list;
}

/*
 * Three public String fields grouping order counts by state; each is null until assigned.
 */
package com.pelsano.yidingxiao.module.order.model;

public class OrderNum {

    public String wait_pay;
    public String wait_send;
    public String wait_confirm;
}

/*
 * Wraps the list of order summaries; trades is null until assigned.
 */
package com.pelsano.yidingxiao.module.order.model;

import java.util.List;

public class OrderlistInfo {

    public List<OrderListItem> trades;
}

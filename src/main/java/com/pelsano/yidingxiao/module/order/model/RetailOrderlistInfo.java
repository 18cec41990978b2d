/*
 * Wraps the list of retail trade summaries; trades is null until assigned.
 */
package com.pelsano.yidingxiao.module.order.model;

import java.util.List;

public class RetailOrderlistInfo {

    public List<RetailOrderListItem> trades;

}

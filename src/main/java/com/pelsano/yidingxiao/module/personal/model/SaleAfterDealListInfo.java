package com.pelsano.yidingxiao.module.personal.model;

import java.util.List;

/**
 * One page of after-sales requests.
 */
public class SaleAfterDealListInfo {

    public List<SaleAfterDealInfo> aftersales;
}

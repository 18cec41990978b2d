/*
 * Holds a shop count and a list of ShopInfo entries; no behavior.
 */
package com.pelsano.yidingxiao.module.login.model;

import com.pelsano.yidingxiao.module.goods.model.ShopInfo;

import java.util.List;

public class GetShopListResponse {

    public int shop_num;
    public List<ShopInfo> shop_list;

}

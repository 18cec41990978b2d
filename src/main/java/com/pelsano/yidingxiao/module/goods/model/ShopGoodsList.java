/*
 * Holds a list of Goods in its items field, like GoodsListInfo.
 */
package com.pelsano.yidingxiao.module.goods.model;

import java.util.ArrayList;

public class ShopGoodsList {
    public ArrayList<Goods> items;


}

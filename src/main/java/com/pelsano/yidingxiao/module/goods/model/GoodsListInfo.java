/*
 * Holds one list of Goods in its items field.
 */
package com.pelsano.yidingxiao.module.goods.model;

import java.util.ArrayList;

public class GoodsListInfo {

    public ArrayList<Goods> items;
}

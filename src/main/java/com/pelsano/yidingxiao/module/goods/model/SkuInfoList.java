/*
 * Holds a list of SkuInfo entries in its items field.
 */
package com.pelsano.yidingxiao.module.goods.model;

import java.util.ArrayList;

public class SkuInfoList {
    public ArrayList<SkuInfo> items;
}

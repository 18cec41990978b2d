/*
 * Wraps a list of favorite records; items stays null until assigned.
 */
package com.pelsano.yidingxiao.module.order.model;

import java.util.ArrayList;

public class FavoriteInfoList {
    public ArrayList<FavoriteInfo> items;

}

/*
 * Minimal record holding only a title string, null until set.
 */
package com.pelsano.yidingxiao.module.order.model;

public class ItemModel {

    public String title;
}

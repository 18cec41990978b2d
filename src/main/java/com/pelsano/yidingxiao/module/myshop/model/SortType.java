/*
 * A plain holder for one sort option: its typeid and sortType strings plus a selected flag. The
 * constructor takes the fields in a different order from their declaration.
 */
package com.pelsano.yidingxiao.module.myshop.model;

public class SortType {

    public boolean selected;
    public String sortType;
    public String typeid;

    public SortType() {

    }

    public SortType(String typeid, String sortType, boolean selected) {

        this.typeid = typeid;
        this.sortType = sortType;
        this.selected = selected;
    }
}

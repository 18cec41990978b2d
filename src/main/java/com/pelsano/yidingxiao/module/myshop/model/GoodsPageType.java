/*
 * A plain holder that pairs a page name string with an integer page type. Both fields are public
 * and can be changed.
 */
package com.pelsano.yidingxiao.module.myshop.model;

public class GoodsPageType {

    public String pageName;
    public int pageType;

    public GoodsPageType() {

    }

    public GoodsPageType(String pageName, int pageType) {

        this.pageName = pageName;
        this.pageType = pageType;
    }
}

package com.pelsano.yidingxiao.module.goods.ui;

/**
 * Item-click callback of ConvenientBanner: the position of the tapped page.
 */
public interface GoodsDetailView {
    void onItemClick(int position);
}

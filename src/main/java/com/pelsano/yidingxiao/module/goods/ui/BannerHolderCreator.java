package com.pelsano.yidingxiao.module.goods.ui;

/**
 * Makes one page holder for each page ConvenientBanner shows.
 */
public interface BannerHolderCreator<H> {
    H createHolder();
}

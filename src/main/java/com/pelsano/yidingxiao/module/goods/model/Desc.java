package com.pelsano.yidingxiao.module.goods.model;

/**
 * Wraps the desc object of a goods detail; wap_desc holds HTML markup.
 */
public class Desc {
    public String wap_desc;
}

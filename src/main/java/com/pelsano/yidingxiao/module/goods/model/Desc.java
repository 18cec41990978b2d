/*
 * Holds the wap_desc HTML text that GoodsDetail keeps in its desc field.
 */
package com.pelsano.yidingxiao.module.goods.model;

import java.io.Serializable;

public class Desc implements Serializable {
    public String wap_desc;
}

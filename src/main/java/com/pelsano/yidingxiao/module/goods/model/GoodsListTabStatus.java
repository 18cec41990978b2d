/*
 * Pairs a tab's display name with a status value; the sample 全部 tab has an empty status.
 */
package com.pelsano.yidingxiao.module.goods.model;

import java.io.Serializable;

public class GoodsListTabStatus implements Serializable {
    /**
     * name : 全部
     * status :
     */

    public String name;
    public String status;
}

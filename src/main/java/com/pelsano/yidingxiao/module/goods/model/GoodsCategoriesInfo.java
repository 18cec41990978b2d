/*
 * Holds one goods category record, with all numeric fields typed as Number so that any numeric
 * value the parser supplies fits.
 */
package com.pelsano.yidingxiao.module.goods.model;

import java.io.Serializable;

public class GoodsCategoriesInfo implements Serializable {
    /**
     * cat_id : 48
     * cat_name : 食用油
     * parent_id : 1
     * cat_path : 0,1,48
     * grade : 2
     * is_leaf : 1
     * cat_params :
     * cat_logo :
     * desc :
     * modified : 1422326321
     * created : 1403241440
     * disabled : 0
     */

    public Number cat_id;
    public String cat_name;
    public Number parent_id;
    /**
     * In the sample, the path runs from 0 through the parent (1) to the category itself (48).
     */
    public String cat_path;
    public Number is_leaf;
    public String cat_params;
    public String cat_logo;
    public String desc;
    public Number modified;
    public Number created;
    public Number disabled;
    public Number order_sort;
}

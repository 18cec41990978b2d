/*
 * Plain data record for one favorited item, with public fields and no behaviour; sku_id is the
 * only numeric field and reads 0 when unset.
 */
package com.pelsano.yidingxiao.module.order.model;

public class FavoriteInfo {

    public String fav_id;
    public String uid;
    public String item_id;
    public String item_name;
    public String created;
    public int sku_id;
    public String image_thumb;
    public String price;
    public String shop_id;
}

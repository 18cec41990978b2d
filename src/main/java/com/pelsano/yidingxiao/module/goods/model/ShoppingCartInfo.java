package com.pelsano.yidingxiao.module.goods.model;

public class ShoppingCartInfo {
    /**
     * cart_id : 39495
     * uid : 18212
     * obj_type : item
     * item_id : 370904
     * sku_id : 744456
     * quantity : 2
     * store : 99977
     * price : 4.20
     * item_fee : 8.40
     * title : 卫龙玉米粒
     * sale_props : []
     * params :
     * image_thumb :
     * modified : 1539938656
     * created : 1539938656
     * buynum_min : 0
     */

    public String cart_id;
    public String uid;
    public String obj_type;
    public String item_id;
    public String sku_id;
    public String quantity;
    public String store;
    public String price;
    /**
     * item_fee is price times quantity: 4.20 × 2 = 8.40.
     */
    public String item_fee;
    public String title;
    /**
     * Typed Object, so whatever the response holds (an empty array in the sample) arrives untyped;
     * check its runtime type before casting.
     */
    public Object sale_props;
    public String params;
    public String image_thumb;
    public String modified;
    public String created;
    public String buynum_min;
}

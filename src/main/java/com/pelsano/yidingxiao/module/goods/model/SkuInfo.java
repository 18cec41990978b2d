package com.pelsano.yidingxiao.module.goods.model;

import java.util.ArrayList;

/**
 * One SKU with its own stock and price range; numbers stay Strings such as 1000.00 and 0.0200.
 */
public class SkuInfo {
    /**
     * sku_id : 402127
     * shop_id : 170523
     * item_id : 230003
     * cat_id : 2534
     * brand_id : 0
     * shop_item_id : 1621618
     * shop_sku_id : 6319860
     * outer_id :
     * bn : AGC06798
     * title : 包邮!!!!!®储值优惠
     * min_price : 500.00
     * max_price : 1000.00
     * price : 1000.00
     * mkt_price : 1000.00
     * cost_price : 950.00
     * weight : 0.0200
     * quantity : 48
     * store : 48
     * buynum_min : 0
     * is_marketable : 1
     * disabled : 0
     * freez : 0
     * barcode :
     * brand_name : 进口
     * cat_name : 奶制品
     * image_thumb :
     * modified : 1539744612
     * created : 1460621385
     * sale_props : [{"prop_id":"11173","prop_value_id":"736733","prop_value":"不同款","prop_image":"","prop_name":"优惠项","order_sort":"0"}]
     */

    public String sku_id;
    public String shop_id;
    public String item_id;
    public String cat_id;
    public String brand_id;
    public String shop_item_id;
    public String shop_sku_id;
    public String outer_id;
    public String bn;
    public String title;
    /**
     * In the sample, price 1000.00 sits at max_price, with min_price 500.00.
     */
    public String min_price;
    public String max_price;
    public String price;
    public String mkt_price;
    public String cost_price;
    public String weight;
    public String quantity;
    public String store;
    public String buynum_min;
    public String is_marketable;
    public String disabled;
    public String freez;
    public String barcode;
    public String brand_name;
    public String cat_name;
    public String image_thumb;
    public String modified;
    public String created;
    /**
     * Unlike RecentBuyInfo's spec_info, these are parsed objects, one SaleInfo per chosen spec
     * value.
     */
    public ArrayList<SaleInfo> sale_props;
}

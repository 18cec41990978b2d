package com.pelsano.yidingxiao.module.goods.model;

/**
 * One item in a goods list. Every value, including prices, counts, ids and flags, is held as a
 * String, so parse before doing arithmetic or comparing.
 */
public class Goods {
    /**
     * item_id : 360805
     * shop_id : 82868
     * cat_id : 339
     * brand_id : 0
     * shop_cat_id : 16395703
     * publish_platform : 1
     * sub_title : 哥哥，猫又换货了！！！！！
     * title : 睡龙猫
     * item_params :
     * nature_props :
     * sale_props :
     * open_spec :
     * item_type : auto
     * outer_id :
     * bn : 12134354544545545
     * brand_name : 小熊贝
     * cat_name : 休闲零食
     * price : 104.00
     * mkt_price :
     * cost_price :
     * store : 1
     * is_marketable : 0
     * is_virtual : false
     * is_offline : false
     * is_show : true
     * weight :
     * is_freepost : 1
     * freight_tmpl_id : 33395
     * is_secondkill :
     * buy_count : 25
     * store_code :
     * disabled : 0
     * uptime : 1540553696
     * downtime :
     * desccount :
     * rate_count : 49
     * sold_count : 26
     * pv_value : 0
     * created : 1539773966
     * modified : 1540553696
     * supplier_id : 0
     * estimate_con : 0
     * period : 0
     * start_time : 0
     * end_time : 0
     * gross_weight :
     * length :
     * width :
     * height :
     * volume :
     * net_weight :
     * unit :
     * invtype : 0
     * invspec :
     * tax_rate :
     * title_en :
     * image_photo :
     * order_sort :
     * image_thumb :
     * supplier_name :
     * supplier_bn :
     * provider_name :
     * attribute :
     * sub_stock : 0
     */

    public String item_id;
    public String cat_id;
    public String brand_id;
    public String publish_platform;
    public String sub_title;
    public String title;
    public String item_params;
    public String nature_props;
    public String sale_props;
    public String open_spec;
    public String item_type;
    public String outer_id;
    public String bn;
    public String barcode;
    public String brand_name;
    public String cat_name;
    /**
     * Decimal text such as 104.00; mkt_price and cost_price may be empty, so guard before parsing.
     */
    public String price;
    public String mkt_price;
    public String cost_price;
    public String store;
    /**
     * Flags come in two forms: is_marketable and is_freepost as 0/1, while is_virtual, is_offline
     * and is_show are true/false text.
     */
    public String is_marketable;
    public String is_virtual;
    public String is_offline;
    public String is_show;
    public String weight;
    public String is_freepost;
    public String freight_tmpl_id;
    public String is_secondkill;
    public String buy_count;


    public String disabled;
    /**
     * Unix time in seconds, as in 1540553696; downtime may be empty.
     */
    public String uptime;
    public String downtime;


    public String rate_count;
    public String sold_count;
    public String pv_value;
    public String created;
    public String modified;

    public String gross_weight;
    public String length;
    public String width;
    public String height;
    public String volume;
    public String net_weight;
    public String unit;
    public String invtype;
    public String is_pv;

    public String invspec;
    public String tax_rate;
    public String title_en;
    public String image_photo;
    public String order_sort;
    public String image_thumb;
    public String supplier_name;
    public String supplier_bn;
    public String provider_name;
    public String sub_stock;



}

package com.pelsano.yidingxiao.module.goods.model;

import java.io.Serializable;
import java.util.List;

/**
 * Full detail of one item. Plain values stay Strings, while desc, the SKU list and the spec lists
 * are nested objects.
 */
public class GoodsDetail implements Serializable{
    /**
     * item_id : 390023
     * shop_id : 170516
     * cat_id : 2463
     * brand_id :
     * shop_cat_id : 0
     * publish_platform : 2
     * sub_title :
     * title : 过渡款零食酒窖零食礼盒
     * sku_id : 786926
     * item_params : {"series":"","operate":"","features":"","components":"","category":"","manufacturer":"","volume":"","state":""}
     * nature_props : null
     * sale_props : [{"order_sort":"0","is_show":"1","prop_name":"酒杯","prop_memo":"","is_default":"0","prop_id":"7400","prop_type":"1","prop_value_type":"image","created":"0","modified":"0","show_type":"list","disabled":"0","propvalues":[{"prop_value_id":"1512780","prop_id":"7400","prop_value":"碟盖士多啤梨","order_sort":"0","prop_image":"","sku_id":"786926"}]}]
     * open_spec :
     * item_type : auto
     * outer_id :
     * bn : AGY18081369
     * cost_price : 93.00
     * mkt_price : 130.00
     * price : 105.00
     * sub_stock : 0
     * weight :
     * image_photo : null
     * image_thumb :
     * modified : 1539742313
     * created : 1450321358
     * is_marketable : 0
     * is_virtual : false
     * is_show : true
     * is_offline : false
     * is_secondkill :
     * uptime : 1450321446
     * downtime : 1924876849
     * store : 106
     * store_code :
     * disabled : 0
     * barcode :
     * desc : {"wap_desc":"<span style=\"font-size: 16px;\"><span style=\"color: blue;\">产品规格:<\/span><\/span><span style=\"font-size: 16px;\"><span style=\"color: blue;\">1:1\/盒<\/span><\/span><p><span style=\"font-size: 16px;\"><span style=\"color: blue;\">产品名称:<\/span><\/span><span style=\"font-size: 16px;\"><span style=\"color: blue;\">过渡款零食酒窖零食礼盒<\/span><\/span><p><span style=\"font-size: 16px;\"><span style=\"color: blue;\">产品生产商:新馬食品<\/span><\/span><p><span style=\"font-size: 16px;\"><span style=\"color: blue;\">引进国家\/地区:马来西亚<\/span><\/span><p><span style=\"font-size: 16px;\"><span style=\"color: blue;\">保质期:18个月<\/span><\/span><p><span style=\"font-size: 16px;\"><span style=\"color: blue;\">重量\/毛重:350g<\/span><\/span><p><span style=\"font-size: 16px;\"><span style=\"color: blue;\">退货政策:收到货物后7个工作日内提供无理由退货<\/span><\/span><p><span style=\"font-size: 16px;\"><span style=\"color: blue;\">品牌:<\/span><\/span><span style=\"font-size: 16px;\"><span style=\"color: blue;\">百事达<\/span><\/span><p><br>"}
     * publish_platform : 2
     */

    public String item_id;
    public String cat_id;
    public String brand_id;
    public String publish_platform;
    public String sub_title;
    public String title;
    public String sku_id;
    public String item_params;

    public String open_spec;
    public String item_type;
    public String outer_id;
    public String bn;
    public String cost_price;
    public String mkt_price;
    public String price;
    public String sub_stock;
    public String weight;

    public String image_thumb;
    public String modified;
    public String created;
    public String is_marketable;
    public String is_virtual;
    public String is_show;
    public String is_offline;
    public String is_secondkill;
    public String uptime;
    public String downtime;
    public String disabled;
    public String nature_props;
    public String unit;//单位
    public String freight_tmpl_id;
    public String buy_count;//销量
    public String sold_count;
    public String image_photo;
    public String order_sort;
    public String barcode;
    public String rate_count;//评价数量
    /**
     * An object, not a String, because desc holds a wap_desc key whose value is HTML markup.
     */
    public Desc desc;

    /**
     * One entry per SKU, each carrying its own price, stock and the sale property values that
     * define it.
     */
    public List<PropsSkuBean> props_sku;
    public List<String> props_title;
    /**
     * One entry per spec dimension, each with its selectable values in propvalues.
     */
    public List<SaleSpecBean> sale_props;


    /**
     * Declared non-static, so each instance holds a reference to an enclosing GoodsDetail;
     * building one in code needs detail.new SaleSpecBean().
     */
    public class SaleSpecBean implements Serializable{
        public String created;
        public String disabled;
        public String is_default;
        public String is_show;
        public String modified;
        public String order_sort;
        public String prop_id;
        public String prop_memo;
        public String prop_name;
        public String prop_type;//1 自定义品牌
        public String prop_value_type;
        public String show_type;//list
        public List<SalePropsBean> propvalues;
    }


    /**
     * Also non-static, so it too needs an enclosing GoodsDetail instance.
     */
    public class PropsSkuBean implements Serializable{
        public String cat_id;
        public String bn;
        public List<SalePropsBean> sale_props;
        public String outer_id;
        public String title;
        public String item_id;
        public String brand_id;






        public String sku_id;
        public String price;
        public String cost_price;
        public String mkt_price;
        public String weight;

        /**
         * buynum_min and store are int, unlike the String fields around them, so an empty or
         * decimal value cannot be held here.
         */
        public int buynum_min;
        public String image_thumb;
        public int store;

    }


}

/*
 * Holds a shop's profile: contact channels, location, logo, bulletin, open and close times, and
 * state and status, each kept as a string.
 */
package com.pelsano.yidingxiao.module.goods.model;

public class ShopInfo {
    public String shop_id;
    public String shopuser_identity;
    public String wangwang;
    public String weixin;
    public String mobile;
    public String open_time;
    public String close_reason;
    public String state;
    public String bulletin;//公告
    public String shop_logo;//logo
    /**
     * The location is spread over country, region_id, city, town, street and address.
     */
    public String city;
    public String address;
    public String close_time;//关闭时间
    public String shop_name;//名称
    public String email;//邮箱
    public String shopuser_identity_img;
    public String shopuser_name;//主账号名
    public String  desc;
    public String qq;
    public String region_id;
    public String modified;
    public String created;
    public String status;
    public String country;
    public String town;
    public String street;
    public String franchiser_id;//连锁ID (默认 0为 官方)
}

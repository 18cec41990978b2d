/*
 * Holds a single image URL string for a shop QR code; null until set.
 */
package com.pelsano.yidingxiao.module.order.model;

public class ShopQrcode {

    public String imgurl;
}

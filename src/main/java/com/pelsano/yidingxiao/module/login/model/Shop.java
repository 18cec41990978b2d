/*
 * Holds one shop's display data plus a mutable selection flag.
 */
package com.pelsano.yidingxiao.module.login.model;

public class Shop {
    public String shop_logo;
    public boolean isSelected;
    public String desc;
    public int shop_id;
    public String shop_name;
}

/*
 * Serializable bank record holding code, name, icon and background as Strings.
 */
package com.pelsano.yidingxiao.module.bankcard.model;

import java.io.Serializable;

public class BankInfo implements Serializable{
    public String code;
    public String name;
    public String icon;
    public String background;
}

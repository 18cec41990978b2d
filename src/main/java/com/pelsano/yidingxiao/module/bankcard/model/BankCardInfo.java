/*
 * Serializable holder for one bank card or cash account record, with every field kept as a String,
 * including the disabled and is_default flags and the created and modified values.
 */
package com.pelsano.yidingxiao.module.bankcard.model;

import java.io.Serializable;

public class BankCardInfo implements Serializable {
    public String cash_account_id;
    public String franchiser_id;
    public String account_type;
    public String account;
    public String account_name;
    public String bank_code;
    public String bank;
    public String background;
    public String icon;
    public String bank_name;
    public String disabled;
    public String is_default;
    public String created;
    public String modified;
}

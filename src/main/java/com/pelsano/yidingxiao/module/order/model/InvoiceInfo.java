/*
 * Serializable record of saved invoice details, covering contact data and the taxpayer's
 * identifying, address, bank, account and phone fields. All fields are public Strings, and nothing
 * checks their format or presence.
 */
package com.pelsano.yidingxiao.module.order.model;

import java.io.Serializable;

public class InvoiceInfo implements Serializable {

    public String invoice_id;
    public String kind;
    public String uid;
    public String name;
    public String addon;
    public String phone;
    public String created;
    public String taxpayer;
    public String taxpayer_id;
    public String taxpayer_addr;
    public String taxpayer_bank;
    public String taxpayer_account;
    public String taxpayer_call;
    public String content;
    public String email;
}

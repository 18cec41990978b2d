package com.pelsano.yidingxiao.module.personal.model;

import java.io.Serializable;

/**
 * One shipping address of the franchiser. Addresses are compared by addr_id.
 */
public class AddressInfo implements Serializable {

    public int addr_id;
    public String name;
    public String mobile;
    public String state;
    public String city;
    public String town;
    public String address;
    public String region_id;
    /**
     * 1 for the default address, 0 otherwise.
     */
    public int is_default;
}

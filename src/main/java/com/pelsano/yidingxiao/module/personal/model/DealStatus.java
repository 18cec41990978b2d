package com.pelsano.yidingxiao.module.personal.model;

import java.io.Serializable;

/**
 * One after-sales list tab: its title and the status it filters on.
 */
public class DealStatus implements Serializable {

    public String name;
    public String status;
    public String status_type;

    public DealStatus(String name, String status, String status_type) {
        this.name = name;
        this.status = status;
        this.status_type = status_type;
    }
}

/*
 * Serializable status entry built only through its three-argument constructor, which takes name,
 * status and status_type in that order; there is no no-argument constructor.
 */
package com.pelsano.yidingxiao.module.order.model;

import java.io.Serializable;

public class OrderStatus implements Serializable {

    public String name;
    public String status;
    public String status_type;

    public OrderStatus(String name, String status, String status_type) {
        this.name = name;
        this.status = status;
        this.status_type = status_type;
    }
}

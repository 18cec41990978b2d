/*
 * Pairs a delivery flag with its display name and supplies a fixed list of such pairs; both fields
 * are public and can be set through the constructor or directly.
 */
package com.pelsano.yidingxiao.module.order.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeliveryInfo implements Serializable {

    public String flag;
    public String name;

    public DeliveryInfo(String flag, String name) {
        this.flag = flag;
        this.name = name;
    }

    public DeliveryInfo() {
    }

    /**
     * Builds a new five-entry list on each call, in the order express, ziti, post, ems, virtual.
     * It reads no instance state, so any instance, even one from the empty constructor, gives the
     * same result, and callers may change the returned list without affecting later calls.
     */
    public List<DeliveryInfo> getDeliveryList(){
        List<DeliveryInfo> deliveryInfoList = new ArrayList<>();
        deliveryInfoList.add(new DeliveryInfo("express", "快递"));
        deliveryInfoList.add(new DeliveryInfo("ziti", "自提"));
        deliveryInfoList.add(new DeliveryInfo("post", "物流"));
        deliveryInfoList.add(new DeliveryInfo("ems", "平邮"));
        deliveryInfoList.add(new DeliveryInfo("virtual", "虚拟发货"));
        return deliveryInfoList;
    }
}

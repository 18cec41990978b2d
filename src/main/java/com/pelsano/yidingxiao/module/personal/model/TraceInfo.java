package com.pelsano.yidingxiao.module.personal.model;

/**
 * One tracking station of a shipment and its time.
 */
public class TraceInfo {

    public String station;
    public String time;
}

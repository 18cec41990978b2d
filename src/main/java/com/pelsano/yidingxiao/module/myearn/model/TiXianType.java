package com.pelsano.yidingxiao.module.myearn.model;

/**
 * Id and name pair; the constructor takes the id before the name.
 */
public class TiXianType {

    public String id;
    public String name;

    public TiXianType() {
    }

    public TiXianType(String id, String name) {
        this.id = id;
        this.name = name;
    }
}

package com.pelsano.yidingxiao.module.myearn.model;

/**
 * Id and display-name pair; note the two-argument constructor takes the id first.
 */
public class EarnType {

    public String typeName;
    public String typeId;

    public EarnType() {
    }

    public EarnType(String typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
    }
}

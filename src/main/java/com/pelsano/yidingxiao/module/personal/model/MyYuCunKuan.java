package com.pelsano.yidingxiao.module.personal.model;

import java.util.List;

/**
 * The shop's pre-paid deposit: balance and its records.
 */
public class MyYuCunKuan {

    public String balance;
    public List<YuCunKuanRecordInfo> recordInfo;
}

package com.pelsano.yidingxiao.module.personal.model;

import java.util.List;

/**
 * Logistics of one shipment: carrier, waybill number and its tracking stations.
 */
public class LogisticsInfo {

    public String logi_code;
    public String logi_no;
    public List<TraceInfo> traces;
}

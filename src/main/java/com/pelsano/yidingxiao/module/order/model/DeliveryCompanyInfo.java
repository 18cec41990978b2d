/*
 * Holds a list of logistics companies, each a serializable nested record with an id, a name and a
 * code; the list is null until assigned.
 */
package com.pelsano.yidingxiao.module.order.model;

import java.io.Serializable;
import java.util.List;

public class DeliveryCompanyInfo implements Serializable {


    public List<LogisticsCompanyBean> logistics_company;

    public static class LogisticsCompanyBean implements Serializable{

        public String company_id;
        public String logistics_name;
        public String logistics_code;

    }
}

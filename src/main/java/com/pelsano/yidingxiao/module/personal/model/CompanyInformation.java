package com.pelsano.yidingxiao.module.personal.model;

import java.io.Serializable;
import java.util.List;

/**
 * Registration profile of a franchiser or tradesman, with its audit state.
 */
public class CompanyInformation implements Serializable {

    /**
     * "0" pending, "1" approved, "2" rejected.
     */
    public String check_status;
    public String check_result;
    public String account_username;
    public String franchiser_name;
    public String code;
    public String imageurl;
    /**
     * Province first, then city.
     */
    public List<RegionBean> region_id;
    public List<CategoryBean> cat_ids;

    public static class RegionBean implements Serializable {
        public String region_id;
        public String region_name;
    }

    public static class CategoryBean implements Serializable {
        public String cat_id;
        public String cat_name;
    }
}

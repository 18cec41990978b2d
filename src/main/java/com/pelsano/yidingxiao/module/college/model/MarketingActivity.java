/*
 * Serializable activity item; id, title and HTML content feed the detail screen and sharing.
 */
package com.pelsano.yidingxiao.module.college.model;

import java.io.Serializable;

public class MarketingActivity implements Serializable{
    public String id;
    public String title;
    public String content;
    public String image;
}

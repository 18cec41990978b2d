/*
 * Plain holder for one carousel entry. Every field is a String, including the display order and
 * position, so ordering needs parsing first.
 */
package com.pelsano.yidingxiao.module.home.model;

public class CarouselsModel {
    /**
     * 轮播图ID
     */
    public String id;

    /**
     * 标题
     */
    public String name;

    /**
     * 图片连接
     */
    public String cover;
    /**
     * 类型
     */
    public String target_type;

    /**
     * 具体的跳转地址
     */
    public String target;
    /**
     * 显示顺序
     */
    public String sort;
    /**
     * 展示位置
     */
    public String pos;
}

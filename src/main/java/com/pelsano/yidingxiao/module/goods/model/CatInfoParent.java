package com.pelsano.yidingxiao.module.goods.model;

import java.util.ArrayList;

/**
 *支持无层级分级的商品分类接口
 */
public class CatInfoParent {

    public int cat_id;//所属分类ID
    public String cat_name;//分类名称
    public int parent_id;//父级分类，父分类为0
    public String cat_path;//分类路径"0,339,340,341"
    public int grade;//分类层级
    public int is_leaf;//是否为叶子分类
    public String cat_params;//分类属性json
    public String cat_logo;//分类图标
    public String desc;//分类描述
    public int order_sort;//自定义分类排序
    public int disabled;//是否已删除(0未删除，1已删除)
    public int created;//创建时间
    public int modified;//更新时间

    /**
     * Left null unless filled in, so check it before iterating; the other fields match
     * CatInfoChildren.
     */
    public ArrayList<CatInfoChildren> children;//当前分类下级列表
}

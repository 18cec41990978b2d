package com.pelsano.yidingxiao.module.goods.model;

import java.io.Serializable;

/**
 *支持无层级分级的商品分类接口
 */
public class CatInfoChildren implements Serializable {

    public int cat_id;//所属分类ID
    public String cat_name;//分类名称
    public int parent_id;//父级分类，父分类为0
    /**
     * The path ends with this category's own id, so the parent id is the next-to-last entry.
     */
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
}

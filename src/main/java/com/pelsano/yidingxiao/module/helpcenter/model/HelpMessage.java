/*
 * Data model for one help article, filled by Gson from the article JSON: the list shows title, the
 * detail screen shows content. Gson maps the field names to JSON keys unchanged.
 */
package com.pelsano.yidingxiao.module.helpcenter.model;

public class HelpMessage {
    public int id;                 //文章id
    public int category_id;        //文章类型
    public String title;           //文章标题
    public String content;         //文章内容
    public String description;     //描述
    public String name;
    public String extend;
    public String cover;
    public String link;
    public String sort;
    public int update_time;
    public int create_time;
    public int position;
    public int status;
    public int type;
}

/*
 * Serializable category; its id selects the articles fetched and its title heads the list screen.
 */
package com.pelsano.yidingxiao.module.college.model;

import java.io.Serializable;

public class ActivityCategory implements Serializable{
    public String id;
    public String title;
    public String icon;
    public String background;
    public String description;
}

/*
 * Pairs an int image value with a display name for one home menu entry.
 */
package com.pelsano.yidingxiao.module.home.model;

public class HomeMenuModel {
    public int image;
    public String name;

    /**
     * Leaves image at 0 and name null until they are assigned.
     */
    public HomeMenuModel() {
    }

    public HomeMenuModel(int image, String name) {
        this.image = image;
        this.name = name;
    }
}

package com.pelsano.yidingxiao.main.menu;

/**
 * One tab of the main bottom bar: its title and its normal and selected icons.
 */
public class MainMenuItem {
    public String title;
    public int icon;
    public int selectedIcon;

    public MainMenuItem(String title, int icon, int selectedIcon) {
        this.title = title;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
    }
}

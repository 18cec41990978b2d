/*
 * Value holder whose drawable resource id and title are set only in the constructor;
 * SessionPopupHelper reads both to build one menu row.
 */
package com.pelsano.yidingxiao.uikit.session.model;

/**
 * 会话弹出菜单中的一项：图标和标题。
 */
public class SessionMenuItem {

    private int iconRes;

    private String title;

    public SessionMenuItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * Base class for the input-panel buttons. A subclass passes its icon and title resources up and
 * implements onClick, and SessionActivity shows the icon and calls onClick with the current
 * session. Page results come back through onActivityResult, which does nothing unless a subclass
 * overrides it.
 */
package com.pelsano.yidingxiao.uikit.session.action;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 会话输入面板上的一个按钮：图标、标题和点击动作。
 */
public abstract class InputActionProvider {

    public int iconRes;

    public int titleRes;

    protected InputActionProvider(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    public abstract void onClick(Activity activity, String sessionId, SessionTypeEnum type);

    /**
     * 会话界面收到的页面返回结果，需要时由子类处理
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}

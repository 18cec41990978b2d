/*
 * Plain holder of per-session settings that SessionActivity reads when it builds the screen: the
 * input panel flag, the panel's action buttons and the title bar buttons. onActivityResult passes
 * every result to every action provider, so each provider has to pick out its own results by
 * request code. createAttachment produces nothing unless a subclass overrides it.
 */
package com.pelsano.yidingxiao.uikit.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.pelsano.yidingxiao.uikit.session.action.InputActionProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话界面的定制：是否显示输入面板、输入面板上的按钮、标题栏上的按钮。
 */
public class SessionConfig {

    /**
     * False by default, so the action providers are not shown unless this is set.
     */
    public boolean inputPanelEnabled;

    // 输入面板上的按钮
    public List<InputActionProvider> actionProviders = new ArrayList<>();

    // 标题栏右侧的按钮
    public List<SessionAction> sessionActions = new ArrayList<>();

    /**
     * 会话界面收到的页面返回结果，默认交给输入面板的按钮处理
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (InputActionProvider provider : actionProviders) {
            provider.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * 由指令和文字生成自定义消息附件，默认不生成
     */
    public MsgAttachment createAttachment(String command, String text) {
        return null;
    }

    /**
     * 标题栏上的按钮
     */
    public abstract static class SessionAction {

        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}

/*
 * Callbacks that SessionActivity fires when a message row is tapped or long-pressed, passing that
 * row's message.
 */
package com.pelsano.yidingxiao.uikit.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 会话界面中点击、长按消息发送者的事件。
 */
public interface SessionEventListener {

    void onSenderClicked(Context context, IMMessage message);

    void onSenderLongClicked(Context context, IMMessage message);
}

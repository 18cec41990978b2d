/*
 * Single-method contract: shouldFilter returns true for each IMMessage that should be left out.
 */
package com.pelsano.yidingxiao.uikit.session.extension;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 会话界面中不显示的消息。
 */
public interface SendingMessageFilter {

    boolean shouldFilter(IMMessage message);
}

/*
 * Single-method contract: shouldFilter returns true for an IMMessage that is to be filtered out.
 */
package com.pelsano.yidingxiao.uikit.session.extension;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 音视频等消息的过滤器。
 */
public interface AvChatMessageFilter {

    boolean shouldFilter(IMMessage message);
}

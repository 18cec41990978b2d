/*
 * Renders every message it is given as the fixed text "[消息已过滤]", ignoring its content, through
 * createTextView.
 */
package com.pelsano.yidingxiao.module.message.viewer;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelsano.yidingxiao.uikit.session.viewer.MsgViewer;

/**
 * 被过滤的消息：显示为“[消息已过滤]”。
 */
public class FilteredAttachmentViewer extends MsgViewer {

    @Override
    public View createView(Context context, IMMessage message) {
        return createTextView(context, "[消息已过滤]");
    }
}

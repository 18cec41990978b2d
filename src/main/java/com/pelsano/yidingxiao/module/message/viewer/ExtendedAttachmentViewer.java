/*
 * Renders every message it is given as the fixed text "[消息]", ignoring content and attachment,
 * through the base viewer's createTextView.
 */
package com.pelsano.yidingxiao.module.message.viewer;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelsano.yidingxiao.uikit.session.viewer.MsgViewer;

/**
 * 其他类型的自定义消息：显示为“[消息]”。
 */
public class ExtendedAttachmentViewer extends MsgViewer {

    @Override
    public View createView(Context context, IMMessage message) {
        return createTextView(context, "[消息]");
    }
}

/*
 * Renders a message as a text view of its CustomInputAttachment's text, through the base viewer's
 * createTextView; the cast requires that attachment type.
 */
package com.pelsano.yidingxiao.module.message.viewer;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelsano.yidingxiao.module.message.attachment.CustomInputAttachment;
import com.pelsano.yidingxiao.uikit.session.viewer.MsgViewer;

/**
 * 输入面板发出的指令消息：显示其文字。
 */
public class CustomInputAttachmentViewer extends MsgViewer {

    @Override
    public View createView(Context context, IMMessage message) {
        return createTextView(context, ((CustomInputAttachment) message.getAttachment()).getText());
    }
}

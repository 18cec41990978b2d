/*
 * Renders a message as a text view of its content. When the content is null or empty, it shows the
 * message type's enum name in brackets instead, so an image message without text shows "[image]".
 */
package com.pelsano.yidingxiao.module.message.viewer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelsano.yidingxiao.uikit.session.viewer.MsgViewer;

/**
 * 没有注册显示类的消息（文字、提示、位置、通知等）：显示消息文字，没有文字时显示消息类型。
 */
public class FallbackMessageViewer extends MsgViewer {

    @Override
    public View createView(Context context, IMMessage message) {
        String text = message.getContent();
        if (TextUtils.isEmpty(text)) {
            text = "[" + message.getMsgType().name() + "]";
        }
        return createTextView(context, text);
    }
}

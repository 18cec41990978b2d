/*
 * Renders a call-record message as one text line. The label is video for VIDEO and voice for every
 * other type, followed by the duration and the seconds unit, so a 65-second video call shows
 * "[视频通话] 65秒".
 */
package com.pelsano.yidingxiao.module.message.viewer;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelsano.yidingxiao.uikit.session.viewer.MsgViewer;

/**
 * 音视频通话记录：显示通话类型和时长（秒）。
 */
public class AvChatAttachmentViewer extends MsgViewer {

    @Override
    public View createView(Context context, IMMessage message) {
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        String label = attachment.getType() == AVChatType.VIDEO ? "[视频通话] " : "[语音通话] ";
        return createTextView(context, label + attachment.getDuration() + "秒");
    }
}

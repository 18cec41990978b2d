/*
 * Renders a message that carries a FileAttachment as a label chosen by message type, followed by
 * the attachment's display name.
 */
package com.pelsano.yidingxiao.module.message.viewer;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelsano.yidingxiao.uikit.session.viewer.MsgViewer;

/**
 * 文件类消息（文件、图片、语音、视频）：显示类型和文件名。
 */
public class FileAttachmentViewer extends MsgViewer {

    @Override
    public View createView(Context context, IMMessage message) {
        String label;
        switch (message.getMsgType()) {
            case image:
                label = "[图片] ";
                break;
            case audio:
                label = "[语音] ";
                break;
            case video:
                label = "[视频] ";
                break;
            // Any type other than image, audio or video gets the file label.
            default:
                label = "[文件] ";
                break;
        }
        // A video message whose attachment is named clip.mp4 shows "[视频] clip.mp4"; the cast
        // requires a FileAttachment.
        return createTextView(context, label + ((FileAttachment) message.getAttachment()).getDisplayName());
    }
}

/*
 * Keeps the data text of a TYPE_MUTED attachment and wraps it unchanged under that type again when
 * serialized.
 */
package com.pelsano.yidingxiao.module.message.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 禁言相关的消息附件，会话界面不显示（type TYPE_MUTED），保存收到的data。
 */
public class MutedAttachment implements MsgAttachment {

    private String data;

    public MutedAttachment(String data) {
        this.data = data;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachmentParser.packData(CustomAttachmentParser.TYPE_MUTED, data);
    }
}

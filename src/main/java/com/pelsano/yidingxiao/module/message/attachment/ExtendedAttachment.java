/*
 * Keeps the raw type code and data text of an attachment whose type has no class of its own, so
 * toJson writes back the same envelope the parser received.
 */
package com.pelsano.yidingxiao.module.message.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 其他类型的自定义消息附件，保存收到的type和data。
 */
public class ExtendedAttachment implements MsgAttachment {

    private int type;

    private String data;

    public ExtendedAttachment(int type, String data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachmentParser.packData(type, data);
    }
}

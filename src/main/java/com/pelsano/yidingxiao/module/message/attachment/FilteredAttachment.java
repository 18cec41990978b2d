/*
 * Keeps the data text of a TYPE_FILTERED attachment and wraps it unchanged under that type again
 * when serialized.
 */
package com.pelsano.yidingxiao.module.message.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 被过滤的消息附件，会话界面不显示（type TYPE_FILTERED），保存收到的data。
 */
public class FilteredAttachment implements MsgAttachment {

    private String data;

    public FilteredAttachment(String data) {
        this.data = data;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachmentParser.packData(CustomAttachmentParser.TYPE_FILTERED, data);
    }
}

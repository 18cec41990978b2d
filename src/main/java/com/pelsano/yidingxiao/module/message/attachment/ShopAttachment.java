/*
 * Keeps the data text of a TYPE_SHOP attachment and wraps it unchanged under that type again when
 * serialized.
 */
package com.pelsano.yidingxiao.module.message.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 店铺消息附件（type TYPE_SHOP），保存收到的data。
 */
public class ShopAttachment implements MsgAttachment {

    private String data;

    public ShopAttachment(String data) {
        this.data = data;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachmentParser.packData(CustomAttachmentParser.TYPE_SHOP, data);
    }
}

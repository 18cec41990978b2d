/*
 * Carries a command and its text as a custom attachment and writes them into the parser's envelope
 * under TYPE_CUSTOM_INPUT.
 */
package com.pelsano.yidingxiao.module.message.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入面板发出的指令消息附件：指令和文字。
 */
public class CustomInputAttachment implements MsgAttachment {

    private String command;

    private String text;

    public CustomInputAttachment(String command, String text) {
        this.command = command;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject data = new JSONObject();
            data.put("command", command);
            data.put("text", text);
            // JSONObject.put with a null value drops the key, and the parser then reads that field
            // back as an empty string.
            return CustomAttachmentParser.packData(CustomAttachmentParser.TYPE_CUSTOM_INPUT, data.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

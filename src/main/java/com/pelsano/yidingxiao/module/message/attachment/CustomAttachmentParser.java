/*
 * Turns a custom attachment's JSON envelope into an attachment object by switching on its integer
 * type. Known codes map to their own classes, and any other code becomes an ExtendedAttachment
 * that keeps its type. packData builds the same envelope, which each attachment's toJson uses, so
 * parsing and serializing round-trip.
 */
package com.pelsano.yidingxiao.module.message.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息附件解析：{"type":N,"data":{...}}，按type生成对应的附件。
 */
public class CustomAttachmentParser implements MsgAttachmentParser {

    /**
     * Codes stored in the envelope's type field; parse switches on them, and each attachment class
     * writes its own code back through packData.
     */
    static final int TYPE_SHOP = 1;
    static final int TYPE_CUSTOM_INPUT = 2;
    static final int TYPE_FILTERED = 3;
    static final int TYPE_MUTED = 4;

    @Override
    public MsgAttachment parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing or non-integer type, or data that is missing or not an object, throws
            // JSONException, and parse then returns null.
            int type = object.getInt("type");
            JSONObject data = object.getJSONObject("data");
            switch (type) {
                case TYPE_SHOP:
                    return new ShopAttachment(data.toString());
                case TYPE_CUSTOM_INPUT:
                    // optString turns a missing command or text into an empty string.
                    return new CustomInputAttachment(data.optString("command"), data.optString("text"));
                case TYPE_FILTERED:
                    return new FilteredAttachment(data.toString());
                case TYPE_MUTED:
                    return new MutedAttachment(data.toString());
                default:
                    // 其他类型原样保留
                    return new ExtendedAttachment(type, data.toString());
            }
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 附件的JSON：{"type":type,"data":data}
     */
    static String packData(int type, String data) {
        // data is spliced in unescaped, so it must already be JSON text; for example, type 1 and
        // {"a":2} give {"type":1,"data":{"a":2}}.
        return "{\"type\":" + type + ",\"data\":" + data + "}";
    }
}

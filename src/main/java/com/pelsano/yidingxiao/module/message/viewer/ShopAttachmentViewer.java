/*
 * Renders every message it is given as the fixed text "[店铺]", ignoring its content, through
 * createTextView.
 */
package com.pelsano.yidingxiao.module.message.viewer;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelsano.yidingxiao.uikit.session.viewer.MsgViewer;

/**
 * 店铺消息：显示为“[店铺]”。
 */
public class ShopAttachmentViewer extends MsgViewer {

    @Override
    public View createView(Context context, IMMessage message) {
        return createTextView(context, "[店铺]");
    }
}

/*
 * Base for message views: subclasses build one View per IMMessage, and createTextView gives them a
 * single padded TextView.
 */
package com.pelsano.yidingxiao.uikit.session.viewer;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 会话列表中一条消息的显示类，由SessionKit.registerViewer按附件类型注册；子类需有无参构造方法。
 */
public abstract class MsgViewer {

    public abstract View createView(Context context, IMMessage message);

    /**
     * 一行文字的消息视图
     */
    protected View createTextView(Context context, String text) {
        TextView textView = new TextView(context);
        // 8 dp converted to pixels; for example, density 2.0 gives 16 pixels on each side.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        return textView;
    }
}

/*
 * An input-panel action that shows a list dialog of emoji strings. It appends the chosen one to
 * the first EditText found in the activity's view tree, searched depth-first from the decor view.
 */
package com.pelsano.yidingxiao.uikit.session.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelsano.yidingxiao.R;

/**
 * 表情按钮：选一个表情加到会话界面的输入框里。
 */
public class EmojiActionProvider extends InputActionProvider {

    private static final String[] EMOJIS = {"😀", "😂", "😊", "😍", "😉", "😢", "😡", "👍", "👏", "🙏", "🌹", "❤"};

    public EmojiActionProvider() {
        super(android.R.drawable.btn_star_big_off, R.string.input_panel_emoji);
    }

    @Override
    public void onClick(final Activity activity, String sessionId, SessionTypeEnum type) {
        new AlertDialog.Builder(activity)
                .setItems(EMOJIS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The input is looked up when an emoji is picked, not kept, so it works
                        // for whatever activity was passed in; in SessionActivity, the first
                        // EditText is the message input.
                        findInput(activity.getWindow().getDecorView()).append(EMOJIS[which]);
                    }
                })
                .show();
    }

    /**
     * 界面中的第一个输入框
     */
    private static EditText findInput(View view) {
        // Depth-first in child order, and the first match wins, so an EditText earlier in the tree
        // hides any later ones. Returns null when the tree has no EditText.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText input = findInput(group.getChildAt(i));
                if (input != null) {
                    return input;
                }
            }
        }
        return null;
    }
}

/*
 * Adds an input-panel button that asks for text in a dialog and sends the text as a custom message
 * into the current session. The click only builds and shows the dialog. The OK handler checks the
 * text, picks the team or P2P session config, asks that config's createAttachment for an
 * attachment under a fixed command, and hands the built message to the message service.
 */
package com.pelsano.yidingxiao.module.message.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.uikit.SessionKit;
import com.pelsano.yidingxiao.uikit.session.SessionConfig;
import com.pelsano.yidingxiao.uikit.session.action.InputActionProvider;

/**
 * 消息按钮：输入一段文字，用会话配置的createAttachment生成附件，作为自定义消息发送。
 */
public class MessageActionProvider extends InputActionProvider {

    /**
     * Command name passed with every text to createAttachment.
     */
    private static final String COMMAND = "message";

    public MessageActionProvider() {
        // The built-in edit icon and the panel label string go to the base provider.
        super(android.R.drawable.ic_menu_edit, R.string.input_panel_message);
    }

    @Override
    public void onClick(final Activity activity, final String sessionId, final SessionTypeEnum type) {
        final EditText input = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString();
                        // Empty input is refused with a toast and nothing is sent; the dialog
                        // still closes, because AlertDialog buttons dismiss it on click.
                        if (TextUtils.isEmpty(text)) {
                            Toast.makeText(activity, R.string.input_no_empty, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Every session type other than Team uses the P2P config.
                        SessionConfig config = type == SessionTypeEnum.Team
                                ? SessionKit.getTeamSessionConfig() : SessionKit.getP2PSessionConfig();
                        MsgAttachment attachment = config.createAttachment(COMMAND, text);
                        // The typed text goes in as the message content as well as into the
                        // attachment.
                        NIMClient.getService(MsgService.class).sendMessage(
                                MessageBuilder.createCustomMessage(sessionId, type, text, attachment), false);
                    }
                })
                .show();
    }
}

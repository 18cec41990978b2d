/*
 * Builds in code a screen for one account passed in the intent: its display name, a button that
 * opens a P2P chat with the account, and a button that clears the P2P chat history with it after a
 * confirmation. The account is read once in onCreate and kept in a field, where the click
 * listeners pick it up.
 */
package com.pelsano.yidingxiao.module.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelsano.yidingxiao.uikit.SessionKit;
import com.pelsano.yidingxiao.uikit.common.ui.dialog.ConfirmDialog;
import com.pelsano.yidingxiao.uikit.session.helper.SessionHistoryHelper;

/**
 * 聊天信息：the other user's name, with buttons to chat with them and to clear the chat history.
 */
public class MessageInfoActivity extends AppCompatActivity {

    private static final String EXTRA_ACCOUNT = "account";

    /**
     * Set in onCreate and read by the listeners of both buttons.
     */
    private String account;

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, MessageInfoActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView nameText = new TextView(this);
        // getUserInfo gives the locally known profile; when there is none, the raw account is
        // shown instead.
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
        nameText.setText(user != null ? user.getName() : account);
        root.addView(nameText);

        Button chatButton = new Button(this);
        chatButton.setText("发消息");
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the P2P session with this account; the third argument is passed as null.
                SessionKit.startP2PSession(MessageInfoActivity.this, account, null);
            }
        });
        root.addView(chatButton);

        Button clearButton = new Button(this);
        clearButton.setText("清空聊天记录");
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history is cleared only after the user confirms in this dialog.
                ConfirmDialog.create(MessageInfoActivity.this, null, "确定要清空吗？", true, new ConfirmDialog.ConfirmCallback() {
                    // Cancelling leaves the history untouched.
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // The message service clears the stored history first, so
                        // SessionHistoryHelper is notified only once the history is already gone.
                        NIMClient.getService(MsgService.class).clearChattingHistory(account, SessionTypeEnum.P2P);
                        SessionHistoryHelper.getInstance().onHistoryCleared(account);
                    }
                }).show();
            }
        });
        root.addView(clearButton);
        setContentView(root);
    }
}

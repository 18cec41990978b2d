/*
 * Lets the user type an account and adds it as a friend in two asynchronous steps. The button
 * trims the input and ignores it when empty. addFriend first fetches that account's profile from
 * the server. Only when at least one profile comes back does it send a friend request of the
 * direct-add verify type. Each step reports its outcome with a toast.
 */
package com.pelsano.yidingxiao.module.message.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.List;

/**
 * 添加好友：looks an account up and, when it exists, adds it as a friend directly.
 */
public class AddFriendActivity extends AppCompatActivity {

    private EditText accountEdit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddFriendActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        accountEdit = new EditText(this);
        accountEdit.setHint("请输入帐号");
        root.addView(accountEdit);
        Button addButton = new Button(this);
        addButton.setText("添加好友");
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are dropped, and blank input does nothing, with no message
                // shown.
                String account = accountEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(account)) {
                    addFriend(account);
                }
            }
        });
        root.addView(addButton);
        setContentView(root);
    }

    /**
     * account is final so that both nested callbacks can use it.
     */
    private void addFriend(final String account) {
        // This lookup confirms the account exists before any friend call is made.
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                .setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                    @Override
                    public void onResult(int code, List<NimUserInfo> users, Throwable exception) {
                        // Any reply without users, whether the request failed or the account is
                        // unknown, stops here with the not-found toast.
                        if (users == null || users.isEmpty()) {
                            Toast.makeText(AddFriendActivity.this, "该用户不存在", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The friend call runs only inside the lookup's callback, so it always
                        // follows a lookup that returned users.
                        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, VerifyType.DIRECT_ADD))
                                .setCallback(new RequestCallbackWrapper<Void>() {
                                    @Override
                                    public void onResult(int code, Void result, Throwable exception) {
                                        // Only RES_SUCCESS counts as added; every other code shows
                                        // the failure toast.
                                        Toast.makeText(AddFriendActivity.this, code == ResponseCode.RES_SUCCESS ? "添加好友成功" : "添加好友失败",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                });
    }
}

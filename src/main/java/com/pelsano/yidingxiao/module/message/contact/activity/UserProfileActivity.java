/*
 * Shows one IM account's profile page built in code: an avatar, a name, an add-friend button and a
 * chat button. start() passes the account as an intent extra, and onCreate reads it back and
 * builds the views. onCreate then fills them through showUser from the locally cached user info.
 * When nothing is cached, it fetches the profile from the server, and the callback calls showUser
 * later. Both buttons and the fetch use the account field captured in onCreate.
 */
package com.pelsano.yidingxiao.module.message.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelsano.yidingxiao.uikit.SessionKit;

import java.util.Collections;
import java.util.List;

/**
 * 用户资料：an account's avatar and name, with buttons to add it as a friend and to chat.
 */
public class UserProfileActivity extends AppCompatActivity {

    /**
     * Key shared by start() and onCreate for the account extra; if the two ever differ, account
     * reads back null.
     */
    private static final String EXTRA_ACCOUNT = "account";

    private String account;
    private ImageView avatarImage;
    private TextView nameText;

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        avatarImage = new ImageView(this);
        // The avatar is 160 by 160 in raw pixels, since LayoutParams takes pixels rather than dp.
        root.addView(avatarImage, new LinearLayout.LayoutParams(160, 160));
        nameText = new TextView(this);
        // The account id is only a placeholder here; showUser replaces it with the profile name
        // once one is known.
        nameText.setText(account);
        root.addView(nameText);

        Button addButton = new Button(this);
        addButton.setText("添加好友");
        // The friend check runs once, when the screen is created, and nothing here hides the
        // button after a successful add.
        addButton.setVisibility(NIMClient.getService(FriendService.class).isMyFriend(account) ? View.GONE : View.VISIBLE);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VerifyType.DIRECT_ADD asks to add the account straight away rather than send a
                // verification request; the callback only reports the outcome in a toast.
                NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, VerifyType.DIRECT_ADD))
                        .setCallback(new RequestCallbackWrapper<Void>() {
                            @Override
                            public void onResult(int code, Void result, Throwable exception) {
                                Toast.makeText(UserProfileActivity.this, code == ResponseCode.RES_SUCCESS ? "添加好友成功" : "添加好友失败",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        root.addView(addButton);

        Button chatButton = new Button(this);
        chatButton.setText("发消息");
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a one-to-one chat with this account, with null as the third argument.
                SessionKit.startP2PSession(UserProfileActivity.this, account, null);
            }
        });
        root.addView(chatButton);
        setContentView(root);

        // 本地没有资料时从服务器获取
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
        if (user != null) {
            showUser(user);
        } else {
            // A failed fetch or an empty result leaves the placeholder name and the empty avatar
            // as they are.
            NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                    .setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                        @Override
                        public void onResult(int code, List<NimUserInfo> users, Throwable exception) {
                            if (users != null && !users.isEmpty()) {
                                showUser(users.get(0));
                            }
                        }
                    });
        }
    }

    /**
     * Called either directly from onCreate or later from the fetch callback; both paths need
     * nameText and avatarImage already created.
     */
    private void showUser(NimUserInfo user) {
        nameText.setText(user.getName());
        ImageLoader.getInstance().displayImage(user.getAvatar(), avatarImage);
    }
}

/*
 * Shows the friend accounts as a plain list, read once from the friend service when the screen is
 * created, and opens a P2P chat with the tapped account. The adapter and the click listener share
 * one list, so the position of a tap indexes the same account that its row shows.
 */
package com.pelsano.yidingxiao.module.message.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.pelsano.yidingxiao.uikit.SessionKit;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录：lists the friends' accounts; a tap opens the P2P chat with that friend.
 */
public class ContactListActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ContactListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> friends = NIMClient.getService(FriendService.class).getFriendAccounts();
        // 未登录时 SDK 返回 null
        final List<String> accounts = friends != null ? friends : new ArrayList<String>();
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, accounts));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into accounts, because the adapter shows that same list
                // without sorting or filtering.
                SessionKit.startP2PSession(ContactListActivity.this, accounts.get(position), null);
            }
        });
        setContentView(listView);
    }
}

/*
 * Shows a session's server-side message history as plain list rows. start packs the session id and
 * type into the intent. onCreate unpacks them, binds an ArrayAdapter to a ListView built in code,
 * and asks the message service for the history, adding one row per message when the reply arrives.
 */
package com.pelsano.yidingxiao.module.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 云端历史记录：lists a session's messages pulled from the server, one "account: content" row each.
 */
public class MessageHistoryActivity extends AppCompatActivity {

    private static final String EXTRA_SESSION_ID = "session_id";
    private static final String EXTRA_SESSION_TYPE = "session_type";

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, MessageHistoryActivity.class);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        // The enum travels as a Serializable extra and is cast back in onCreate.
        intent.putExtra(EXTRA_SESSION_TYPE, sessionType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);
        SessionTypeEnum sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_SESSION_TYPE);
        ListView listView = new ListView(this);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // The empty list is shown at once; rows appear only after the asynchronous pull answers.
        setContentView(listView);

        // An empty message stamped with the current time serves as the anchor, so the pull counts
        // back from now.
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, System.currentTimeMillis());
        // Up to 100 messages are requested in this single pull.
        NIMClient.getService(MsgService.class).pullMessageHistory(anchor, 100, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // A reply without a list leaves the screen empty, and the result code
                        // itself is not read.
                        if (result != null) {
                            for (IMMessage message : result) {
                                // Rows follow the order in which the service returns them;
                                // ArrayAdapter.add refreshes the list after each row.
                                adapter.add(message.getFromAccount() + ": " + message.getContent());
                            }
                        }
                    }
                });
    }
}

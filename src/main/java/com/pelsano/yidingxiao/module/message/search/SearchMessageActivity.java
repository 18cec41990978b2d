/*
 * Screen that searches one session's message history for a keyword and lists each match as
 * "sender: content". start() packs the session id and type as extras, and onCreate reads them back
 * and builds a search bar and a list in code. Each tap on the search button runs search().
 * search() clears the list, and the message service's callback fills it again later.
 */
package com.pelsano.yidingxiao.module.message.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索消息记录：searches one session's local history for a keyword and lists the matches.
 */
public class SearchMessageActivity extends AppCompatActivity {

    /**
     * Extra keys shared by start() and onCreate; the session type travels as a Serializable enum
     * and is cast back when read.
     */
    private static final String EXTRA_SESSION_ID = "session_id";
    private static final String EXTRA_SESSION_TYPE = "session_type";

    private String sessionId;
    private SessionTypeEnum sessionType;
    private EditText keywordEdit;
    private ArrayAdapter<String> adapter;

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, SearchMessageActivity.class);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_SESSION_TYPE, sessionType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_SESSION_TYPE);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout searchBar = new LinearLayout(this);
        keywordEdit = new EditText(this);
        // Zero width with weight 1 lets the text field take all the row width the search button
        // leaves.
        searchBar.addView(keywordEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button searchButton = new Button(this);
        searchButton.setText("搜索");
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(keywordEdit.getText().toString());
            }
        });
        searchBar.addView(searchButton);
        root.addView(searchBar);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        root.addView(listView);
        setContentView(root);
    }

    private void search(String keyword) {
        // Rows from the previous search are dropped before the new query is sent.
        adapter.clear();
        // The empty message names the session and sets the current time as the search anchor; the
        // 100 passed next is the most matches requested.
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, System.currentTimeMillis());
        NIMClient.getService(MsgService.class).searchMessageHistory(keyword, new ArrayList<String>(), anchor, 100)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // A null result leaves the list empty; otherwise matches are added in the
                        // order the service returns them.
                        if (result != null) {
                            for (IMMessage message : result) {
                                adapter.add(message.getFromAccount() + ": " + message.getContent());
                            }
                        }
                    }
                });
    }
}

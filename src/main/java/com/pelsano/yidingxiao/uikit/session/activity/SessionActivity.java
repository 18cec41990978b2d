/*
 * Builds, in code, the chat screen for one session: a title from team or user info, a row of
 * SessionAction buttons, a message ListView, a text input with a send button and, when enabled,
 * the input-panel action buttons. All messages go into one in-memory list, which is filled from
 * local history on create, from the SDK's receive observer and from the user's own sends;
 * addMessages keeps only this session's messages that no filter removes. The config reaches the
 * activity through a static map keyed by session id. The two observers registered in onCreate are
 * unregistered in onDestroy, and activity results are passed on to the config.
 */
package com.pelsano.yidingxiao.uikit.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelsano.yidingxiao.uikit.SessionKit;
import com.pelsano.yidingxiao.uikit.cache.TeamDataCache;
import com.pelsano.yidingxiao.uikit.session.SessionConfig;
import com.pelsano.yidingxiao.uikit.session.SessionEventListener;
import com.pelsano.yidingxiao.uikit.session.action.InputActionProvider;
import com.pelsano.yidingxiao.uikit.session.extension.AvChatMessageFilter;
import com.pelsano.yidingxiao.uikit.session.extension.SendingMessageFilter;
import com.pelsano.yidingxiao.uikit.session.helper.SessionHistoryHelper;
import com.pelsano.yidingxiao.uikit.session.viewer.MsgViewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat screen of one P2P or team session: its history, new incoming messages, a text input
 * with a send button, and the buttons of the session's SessionConfig.
 */
public class SessionActivity extends AppCompatActivity {

    private static final String EXTRA_SESSION_ID = "session_id";
    private static final String EXTRA_SESSION_TYPE = "session_type";
    private static final String EXTRA_BACK_TO = "back_to";
    private static final String EXTRA_ANCHOR = "anchor";

    // 配置里有匿名类，不随 Intent 传递，按会话 id 保存
    private static final Map<String, SessionConfig> configs = new HashMap<>();

    private String sessionId;
    private SessionTypeEnum sessionType;
    private SessionConfig config;
    private Class<? extends Activity> backTo;
    /**
     * The single list behind the adapter; every change to it is followed by notifyDataSetChanged.
     */
    private final List<IMMessage> messages = new ArrayList<>();
    private BaseAdapter adapter;
    private EditText inputEdit;

    /**
     * @param backTo 返回时回到的界面，可为 null
     * @param anchor 定位消息，可为 null
     */
    public static void start(Context context, String sessionId, SessionTypeEnum type, SessionConfig config,
                             Class<? extends Activity> backTo, IMMessage anchor) {
        // Stored before starting so that onCreate can find it; starting the same session id again
        // replaces the earlier config.
        configs.put(sessionId, config);
        Intent intent = new Intent(context, SessionActivity.class);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_SESSION_TYPE, type);
        // backTo and anchor go in as Serializable extras and are read back with
        // getSerializableExtra in onCreate.
        intent.putExtra(EXTRA_BACK_TO, backTo);
        intent.putExtra(EXTRA_ANCHOR, anchor);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_SESSION_TYPE);
        backTo = (Class<? extends Activity>) getIntent().getSerializableExtra(EXTRA_BACK_TO);
        // A session opened without start, or started with a null config, falls back to defaults:
        // no input panel and no buttons.
        config = configs.get(sessionId);
        if (config == null) {
            config = new SessionConfig();
        }
        // The title needs sessionType and sessionId, which is why both are read from the Intent
        // first.
        setTitle(getSessionName());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        // 会话界面额外按钮
        LinearLayout actionBar = new LinearLayout(this);
        actionBar.setGravity(Gravity.END);
        for (final SessionConfig.SessionAction action : config.sessionActions) {
            ImageButton button = new ImageButton(this);
            button.setImageResource(action.iconId);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick(SessionActivity.this, v, sessionId);
                }
            });
            actionBar.addView(button);
        }
        root.addView(actionBar);

        ListView listView = new ListView(this);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every row is built by createRow, so the view always comes from the viewer
                // currently registered for the message's attachment.
                return createRow(messages.get(position));
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is looked up on every click, so one set after the screen opened is
                // still used; with no listener set, a click does nothing.
                SessionEventListener listener = SessionKit.getSessionEventListener();
                if (listener != null) {
                    listener.onSenderClicked(SessionActivity.this, messages.get(position));
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                SessionEventListener listener = SessionKit.getSessionEventListener();
                if (listener != null) {
                    listener.onSenderLongClicked(SessionActivity.this, messages.get(position));
                }
                // Returns true even without a listener, so the long press is always consumed.
                return true;
            }
        });
        // A height of 0 with weight 1 lets the message list fill the space between the action bar
        // and the input bar.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(this);
        inputEdit = new EditText(this);
        inputBar.addView(inputEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(this);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputBar.addView(sendButton);
        root.addView(inputBar);

        // 输入面板上的更多操作
        if (config.inputPanelEnabled) {
            LinearLayout panel = new LinearLayout(this);
            for (final InputActionProvider provider : config.actionProviders) {
                ImageButton button = new ImageButton(this);
                button.setImageResource(provider.iconRes);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This activity is passed in, so results started by the provider come back
                        // to this activity's onActivityResult and from there to the config.
                        provider.onClick(SessionActivity.this, sessionId, sessionType);
                    }
                });
                panel.addView(button);
            }
            root.addView(panel);
        }
        setContentView(root);

        // Registered after the adapter exists, because both observers end in
        // adapter.notifyDataSetChanged.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        SessionHistoryHelper.getInstance().observeHistoryCleared(historyClearedObserver, true);
        // History is loaded last, so the list and adapter are ready when the query result is added
        // to them.
        loadHistory((IMMessage) getIntent().getSerializableExtra(EXTRA_ANCHOR));
    }

    @Override
    protected void onDestroy() {
        // The same observer instances held in final fields are unregistered, so neither the SDK
        // nor the history helper calls into this activity after it is destroyed.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        SessionHistoryHelper.getInstance().observeHistoryCleared(historyClearedObserver, false);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the config, including results with unrelated request codes, and the
        // config hands each one to every action provider.
        config.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // With backTo set, CLEAR_TOP and SINGLE_TOP bring an existing instance of that activity to
        // the front and remove the activities above it, instead of stacking a new one. This screen
        // then finishes through the normal back handling below.
        if (backTo != null) {
            Intent intent = new Intent(this, backTo);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * Receives batches of messages for all sessions; addMessages drops the ones that belong to
     * other sessions.
     */
    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> incoming) {
            addMessages(incoming);
        }
    };

    // 本会话记录被清空时清空列表
    private final Observer<String> historyClearedObserver = new Observer<String>() {
        @Override
        public void onEvent(String clearedSessionId) {
            if (sessionId.equals(clearedSessionId)) {
                messages.clear();
                adapter.notifyDataSetChanged();
            }
        }
    };

    private String getSessionName() {
        // Any type other than Team is looked up as a user; in both branches the raw session id is
        // shown when no local info exists.
        if (sessionType == SessionTypeEnum.Team) {
            Team team = TeamDataCache.getInstance().getTeamById(sessionId);
            return team != null ? team.getName() : sessionId;
        }
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(sessionId);
        return user != null ? user.getName() : sessionId;
    }

    /**
     * 有定位消息时从它开始往后查，否则查最新的记录
     */
    private void loadHistory(IMMessage anchor) {
        // Without an anchor, an empty message stamped with the current time serves as the anchor,
        // so QUERY_OLD returns the most recent messages before now.
        QueryDirectionEnum direction = QueryDirectionEnum.QUERY_OLD;
        if (anchor != null) {
            // The given anchor is added first, so it heads the list and the newer messages from
            // the query follow it.
            addMessages(Collections.singletonList(anchor));
            direction = QueryDirectionEnum.QUERY_NEW;
        } else {
            anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, System.currentTimeMillis());
        }
        // Asks for up to 100 messages. The code and the exception are not examined; only a
        // non-null result is added.
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, direction, 100, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result != null) {
                            addMessages(result);
                        }
                    }
                });
    }

    /**
     * 只加入本会话中未被过滤的消息
     */
    private void addMessages(List<IMMessage> list) {
        AvChatMessageFilter avChatFilter = SessionKit.getAvChatMessageFilter();
        SendingMessageFilter sendingFilter = SessionKit.getSendingMessageFilter();
        for (IMMessage message : list) {
            // A message is kept only when both its session id and its type match and neither
            // registered filter claims it. For example, a team message whose id equals this P2P
            // account is dropped by the type check.
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != sessionType
                    || (avChatFilter != null && avChatFilter.shouldFilter(message))
                    || (sendingFilter != null && sendingFilter.shouldFilter(message))) {
                continue;
            }
            messages.add(message);
        }
        // Called even when the batch added nothing.
        adapter.notifyDataSetChanged();
    }

    private void sendText() {
        String text = inputEdit.getText().toString();
        // Only empty text is rejected; text made only of spaces is not empty, so it is sent.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, text);
        SendingMessageFilter filter = SessionKit.getSendingMessageFilter();
        // A filtered message is neither sent nor shown, and the input keeps its text.
        if (filter != null && filter.shouldFilter(message)) {
            return;
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        inputEdit.setText("");
        // The local copy is added right after the send call, without waiting for the delivery
        // result.
        messages.add(message);
        adapter.notifyDataSetChanged();
    }

    /**
     * 用注册的 MsgViewer 生成消息行，没有时显示纯文本
     */
    private View createRow(IMMessage message) {
        // A null class means no registered viewer matched and no default viewer is set, which
        // leads to the plain-text row below.
        Class<? extends MsgViewer> viewerClass = SessionKit.getViewerClass(message.getAttachment());
        if (viewerClass != null) {
            try {
                // A new viewer is created for every row through its no-argument constructor, so
                // every registered MsgViewer needs one; a reflection failure is rethrown as an
                // unchecked exception.
                return viewerClass.newInstance().createView(this, message);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        TextView row = new TextView(this);
        row.setText(message.getFromAccount() + ": " + message.getContent());
        return row;
    }
}

/*
 * Broadcasts the id of a session whose history was cleared to each registered Observer. Screens
 * register and unregister through observeHistoryCleared, and the code that clears a history calls
 * onHistoryCleared with the session id.
 */
package com.pelsano.yidingxiao.uikit.session.helper;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话聊天记录被清空的通知：打开的会话界面据此清空列表。
 */
public class SessionHistoryHelper {

    private static SessionHistoryHelper instance;

    private final List<Observer<String>> observers = new ArrayList<>();

    public static synchronized SessionHistoryHelper getInstance() {
        if (instance == null) {
            instance = new SessionHistoryHelper();
        }
        return instance;
    }

    /**
     * 注册或注销监听，收到的是被清空会话的id
     */
    public void observeHistoryCleared(Observer<String> observer, boolean register) {
        if (register) {
            // Registering the same observer twice delivers each event twice; one unregister
            // removes only one copy.
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    /**
     * 会话记录已清空，通知所有监听
     */
    public void onHistoryCleared(String sessionId) {
        // The loop runs over a copy, so an observer may unregister itself inside onEvent without
        // breaking the iteration.
        for (Observer<String> observer : new ArrayList<>(observers)) {
            observer.onEvent(sessionId);
        }
    }
}

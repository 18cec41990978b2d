/*
 * Holds the chat kit's process-wide settings in static fields and opens its screens. The setters
 * and register methods fill those fields, and SessionActivity reads them back through the getters
 * while it builds and fills a session: the per-type configs, the event listener, the two message
 * filters and the attachment-to-viewer map. Every session-opening method ends in
 * startSessionWithBackTo, which hands the session id, type, config, back target and anchor message
 * to SessionActivity.start. Fields that were never set stay null, so each getter can return null
 * until its setter has run, and getContext returns null until init runs.
 */
package com.pelsano.yidingxiao.uikit;

import android.app.Activity;
import android.content.Context;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelsano.yidingxiao.uikit.contact.selector.ContactSelectActivity;
import com.pelsano.yidingxiao.uikit.session.SessionConfig;
import com.pelsano.yidingxiao.uikit.session.SessionEventListener;
import com.pelsano.yidingxiao.uikit.session.activity.SessionActivity;
import com.pelsano.yidingxiao.uikit.session.extension.AvChatMessageFilter;
import com.pelsano.yidingxiao.uikit.session.extension.SendingMessageFilter;
import com.pelsano.yidingxiao.uikit.session.viewer.MsgViewer;
import com.pelsano.yidingxiao.uikit.team.activity.TeamInfoActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 聊天组件入口：当前帐号、单聊/群聊配置、消息显示类、过滤器，以及打开会话等页面的方法。
 */
public class SessionKit {

    private static Context context;

    private static String account;

    private static SessionConfig p2pSessionConfig;

    private static SessionConfig teamSessionConfig;

    // 附件类型 -> 显示类，按注册顺序匹配
    private static Map<Class<? extends MsgAttachment>, Class<? extends MsgViewer>> viewers = new LinkedHashMap<>();

    private static Class<? extends MsgViewer> defaultViewer;

    private static SessionEventListener sessionEventListener;

    private static SendingMessageFilter sendingMessageFilter;

    private static AvChatMessageFilter avChatMessageFilter;

    /**
     * 初始化，保存应用上下文
     */
    public static void init(Context context) {
        // Only the application context is stored, so this static field never keeps an Activity
        // alive after the screen is gone.
        SessionKit.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        SessionKit.account = account;
    }

    public static String getAccount() {
        return account;
    }

    public static void setP2PSessionConfig(SessionConfig config) {
        p2pSessionConfig = config;
    }

    public static SessionConfig getP2PSessionConfig() {
        return p2pSessionConfig;
    }

    public static void setTeamSessionConfig(SessionConfig config) {
        teamSessionConfig = config;
    }

    public static SessionConfig getTeamSessionConfig() {
        return teamSessionConfig;
    }

    /**
     * 打开单聊，使用单聊配置
     *
     * @param anchor 定位消息，可为null
     */
    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        // A null p2pSessionConfig is passed on unchanged; SessionActivity then falls back to a
        // new, empty SessionConfig with no input panel and no buttons.
        startSession(context, account, SessionTypeEnum.P2P, p2pSessionConfig, anchor);
    }

    /**
     * 打开会话，使用指定配置
     */
    public static void startSession(Context context, String sessionId, SessionTypeEnum sessionType,
                                    SessionConfig config, IMMessage anchor) {
        // Passing no back target means Back just finishes the session screen the normal way.
        startSessionWithBackTo(context, sessionId, sessionType, config, null, anchor);
    }

    /**
     * 打开与某帐号的聊天
     */
    public static void startChatting(Context context, String account, IMMessage anchor) {
        startP2PSession(context, account, anchor);
    }

    /**
     * 打开会话，返回时回到backTo页面
     */
    public static void startSessionWithBackTo(Context context, String sessionId, SessionTypeEnum sessionType,
                                              SessionConfig config, Class<? extends Activity> backTo, IMMessage anchor) {
        // SessionActivity.start stores the config in a static map keyed by sessionId before
        // starting, because the config is not put into the Intent.
        SessionActivity.start(context, sessionId, sessionType, config, backTo, anchor);
    }

    /**
     * 打开群资料页
     */
    public static void openTeamInfo(Context context, String teamId) {
        TeamInfoActivity.start(context, teamId);
    }

    /**
     * 打开联系人选择器，结果在onActivityResult中返回
     */
    public static void startContactSelector(Context context, ContactSelectActivity.Option option, int requestCode) {
        // The context is cast to an Activity inside, and the chosen accounts come back to that
        // Activity's onActivityResult under this request code as the RESULT_DATA string list.
        ContactSelectActivity.startActivityForResult(context, option, requestCode);
    }

    /**
     * 注册某种附件的消息显示类
     */
    public static void registerViewer(Class<? extends MsgAttachment> attachment, Class<? extends MsgViewer> viewer) {
        // Registering the same attachment class again replaces its viewer but keeps the class's
        // first position in the LinkedHashMap order.
        viewers.put(attachment, viewer);
    }

    /**
     * 注册没有对应显示类的消息所用的显示类
     */
    public static void registerDefaultViewer(Class<? extends MsgViewer> viewer) {
        // Used by getViewerClass when no registered attachment type matches, including a null
        // attachment; if this is never set, SessionActivity draws such messages as plain text.
        defaultViewer = viewer;
    }

    /**
     * 附件对应的显示类（含子类），没有附件或未注册时为默认显示类
     */
    public static Class<? extends MsgViewer> getViewerClass(MsgAttachment attachment) {
        // Scans in registration order and returns the first key the attachment is an instance of,
        // so a superclass registered before a subclass wins. For example, registering Base and
        // then Sub makes a Sub attachment use Base's viewer. Class.isInstance(null) is false, so a
        // null attachment always reaches the default.
        for (Map.Entry<Class<? extends MsgAttachment>, Class<? extends MsgViewer>> entry : viewers.entrySet()) {
            if (entry.getKey().isInstance(attachment)) {
                return entry.getValue();
            }
        }
        return defaultViewer;
    }

    public static void setSessionEventListener(SessionEventListener listener) {
        sessionEventListener = listener;
    }

    public static SessionEventListener getSessionEventListener() {
        return sessionEventListener;
    }

    public static void setSendingMessageFilter(SendingMessageFilter filter) {
        sendingMessageFilter = filter;
    }

    public static SendingMessageFilter getSendingMessageFilter() {
        return sendingMessageFilter;
    }

    public static void setAvChatMessageFilter(AvChatMessageFilter filter) {
        avChatMessageFilter = filter;
    }

    public static AvChatMessageFilter getAvChatMessageFilter() {
        return avChatMessageFilter;
    }
}

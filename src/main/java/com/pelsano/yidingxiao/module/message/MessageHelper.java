/*
 * Wires the chat module into SessionKit and the NIM SDK, and opens chat screens. init registers
 * the custom attachment parser, the attachment viewers, a sender-click handler, two message
 * filters and a revoke observer, then installs the p2p and team configs. The three SessionConfig
 * objects are built lazily on first use and cached in static fields, so every session of one kind
 * shares one instance. The buttons on the session screen lead to showPopupMenu or
 * showTeamPopupMenu, whose items end in history, search or clearing the session.
 */
package com.pelsano.yidingxiao.module.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.config.AppGlobals;
import com.pelsano.yidingxiao.module.message.action.MessageActionProvider;
import com.pelsano.yidingxiao.module.message.activity.MessageHistoryActivity;
import com.pelsano.yidingxiao.module.message.activity.MessageInfoActivity;
import com.pelsano.yidingxiao.module.message.attachment.CustomAttachmentParser;
import com.pelsano.yidingxiao.module.message.attachment.CustomInputAttachment;
import com.pelsano.yidingxiao.module.message.attachment.ExtendedAttachment;
import com.pelsano.yidingxiao.module.message.attachment.FilteredAttachment;
import com.pelsano.yidingxiao.module.message.attachment.MutedAttachment;
import com.pelsano.yidingxiao.module.message.attachment.ShopAttachment;
import com.pelsano.yidingxiao.module.message.contact.activity.UserProfileActivity;
import com.pelsano.yidingxiao.module.message.search.SearchMessageActivity;
import com.pelsano.yidingxiao.module.message.viewer.AvChatAttachmentViewer;
import com.pelsano.yidingxiao.module.message.viewer.CustomInputAttachmentViewer;
import com.pelsano.yidingxiao.module.message.viewer.ExtendedAttachmentViewer;
import com.pelsano.yidingxiao.module.message.viewer.FallbackMessageViewer;
import com.pelsano.yidingxiao.module.message.viewer.FileAttachmentViewer;
import com.pelsano.yidingxiao.module.message.viewer.FilteredAttachmentViewer;
import com.pelsano.yidingxiao.module.message.viewer.MutedAttachmentViewer;
import com.pelsano.yidingxiao.module.message.viewer.ShopAttachmentViewer;
import com.pelsano.yidingxiao.uikit.SessionKit;
import com.pelsano.yidingxiao.uikit.cache.TeamDataCache;
import com.pelsano.yidingxiao.uikit.common.ui.dialog.ConfirmDialog;
import com.pelsano.yidingxiao.uikit.common.ui.popupmenu.PopupMenu;
import com.pelsano.yidingxiao.uikit.common.ui.popupmenu.PopupMenuItem;
import com.pelsano.yidingxiao.uikit.session.SessionConfig;
import com.pelsano.yidingxiao.uikit.session.SessionEventListener;
import com.pelsano.yidingxiao.uikit.session.action.EmojiActionProvider;
import com.pelsano.yidingxiao.uikit.session.action.ImageActionProvider;
import com.pelsano.yidingxiao.uikit.session.action.InputActionProvider;
import com.pelsano.yidingxiao.uikit.session.extension.AvChatMessageFilter;
import com.pelsano.yidingxiao.uikit.session.extension.SendingMessageFilter;
import com.pelsano.yidingxiao.uikit.session.model.SessionMenuItem;
import com.pelsano.yidingxiao.uikit.session.helper.RevokeMessageHelper;
import com.pelsano.yidingxiao.uikit.session.helper.SessionHistoryHelper;
import com.pelsano.yidingxiao.uikit.session.popup.SessionPopupHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageHelper {
    /**
     * Lazily built, shared configs: p2pSessionConfig for chats with others, p2pBasicConfig for a
     * chat whose id is the current account, teamSessionConfig for teams. None is rebuilt once set.
     */
    private static SessionConfig p2pSessionConfig = null;
    private static SessionConfig p2pBasicConfig = null;
    private static SessionConfig teamSessionConfig = null;

    /**
     * One popup menu reused by every p2p session; popupMenuItems is its backing list, refilled in
     * place by showPopupMenu.
     */
    private static PopupMenu popupMenu = null;
    private static List<PopupMenuItem> popupMenuItems = null;


    /**
     * Dispatches on the tag set in buildPopupMenuItems: 0 opens message history, 1 opens search,
     * and 2 asks for confirmation before clearing the session; any other tag does nothing. Every
     * action uses the context, session id and type stored in the item.
     */
    private static PopupMenu.PopupMenuItemListener popupMenuListener = new PopupMenu.PopupMenuItemListener() {
        @Override
        public void onItemClick(final PopupMenuItem item) {
            switch (item.getTag()) {
                case 0: // 历史记录查询
                    MessageHistoryActivity.start(item.getContext(), item.getSessionId(), item.getSessionType());
                    break;
                case 1: // 搜索消息记录
                    SearchMessageActivity.start(item.getContext(), item.getSessionId(), item.getSessionType());
                    break;
                case 2: // 清空所有消息
                    ConfirmDialog.create(item.getContext(), null, "确定要清空吗？",
                            true, new ConfirmDialog.ConfirmCallback() {
                                @Override
                                public void onCancel() {}

                                @Override
                                public void onConfirm() {
                                    // 清空历史后，通知刷新
                                    NIMClient.getService(MsgService.class).clearChattingHistory(item.getSessionId(), item.getSessionType());
                                    // Runs after the SDK clear, so whatever refreshes on this
                                    // event sees the already emptied history; cancelling the
                                    // dialog skips both steps.
                                    SessionHistoryHelper.getInstance().onHistoryCleared(item.getSessionId());
                                }
                            }).show();
                    break;
            }
        }
    };

    /**
     * Registers the parser before the viewers and filters that work on attachments, then installs
     * the cached p2p and team configs into SessionKit. The basic self-chat config is not installed
     * here and is passed per call instead.
     */
    public static void init() {
        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachmentParser());
        // 注册各种扩展消息类型的显示ViewHolder
        registerAttachmentViewers();

        // 注册点击事件处理器
        registerUserProfileHandler();

        // 注册消息过滤器
        registerTransferStatusFilter();

        // 注册音视频等消息的过滤器
        registerCustomMessageFilter();

        // 注册撤回消息监听
        observeRevokeMessages();

        SessionKit.setP2PSessionConfig(buildP2PSessionConfig());
        SessionKit.setTeamSessionConfig(buildTeamSessionConfig());
    }

    /**
     * 启动单聊
     *
     * @param id 对方帐号
     */
    public static void startP2PChat(Context context, String id) {
        // Passes a null anchor message, so the session opens without locating a message.
        startP2PChatWithMessage(context, id, null);
    }

    /**
     * 启动单聊；与当前帐号自己会话时使用基础配置
     *
     * @param id      对方帐号
     * @param message 定位消息
     */
    public static void startP2PChatWithMessage(Context context, String id, IMMessage message) {
        // getCurrentUser must return non-null, or equals throws. Example: logged in as "a", id "b"
        // opens a normal session through SessionKit.startP2PSession; id "a" opens the user's own
        // session with the basic config, which drops the info button and handles the create
        // result.
        String currentUser = AppGlobals.getCurrentUser();
        if (!currentUser.equals(id)) {
            SessionKit.startP2PSession(context, id, message);
        } else {
            SessionKit.startSession(context, id, SessionTypeEnum.P2P, buildP2PBasicConfig(), message);
        }
    }

    /**
     * 启动聊天
     *
     * @param id 对方帐号
     */
    public static void startChat(final Context context, final String id) {
        startChatWithMessage(context, id, null);
    }

    /**
     * 启动聊天
     *
     * @param id      对方帐号
     * @param message 定位消息
     */
    public static void startChatWithMessage(final Context context, final String id, final IMMessage message) {
        // Unlike startP2PChatWithMessage, this does not compare id with the current account and
        // hands the id straight to SessionKit.startChatting.
        SessionKit.startChatting(context, id, message);
    }

    /**
     * 启动群聊
     */
    public static void startTeamChat(final Context context, final String tid,
                                     final Class<? extends Activity> backToClass, IMMessage anchor) {
        // Passes the cached team config explicitly, the same instance init installs, together with
        // the activity class to return to and an optional anchor message.
        SessionKit.startSessionWithBackTo(context, tid, SessionTypeEnum.Team,
                buildTeamSessionConfig(), backToClass, anchor);
    }


    /**
     * 定制化单聊界面
     */
    private static SessionConfig buildP2PSessionConfig() {

        // Built only on the first call; because init calls this, later calls return the same
        // object, and changes to its fields reach every p2p session that shares it.
        if (p2pSessionConfig == null) {
            p2pSessionConfig = new SessionConfig() {
                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    // Only defers to the base handling; unlike the other two configs, it does not
                    // inspect results.
                    super.onActivityResult(activity, requestCode, resultCode, data);
                }

                @Override
                public MsgAttachment createAttachment(String command, String text) {
                    // Wraps a command and its text in a CustomInputAttachment, the type
                    // registerAttachmentViewers maps to CustomInputAttachmentViewer; all three
                    // configs do the same.
                    return new CustomInputAttachment(command, text);
                }
            };

            p2pSessionConfig.inputPanelEnabled = true;

            // Providers are added in the order emoji, image, message actions, and all three
            // configs use this same set.
            ArrayList<InputActionProvider> listProvider = new ArrayList<>();

            listProvider.add(new EmojiActionProvider());
            listProvider.add(new ImageActionProvider());
            listProvider.add(new MessageActionProvider());

            p2pSessionConfig.actionProviders = listProvider;

            // 会话界面额外按钮
            ArrayList<SessionConfig.SessionAction> actions = new ArrayList<>();

            // Extra session screen buttons: history opens the shared p2p popup menu (history,
            // search, clear), and info opens MessageInfoActivity for the peer account.
            SessionConfig.SessionAction historyAction = new SessionConfig.SessionAction() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    showPopupMenu(context, view, sessionId, SessionTypeEnum.P2P);
                }
            };
            historyAction.iconId = R.mipmap.nim_session_history_icon;

            SessionConfig.SessionAction infoAction = new SessionConfig.SessionAction() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    MessageInfoActivity.start(context, sessionId);
                }
            };
            infoAction.iconId = R.mipmap.nim_ic_message_actionbar_p2p_add;

            actions.add(historyAction);
            actions.add(infoAction);
            p2pSessionConfig.sessionActions = actions;
        }

        return p2pSessionConfig;
    }

    /**
     * 与当前帐号自己会话时使用的单聊配置
     */
    private static SessionConfig buildP2PBasicConfig() {

        // Mirrors the p2p config without the info button and with its own result handling. It is
        // never installed in SessionKit; startP2PChatWithMessage passes it for each self-chat.
        if (p2pBasicConfig == null) {
            p2pBasicConfig = new SessionConfig() {
                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    // Acts only on request code 4 with RESULT_OK and reason
                    // RESULT_EXTRA_REASON_CREATE: the returned account is opened with startChat,
                    // then this activity finishes so it is not left behind. Example: reason CREATE
                    // with account "x" opens a chat with "x"; an empty account or any other reason
                    // leaves the screen as it is. The base handling is not called.
                    if (requestCode == 4) {
                        if (resultCode == Activity.RESULT_OK) {
                            String flag = data.getStringExtra("RESULT_EXTRA_REASON");
                            if (flag != null && flag.equals("RESULT_EXTRA_REASON_CREATE")) {
                                String account = data.getStringExtra("RESULET_EXTRA_DATA");
                                if (!TextUtils.isEmpty(account)) {
                                    startChat(activity, account);
                                    activity.finish();
                                }
                            }
                        }
                    }
                }

                @Override
                public MsgAttachment createAttachment(String command, String text) {
                    return new CustomInputAttachment(command, text);
                }
            };

            p2pBasicConfig.inputPanelEnabled = true;

            ArrayList<InputActionProvider> listProvider = new ArrayList<>();

            listProvider.add(new EmojiActionProvider());
            listProvider.add(new ImageActionProvider());

            listProvider.add(new MessageActionProvider());

            p2pBasicConfig.actionProviders = listProvider;

            // 会话界面额外按钮
            ArrayList<SessionConfig.SessionAction> actions = new ArrayList<>();

            SessionConfig.SessionAction historyAction = new SessionConfig.SessionAction() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    showPopupMenu(context, view, sessionId, SessionTypeEnum.P2P);
                }
            };
            historyAction.iconId = R.mipmap.nim_session_history_icon;

            actions.add(historyAction);
            p2pBasicConfig.sessionActions = actions;
        }

        return p2pBasicConfig;
    }

    /**
     * 定制化群聊
     */
    private static SessionConfig buildTeamSessionConfig() {
        // Built once and shared by SessionKit's team sessions and by startTeamChat.
        if (teamSessionConfig == null) {
            teamSessionConfig = new SessionConfig() {
                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    // 群被解散或已退出群时关闭页面
                    if (requestCode == 4) {
                        if (resultCode == Activity.RESULT_OK) {
                            String flag = data.getStringExtra("RESULT_EXTRA_REASON");
                            // flag is null-checked first because getStringExtra returns null when
                            // the extra is absent; only DISMISS or QUIT, with RESULT_OK under
                            // request code 4, closes the chat.
                            boolean flag1 = (flag != null &&
                                    (flag.equals("RESULT_EXTRA_REASON_DISMISS") || flag.equals("RESULT_EXTRA_REASON_QUIT")));
                            if (flag1) {
                                activity.finish();
                            }
                        }
                    }
                }

                @Override
                public MsgAttachment createAttachment(String command, String text) {
                    return new CustomInputAttachment(command, text);
                }
            };

            ArrayList<InputActionProvider> listProvider = new ArrayList<>();

            listProvider.add(new EmojiActionProvider());
            listProvider.add(new ImageActionProvider());

            listProvider.add(new MessageActionProvider());

            teamSessionConfig.actionProviders = listProvider;

            // 会话界面额外按钮
            ArrayList<SessionConfig.SessionAction> actions = new ArrayList<>();

            // The history button opens the team menu, which offers only search and clear, instead
            // of the shared p2p popup menu.
            SessionConfig.SessionAction historyAction = new SessionConfig.SessionAction() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    showTeamPopupMenu(context, view, sessionId);
                }
            };
            historyAction.iconId = R.mipmap.nim_session_history_icon;

            SessionConfig.SessionAction teamAction = new SessionConfig.SessionAction() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    // Reads the team from the local cache; a missing team, or one the user no
                    // longer belongs to, shows team_invalid_tip instead of opening team info.
                    Team team = TeamDataCache.getInstance().getTeamById(sessionId);
                    if (team != null && team.isMyTeam()) {
                        SessionKit.openTeamInfo(context, sessionId);
                    } else {
                        Toast.makeText(context, R.string.team_invalid_tip, Toast.LENGTH_SHORT).show();
                    }
                }
            };

            teamAction.iconId = R.mipmap.nim_session_team_icon;

            actions.add(historyAction);
            actions.add(teamAction);
            teamSessionConfig.sessionActions = actions;
            // Set inside the first-build branch, so it stays in effect for every later call.
            teamSessionConfig.inputPanelEnabled = true;
        }

        return teamSessionConfig;
    }

    /**
     * 弹出搜索、清空消息菜单
     */
    private static void showTeamPopupMenu(final Context context, View view, final
    String sessionId) {
        // Both items use id 0; the listener below tells them apart only by position, 0 for search
        // and 1 for clear, so their order matters.
        List<SessionMenuItem> list = new ArrayList<>();
        SessionMenuItem sessionMenuItem = new SessionMenuItem(0, context.getResources()
                .getString(R.string.message_search));
        list.add(sessionMenuItem);
        sessionMenuItem = new SessionMenuItem(0, context.getResources().getString(R.string.message_clear));
        list.add(sessionMenuItem);
        PopupWindow popupWindow = SessionPopupHelper.createPopupMenu(context, list, 0.4,
                0.13, new SessionPopupHelper.PopupItemListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (0 ==  position) {
                            SearchMessageActivity.start(context, sessionId, SessionTypeEnum.Team);
                        }
                        if (1 == position) {
                            // Confirming clears the team's local history through the SDK and then
                            // notifies SessionHistoryHelper; cancelling does nothing.
                            ConfirmDialog.create(context, null, "确定要清空吗？",
                                    true, new ConfirmDialog.ConfirmCallback() {
                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onConfirm() {
                                            // 清空历史后，通知刷新

                                            NIMClient.getService(MsgService.class).clearChattingHistory(sessionId, SessionTypeEnum.Team);

                                            SessionHistoryHelper.getInstance().onHistoryCleared(sessionId);
                                        }
                                    }).show();
                        }
                    }
                });
        // Measuring with spec 0 (unspecified mode) gives the content width before the popup is
        // shown.
        popupWindow.getContentView().measure(0, 0);
        // The x offset 55 minus the width puts the menu's right edge 55 px right of the anchor's
        // left edge; for example, a width of 300 gives -245. The y offset of -10 lifts it by 10
        // px.
        popupWindow.showAsDropDown(view, 55 - popupWindow.getContentView().getMeasuredWidth(), -10);
        // Dims the host window to alpha 0.7 while the menu is open; context must be an Activity,
        // or the cast throws.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = 0.7f;
        ((Activity) context).getWindow().setAttributes(lp);
        // Restores full opacity on dismiss; without this listener the window would stay dimmed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 注册各种扩展消息类型的显示ViewHolder
     */
    private static void registerAttachmentViewers() {
        // Pairs each attachment class with the viewer SessionKit uses to show it;
        // FallbackMessageViewer goes to registerDefaultViewer instead of being paired with a
        // class.
        SessionKit.registerViewer(FileAttachment.class, FileAttachmentViewer.class);
        SessionKit.registerViewer(AVChatAttachment.class, AvChatAttachmentViewer.class);
        SessionKit.registerViewer(ShopAttachment.class, ShopAttachmentViewer.class);
        SessionKit.registerViewer(ExtendedAttachment.class, ExtendedAttachmentViewer.class);
        SessionKit.registerViewer(CustomInputAttachment.class, CustomInputAttachmentViewer.class);
        SessionKit.registerViewer(FilteredAttachment.class, FilteredAttachmentViewer.class);
        SessionKit.registerViewer(MutedAttachment.class, MutedAttachmentViewer.class);
        SessionKit.registerDefaultViewer(FallbackMessageViewer.class);
    }

    /**
     * 注册UI事件处理器：点击发送者时打开其资料页
     */
    private static void registerUserProfileHandler() {
        // A sender click opens UserProfileActivity for the message's from-account; long clicks do
        // nothing.
        SessionKit.setSessionEventListener(new SessionEventListener() {
            @Override
            public void onSenderClicked(Context context, IMMessage message) {
                UserProfileActivity.start(context, message.getFromAccount());
            }

            @Override
            public void onSenderLongClicked(Context context, IMMessage message) {

            }
        });
    }

    /**
     * 注册消息过滤器：传输中或失败的收到消息，以及部分自定义消息
     */
    private static void registerTransferStatusFilter() {
        SessionKit.setSendingMessageFilter(new SendingMessageFilter() {
            @Override
            public boolean shouldFilter(IMMessage message) {
                // Returns true for incoming messages whose attachment is still transferring or has
                // failed. Example: an incoming image still in transfer returns true here, while an
                // outgoing image whose upload failed moves on to the custom check and, not being
                // custom, returns false.
                if (message.getDirect() == MsgDirectionEnum.In && (message.getAttachStatus() == AttachStatusEnum.transferring || message.getAttachStatus() == AttachStatusEnum.fail)) {
                    return true;
                }
                // Custom messages carrying a FilteredAttachment or MutedAttachment are also
                // filtered, whatever their direction.
                if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null && (message.getAttachment() instanceof FilteredAttachment
                        || message.getAttachment() instanceof MutedAttachment)) {
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * 注册音视频等消息的过滤器
     */
    private static void registerCustomMessageFilter() {
        SessionKit.setAvChatMessageFilter(new AvChatMessageFilter() {
            @Override
            public boolean shouldFilter(IMMessage message) {
                // 音视频消息和部分自定义消息
                boolean isFilter = false;
                // AVChat and Muted attachments are filtered first; only otherwise is the session
                // compared with the current account, which must be non-null. Example: as account
                // "a", a text message in session "a" returns true and one in session "b" returns
                // false.
                if (message.getAttachment() != null &&
                        (message.getAttachment() instanceof AVChatAttachment
                                || message.getAttachment() instanceof MutedAttachment)) {
                    isFilter = true;
                }

                // 与当前帐号自己的会话
                if (!isFilter) {
                    String currentAccount = AppGlobals.getCurrentUser();
                    String sessionId = message.getSessionId();
                    if (currentAccount.equals(sessionId)) {
                        isFilter = true;
                    }
                }
                return isFilter;
            }
        });
    }


    /**
     * 注册撤回消息监听
     */
    private static void observeRevokeMessages() {
        // true registers the observer; null events are dropped, and each revoked message goes to
        // RevokeMessageHelper.
        NIMClient.getService(MsgServiceObserve.class)
                .observeRevokeMessage(new Observer<IMMessage>() {
                    @Override
                    public void onEvent(IMMessage message) {
                        if (message != null) {
                            RevokeMessageHelper.getInstance().onRevokeMessage(message);
                        }
                    }
                }, true);
    }

    /**
     * 弹出会话菜单（历史记录、搜索、清空）
     */
    private static void showPopupMenu(Context context, View v, final String sessionId, SessionTypeEnum sessionType) {
        // The menu and its backing list are created on the first call, with that call's context,
        // and reused afterwards. Each call refills the same list in place and calls notifyData, so
        // the menu shows the current session's items before show.
        if (popupMenu == null) {
            popupMenuItems = new ArrayList<PopupMenuItem>();
            popupMenu = new PopupMenu(context, popupMenuItems, popupMenuListener);
        }
        popupMenuItems.clear();
        popupMenuItems.addAll(buildPopupMenuItems(context, sessionId, sessionType));
        popupMenu.notifyData();
        popupMenu.show(v);
    }

    /**
     * 创建会话下拉菜单项
     */
    private static List<PopupMenuItem> buildPopupMenuItems(Context context, final String sessionId, SessionTypeEnum sessionType) {
        // Tags 0, 1 and 2 must match the cases in popupMenuListener. Each item keeps the caller's
        // context for starting activities, while its label is read from the application context.
        List<PopupMenuItem> items = new ArrayList<PopupMenuItem>();

        // 添加历史记录查询项
        items.add(new PopupMenuItem(context, 0, sessionId, sessionType,
                AppGlobals.getAppContext().getString(R.string.message_history_query)));

        // 添加搜索消息项
        items.add(new PopupMenuItem(context, 1, sessionId, sessionType, AppGlobals.getAppContext().getString(R.string.message_search_title)));

        // 添加清空消息项
        items.add(new PopupMenuItem(context, 2, sessionId, sessionType, AppGlobals.getAppContext().getString(R.string.message_clear)));

        return items;
    }

}

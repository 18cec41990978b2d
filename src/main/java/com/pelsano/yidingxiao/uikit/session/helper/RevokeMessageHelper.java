/*
 * Swaps a revoked message in the local record for a tip naming who revoked it. The shared instance
 * is created on first use, and onRevokeMessage does all the work. It builds the tip in the same
 * session and deletes the original from local chat history. It then saves the tip stamped with the
 * original's time, so the tip takes the original's place in the list.
 */
package com.pelsano.yidingxiao.uikit.session.helper;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 消息撤回：本地记录中用一条提示消息代替被撤回的消息。
 */
public class RevokeMessageHelper {

    private static RevokeMessageHelper instance;

    /**
     * Synchronized, so callers racing on the first call still get one shared instance.
     */
    public static synchronized RevokeMessageHelper getInstance() {
        if (instance == null) {
            instance = new RevokeMessageHelper();
        }
        return instance;
    }

    public void onRevokeMessage(IMMessage message) {
        // Outgoing messages name the current user as 你. Others use the sender's nickname, or the
        // account id when the nickname is null or empty.
        String who = message.getDirect() == MsgDirectionEnum.Out ? "你" : message.getFromNick();
        if (TextUtils.isEmpty(who)) {
            who = message.getFromAccount();
        }

        IMMessage tip = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
        tip.setContent(who + "撤回了一条消息");
        // The tip is only saved locally and never sent, so its status is set straight to success.
        tip.setStatus(MsgStatusEnum.success);
        // 提示不计入未读数
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        tip.setConfig(config);

        MsgService msgService = NIMClient.getService(MsgService.class);
        // The original is deleted before the tip is saved, so local history never holds both.
        msgService.deleteChattingHistory(message);
        // 提示放在原消息的时间位置，并通知打开的会话界面
        msgService.saveMessageToLocalEx(tip, true, message.getTime());
    }
}

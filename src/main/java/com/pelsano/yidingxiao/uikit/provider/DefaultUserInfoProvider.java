/*
 * Answers the SDK's user-info callbacks, such as those used for notification-bar alerts, from user
 * data the SDK keeps locally. Display names come from UserService and the default icon from a
 * mipmap resource. The avatar and the team icon are left to the SDK's own defaults.
 */
package com.pelsano.yidingxiao.uikit.provider;

import android.content.Context;
import android.graphics.Bitmap;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.pelsano.yidingxiao.R;

/**
 * 给SDK（通知栏提醒等）提供用户资料：取SDK本地保存的用户资料。
 */
public class DefaultUserInfoProvider implements UserInfoProvider {

    /**
     * The context is not kept; every lookup goes through NIMClient.
     */
    public DefaultUserInfoProvider(Context context) {
    }

    @Override
    public UserInfo getUserInfo(String account) {
        // Returns whatever the SDK holds locally for the account, which can be null when no info
        // is stored.
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    @Override
    public int getDefaultIconResId() {
        return R.mipmap.default_display_image;
    }

    /**
     * 返回null时通知栏使用默认头像
     */
    @Override
    public Bitmap getAvatarForMessageNotifier(String account) {
        return null;
    }

    /**
     * 通知栏显示的发送者名字：用户昵称，没有资料时为null，由SDK使用默认文案
     */
    @Override
    public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
        // Goes through getUserInfo, so the notification name comes from the same local data as
        // every other lookup here.
        UserInfo info = getUserInfo(account);
        return info == null ? null : info.getName();
    }

    /**
     * 返回null时使用默认群头像
     */
    @Override
    public Bitmap getTeamIcon(String teamId) {
        return null;
    }
}

/*
 * Registers, once per init() call, an observer of friend-list changes. The observer collects the
 * accounts of added or updated friends and asks the user service to fetch their profiles, so later
 * local lookups of names and avatars find them. The fetch result is not handled here.
 */
package com.pelsano.yidingxiao.module.message.contact.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录初始化：好友新增或资料变化时拉取其用户资料，联系人页面从本地读取名字和头像。
 */
public class ContactHelper {

    public static void init() {
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(new Observer<FriendChangedNotify>() {
            @Override
            public void onEvent(FriendChangedNotify notify) {
                List<String> accounts = new ArrayList<>();
                for (Friend friend : notify.getAddedOrUpdatedFriends()) {
                    accounts.add(friend.getAccount());
                }
                // A notification with no added or updated friends gives an empty list, and then no
                // fetch is sent.
                if (!accounts.isEmpty()) {
                    NIMClient.getService(UserService.class).fetchUserInfo(accounts);
                }
            }
        }, true);
    }
}

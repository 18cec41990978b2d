/*
 * Creates an advanced team from a list of accounts and opens its chat. createTeam names the team
 * by joining the members' names with "、", using each member's locally cached name or the raw
 * account when none is cached. It sends the creation request with an empty postscript. In the
 * callback it either starts a team session on the new team id or shows a failure toast.
 */
package com.pelsano.yidingxiao.module.message.team;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelsano.yidingxiao.uikit.SessionKit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates an advanced team with the chosen members and opens its chat.
 */
public class TeamSessionLauncher {

    /**
     * 以成员名字命名群，创建成功后进入群聊
     */
    public static void createTeam(final Context context, ArrayList<String> accounts) {
        // Only the local cache is read here, so a cached name N1 and an uncached account a2 give
        // the team name "N1、a2".
        List<String> names = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
            names.add(user != null ? user.getName() : account);
        }
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, TextUtils.join("、", names));
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", accounts)
                .setCallback(new RequestCallbackWrapper<Team>() {
                    @Override
                    public void onResult(int code, Team team, Throwable exception) {
                        // A null team is treated as failure whatever the code is; the caller's
                        // context is kept and used when the asynchronous reply arrives.
                        if (team != null) {
                            SessionKit.startSession(context, team.getId(), SessionTypeEnum.Team, SessionKit.getTeamSessionConfig(), null);
                        } else {
                            Toast.makeText(context, "创建群失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}

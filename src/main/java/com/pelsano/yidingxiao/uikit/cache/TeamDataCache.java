/*
 * Caches teams by id in a ConcurrentHashMap behind a lazily created singleton. A lookup that
 * misses the map falls through to the SDK's local team query and stores any team it finds. The
 * constructor subscribes to team updates and removals, and these observers are never unregistered,
 * so cached entries follow the SDK's changes for the life of the process.
 */
package com.pelsano.yidingxiao.uikit.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 群资料缓存：首次从SDK本地数据库读取，群资料更新或群被移除时随之更新。
 */
public class TeamDataCache {

    private static TeamDataCache instance;

    private final Map<String, Team> teams = new ConcurrentHashMap<>();

    /**
     * Synchronized so that concurrent first calls create only one instance and register the
     * observers only once.
     */
    public static synchronized TeamDataCache getInstance() {
        if (instance == null) {
            instance = new TeamDataCache();
        }
        return instance;
    }

    private TeamDataCache() {
        TeamServiceObserver observer = NIMClient.getService(TeamServiceObserver.class);
        observer.observeTeamUpdate(new Observer<List<Team>>() {
            @Override
            public void onEvent(List<Team> updated) {
                for (Team team : updated) {
                    teams.put(team.getId(), team);
                }
            }
        }, true);
        observer.observeTeamRemove(new Observer<Team>() {
            @Override
            public void onEvent(Team team) {
                teams.remove(team.getId());
            }
        }, true);
    }

    /**
     * 群资料，本地没有该群时为null
     */
    public Team getTeamById(String teamId) {
        Team team = teams.get(teamId);
        if (team == null) {
            // A blocking read of local data; a null result is not stored, so an id with no local
            // team is queried again on every call.
            team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
            if (team != null) {
                teams.put(teamId, team);
            }
        }
        return team;
    }
}

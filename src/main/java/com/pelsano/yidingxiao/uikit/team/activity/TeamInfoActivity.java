/*
 * Shows a team, given a team id extra. A ListView header first shows the id and is replaced by the
 * team name once the query returns. The rows list member accounts. Both lookups go through
 * TeamService asynchronously and fill the views in their callbacks, so a null result leaves the id
 * header or an empty list.
 */
package com.pelsano.yidingxiao.uikit.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

/**
 * Shows a team's name and the accounts of its members.
 */
public class TeamInfoActivity extends AppCompatActivity {

    /**
     * Intent extra key that start writes and onCreate reads.
     */
    private static final String EXTRA_TEAM_ID = "team_id";

    private TextView nameText;
    private ArrayAdapter<String> memberAdapter;

    /**
     * Puts the team id into the intent that onCreate reads it from.
     */
    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, TeamInfoActivity.class);
        intent.putExtra(EXTRA_TEAM_ID, teamId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String teamId = getIntent().getStringExtra(EXTRA_TEAM_ID);
        nameText = new TextView(this);
        nameText.setText(teamId);
        ListView memberList = new ListView(this);
        // The header is added before setAdapter, which older ListView versions require.
        memberList.addHeaderView(nameText);
        // Starts empty; the member callback appends accounts, and each add refreshes the list.
        memberAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        memberList.setAdapter(memberAdapter);
        setContentView(memberList);

        TeamService teamService = NIMClient.getService(TeamService.class);
        teamService.queryTeam(teamId).setCallback(new RequestCallbackWrapper<Team>() {
            @Override
            public void onResult(int code, Team team, Throwable exception) {
                // Only a non-null team updates the header; the result code is not checked.
                if (team != null) {
                    nameText.setText(team.getName());
                }
            }
        });
        teamService.queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> members, Throwable exception) {
                // A null member list leaves the rows empty; otherwise accounts are added in the
                // order the query returns them.
                if (members != null) {
                    for (TeamMember member : members) {
                        memberAdapter.add(member.getAccount());
                    }
                }
            }
        });
    }
}

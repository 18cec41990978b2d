/*
 * Lists the current friend accounts from the SDK in a multiple-choice ListView and pre-ticks the
 * already-selected accounts that are still friends. It limits ticks to maxSelectNum, and the OK
 * button returns the ticked accounts, in list order, as a string ArrayList under RESULT_DATA. The
 * Option arrives in the Intent as a Serializable and is read once in onCreate. Leaving with Back
 * sets no result.
 */
package com.pelsano.yidingxiao.uikit.contact.selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user tick friends and returns their accounts as the "RESULT_DATA" extra.
 */
public class ContactSelectActivity extends AppCompatActivity {

    public static final String RESULT_DATA = "RESULT_DATA";
    private static final String EXTRA_OPTION = "option";

    /**
     * 选择器参数
     */
    public static class Option implements Serializable {
        public ArrayList<String> alreadySelectedAccounts;
        public int maxSelectNum;
    }

    private List<String> accounts;
    private ListView listView;

    /**
     * The context must be an Activity, since it is cast to one to start for a result.
     */
    public static void startActivityForResult(Context context, Option option, int requestCode) {
        Intent intent = new Intent(context, ContactSelectActivity.class);
        intent.putExtra(EXTRA_OPTION, option);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Option option = (Option) getIntent().getSerializableExtra(EXTRA_OPTION);
        accounts = NIMClient.getService(FriendService.class).getFriendAccounts();
        // 未登录时 SDK 返回 null
        if (accounts == null) {
            accounts = new ArrayList<>();
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, accounts));
        // Accounts that are not in the friend list are skipped, so they drop out of the list that
        // OK returns.
        if (option.alreadySelectedAccounts != null) {
            for (String account : option.alreadySelectedAccounts) {
                int index = accounts.indexOf(account);
                if (index >= 0) {
                    listView.setItemChecked(index, true);
                }
            }
        }
        // 超过最大人数时撤销这次勾选
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click has already toggled the row, so a count above the maximum means this
                // click added one tick too many, and unticking it restores the limit. For example,
                // with maxSelectNum 3 and three rows ticked, a fourth tick makes the count 4 and
                // is undone. With maxSelectNum 0, every tick is undone.
                if (listView.getCheckedItemCount() > option.maxSelectNum) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(ContactSelectActivity.this, "最多选择" + option.maxSelectNum + "人", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A height of 0 with weight 1 lets the list take all the space above the OK button.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        Button okButton = new Button(this);
        okButton.setText("确定");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> selected = new ArrayList<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                // get(i) is false for positions that were never toggled, so going through every
                // index collects exactly the ticked accounts, in list order.
                for (int i = 0; i < accounts.size(); i++) {
                    if (checked.get(i)) {
                        selected.add(accounts.get(i));
                    }
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, selected));
                finish();
            }
        });
        root.addView(okButton);
        setContentView(root);
    }
}

/*
 * Lists the banks the server offers so the user can pick one. initView attaches BankListAdapter
 * with an empty list. initData shows the loading dialog, fetches the list once and hands the
 * parsed result to the adapter. Returning the picked bank is left to the adapter.
 */
package com.pelsano.yidingxiao.module.bankcard.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.module.bankcard.adapter.BankListAdapter;
import com.pelsano.yidingxiao.module.bankcard.model.BankInfo;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 银行列表：选一家银行，由 BankListAdapter 以 bankInfo 返回给绑卡界面。
 */
public class BankListActivity extends BaseActivity {
    private RecyclerView bankListRecyclerview;
    private BankListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
    }

    @Override
    public void initView() {
        setTitleResId(R.string.select_bank);
        setTitleBackVisible(true);
        bankListRecyclerview = (RecyclerView) findViewById(R.id.bank_list_recyclerview);
        bankListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Starting with an empty list lets the RecyclerView lay out before the request returns.
        adapter = new BankListAdapter(this, new ArrayList<BankInfo>());
        bankListRecyclerview.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Unlike the bank card list, this fetch runs once here in initData rather than on every
        // resume.
        showLoadingDialog();
        ApiRequests.fetchBankList(new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String data) {
                dismissProgress();
                // Parsed as an ArrayList of BankInfo and given directly to the adapter, replacing
                // its data.
                ArrayList<BankInfo> list = JsonUtils.fromJson2(data, new TypeToken<ArrayList<BankInfo>>() {
                }.getType());
                adapter.setBankInfos(list);
            }

            @Override
            public void onRequestFinished() {
                // dismissProgress runs here as well as in the success callback.
                dismissProgress();
            }
        });
    }
}

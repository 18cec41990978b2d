/*
 * Shows the shop's bound bank cards and lets the user bind a new one. initData reads the mode flag
 * and the shop and user ids, then builds BankCardAdapter over the bankCards list. onResume reloads
 * that list from the server every time, so a card bound on BindingBankCardActivity appears on
 * return. In selection mode a tapped card is sent back as the result. A deletion reported through
 * onBankCardDeleted triggers the same reload.
 */
package com.pelsano.yidingxiao.module.bankcard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.module.bankcard.adapter.BankCardAdapter;
import com.pelsano.yidingxiao.module.bankcard.model.BankCardInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 银行卡列表：列出店铺绑定的银行卡，可删除、绑定新卡；以 is_select_bank_card 打开时点选一张卡返回 bank_info。
 */
public class BankCardActivity extends BaseActivity {
    private RecyclerView bankCardRecyclerview;
    private TextView addBankCardTv;
    private BankCardAdapter adapter;
    /**
     * Refilled in place by each load and handed to the adapter; the selection click indexes into
     * this same list.
     */
    private List<BankCardInfo> bankCards = new ArrayList<>();
    private boolean isSelectBankCard;
    private String shopId;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
    }

    @Override
    public void initView() {
        setTitleResId(R.string.dealer_item_goods_bank_account);
        setTitleBackVisible(true);
        bankCardRecyclerview = (RecyclerView) findViewById(R.id.bank_card_recyclerview);
        addBankCardTv = (TextView) findViewById(R.id.add_bank_card_tv);
    }

    @Override
    public void initData() {
        // Defaults to false, so opening the screen without the flag manages the cards rather than
        // choosing one.
        isSelectBankCard = getIntent().getBooleanExtra("is_select_bank_card", false);
        // Both ids come from the application's stored shop and login data and are sent with every
        // load.
        shopId = BaseApplication.getInstance().getShopInfo().shop_id;
        uid = BaseApplication.getInstance().getLoginResponse().uid;
        // 选卡模式下隐藏删除
        adapter = new BankCardAdapter(this, bankCards, isSelectBankCard);
        adapter.setShopId(shopId);
        adapter.setUid(uid);
        // The adapter reads its listener as holders are created, so it is set before setAdapter.
        if (isSelectBankCard) {
            adapter.setOnItemClickListener(new BankCardAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent();
                    // The card travels as an extra, so BankCardInfo must be Serializable or
                    // Parcelable for this to compile.
                    intent.putExtra("bank_info", bankCards.get(position));
                    setResult(RESULT_OK, intent);
                    // Finishing hands RESULT_OK with bank_info back to the screen that started
                    // this one for a result.
                    finish();
                }
            });
        }
        bankCardRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        bankCardRecyclerview.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        //绑定新卡
        addBankCardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without waiting for a result; the new card shows through the reload in
                // onResume.
                startActivity(new Intent(BankCardActivity.this, BindingBankCardActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first resume and after returning from the binding screen.
        loadBankCards();
    }

    private void loadBankCards() {
        // Each load shows the loading dialog, and both callbacks below call dismissProgress.
        showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("shop_id", shopId);
        params.put("uid", uid);
        ApiRequests.fetchCashAccounts(new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String data) {
                dismissProgress();
                // fromJson2 may give null; the list is then left empty rather than keeping the
                // previous cards.
                List<BankCardInfo> list = JsonUtils.fromJson2(data, new TypeToken<List<BankCardInfo>>() {
                }.getType());
                // Clearing before adding replaces the previous load instead of appending to it, so
                // repeated resumes do not duplicate cards.
                bankCards.clear();
                if (list != null) {
                    bankCards.addAll(list);
                }
                adapter.setBankCards(bankCards);
            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        }, params);
    }

    /**
     * Called by BankCardAdapter after a card was deleted.
     */
    public void onBankCardDeleted() {
        // Reloads from the server instead of removing the card locally, so the list shows what the
        // server still holds.
        loadBankCards();
    }
}

/*
 * Shows a paged list of SKU stock entries and lets the user edit one SKU's stock count in a
 * dialog. loadData fetches the current page through ApiRequests.fetchSkus and appends the parsed
 * items to skuList, which the adapter displays. A pull-to-refresh resets page, noMoreData and the
 * list before reloading, while LoadMoreScrollListener advances page when scrolling stops at the
 * end. isLoading blocks overlapping requests and is reset together with the spinner in
 * hideRefresh. A count tap reported by the adapter opens a dialog whose confirm button sends the
 * new value through updateStock.
 */
package com.pelsano.yidingxiao.module.goods.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.util.ViewUtils;
import com.pelsano.yidingxiao.module.goods.adapter.InventoryManagementAdapter;
import com.pelsano.yidingxiao.module.goods.model.SkuInfo;
import com.pelsano.yidingxiao.module.goods.model.SkuInfoList;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 库存管理
 */

public class InventoryManagementActivity extends BaseActivity implements SwipeRefreshLayout
        .OnRefreshListener, InventoryManagementAdapter.OnCountChangeListener{

    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;

    @BindView(R.id.goods_management_rec)
    RecyclerView goodsManagementRec;
    @BindView(R.id.goods_swipe_refresh_layout)
    SwipeRefreshLayout goodsSwipeRefreshLayout;
    /**
     * Dialog built by the latest onCountChanged call; the button listeners dismiss whatever dialog
     * this field holds when they run.
     */
    private AlertDialog editDialog;

    private LinearLayoutManager layoutManager;
    private InventoryManagementAdapter adapter;

    /**
     * Index of the last visible row, updated on every scroll and read when scrolling stops.
     */
    private int lastVisiblePosition;
    /**
     * True from the start of a request until hideRefresh; while set, refresh and load-more are
     * both skipped.
     */
    private boolean isLoading = false;
    /**
     * Set once a page comes back with no items; loadData then only shows a toast, until onRefresh
     * clears it.
     */
    private boolean noMoreData = false;

    /**
     * Page number sent to fetchSkus, starting at 1.
     */
    private int page = 1;
    /**
     * Holds every page loaded since the last refresh; the adapter is handed this same list after
     * each change.
     */
    private ArrayList<SkuInfo> skuList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iventtory_management);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleBackVisible(false);
        setTitleLayoutVisible(false);
        goodsSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_purple, android.R
                .color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color
                .holo_red_light);
        // Kept in a field because the scroll listener asks it for the first and last visible
        // positions.
        layoutManager = new LinearLayoutManager(this);
        goodsManagementRec.setLayoutManager(layoutManager);
        // The adapter is created here, so initListener, which registers the count callback on it,
        // needs this to have run first.
        adapter = new InventoryManagementAdapter();
        goodsManagementRec.setAdapter(adapter);

    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initListener() {
        // Paging and the enabling of pull-to-refresh are both driven from this listener.
        goodsManagementRec.setOnScrollListener(new LoadMoreScrollListener());
        goodsSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnCountChangeListener(this);
    }

    @OnClick({R.id.fl_back, R.id.search_rl, R.id.tv_cancel, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.search_rl:
                startActivity(new Intent(InventoryManagementActivity.this,
                        SearchGoodsActivity.class));
                break;
        }
    }

    private void loadData() {
        // Once an empty page has been seen, no request is sent, and the spinner is stopped so a
        // pull gesture does not keep spinning.
        if (noMoreData) {
            ToastUtils.showToast(R.string.load_all_date);
            hideRefresh();
        } else {
            // Set before the request so the scroll listener and onRefresh skip while it is in
            // flight.
            isLoading = true;
            goodsSwipeRefreshLayout.setRefreshing(isLoading);
            ApiRequests.fetchSkus(page, new JsonResponseHandler() {
                @Override
                public void onSuccessData(int statusCode, Header[] headers, String responseText) {
                    hideRefresh();
                    LogUtils.logWithTag("Dev", "库存列表\n" + responseText);
                    // An empty or missing items list in the parsed response marks the end of
                    // paging.
                    SkuInfoList skuInfoList = new Gson().fromJson(responseText, SkuInfoList.class);
                    ArrayList<SkuInfo> skuList = skuInfoList.items;
                    if (skuList != null && skuList.size() > 0) {
                        // Items are appended rather than replacing the list, so 20 rows plus a
                        // 20-item page give 40 rows.
                        InventoryManagementActivity.this.skuList.addAll(skuList);
                        adapter.setData(InventoryManagementActivity.this.skuList);
                    } else {
                        noMoreData = true;
                    }
                }

                @Override
                public void onRequestFinished() {
                    // hideRefresh only resets the flag and the spinner, so running it again after
                    // onSuccessData is harmless.
                    hideRefresh();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // 刷新
        if (isLoading) {
            return;
        }
        // page and noMoreData are reset and the list is emptied before loadData; otherwise the
        // first page would land after old rows or be blocked by noMoreData.
        page = 1;
        noMoreData = false;
        clearList();
        loadData();
    }

    private void clearList() {
        skuList.clear();
        // The adapter gets the emptied list at once so it stops showing rows that are no longer in
        // skuList.
        adapter.setData(skuList);
    }

    private void hideRefresh() {
        isLoading = false;
        goodsSwipeRefreshLayout.setRefreshing(isLoading);
    }

    /**
     * Detects the end of the list for paging, and allows pull-to-refresh only when the top row is
     * visible.
     */
    private class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // Swiping down in the middle of the list scrolls instead of refreshing, because
            // refresh is enabled only while position 0 is the first visible row.
            goodsSwipeRefreshLayout.setEnabled(layoutManager.findFirstVisibleItemPosition() == 0);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int firstChildTop = ViewUtils.getFirstChildTop(recyclerView);

            // Example: with 20 rows the last index is 19, and 19 + 1 == 20, so the next page loads
            // once scrolling is idle, the first child's top offset is negative and no load is
            // running.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 ==
                    adapter.getItemCount() && firstChildTop < 0 && !isLoading) {
                // page is advanced here rather than in loadData, so each load-more asks for the
                // following page.
                page++;
                loadData();
            }
        }
    }

    @Override
    public void onCountChanged(String quantity,final String item_id, final String sku_id) {
        // The dialog is built fresh on each call; item_id and sku_id are captured for the confirm
        // button.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_input_sku_num, null);
        editDialog = new AlertDialog.Builder(this).create();
        // The dialog is shown first and its content view set afterwards, and the window flags are
        // then changed on the window that now exists.
        editDialog.show();
        editDialog.setContentView(dialogView);
        // Clearing these flags lets the dialog's EditText take focus and raise the soft keyboard;
        // the input mode keeps the keyboard hidden at first and resizes the window when it
        // appears.
        editDialog.getWindow().clearFlags(WindowManager.LayoutParams
                .FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        editDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        final ImageView ivMinus = (ImageView) dialogView.findViewById(R.id.iv_minus);
        ImageView ivPlus = (ImageView) dialogView.findViewById(R.id.iv_plus);
        final EditText etNum = (EditText) dialogView.findViewById(R.id.et_num);
        etNum.setText(quantity);
        // Puts the cursor after the prefilled count.
        etNum.setSelection(quantity.length());
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = etNum.getText().toString().trim();
                int num1;
                // Empty input counts as 1, and the count never goes below 1, so "3" becomes 2 and
                // "1" stays 1.
                if (TextUtils.isEmpty(value)) {
                    num1 = 1;
                } else {
                    num1 = Integer.parseInt(value);
                }
                if (num1 > 1) num1--;

                etNum.setText("" + num1);
                etNum.setSelection(String.valueOf(num1).length());
            }
        });
        ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = etNum.getText().toString().trim();
                int num1;
                // Empty input counts as 1 before the increment, so a blank field becomes 2 and "5"
                // becomes 6.
                if (TextUtils.isEmpty(value)) {
                    num1 = 1;
                } else {
                    num1 = Integer.parseInt(value);
                }
                num1++;
                etNum.setText("" + num1);
                etNum.setSelection(String.valueOf(num1).length());
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num1 = etNum.getText().toString().trim();
                // With a blank field nothing is sent and the dialog stays open.
                if (!TextUtils.isEmpty(num1)) {
                    updateStock(num1, item_id, sku_id);
                    editDialog.dismiss();
                }
            }
        });
    }

    /**
     * 更新库存
     * item_id 商品id
     * sku_id sku id
     * store 库存数量
     */
    private void updateStock(final String store, String item_id, String sku_id) {
        // Sends a one-element array holding item_id, sku_id and the new store value to
        // updateSkuStock.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("item_id", item_id);
            jsonObject.put("sku_id", sku_id);
            jsonObject.put("store", store);

            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The array is empty only if building the object threw, and in that case no request is
        // made.
        if (jsonArray.length() != 0) {
            showLoadingDialog();
            ApiRequests.updateSkuStock(jsonArray.toString(), new JsonResponseHandler() {
                @Override
                public void onSuccessData(int statusCode, Header[] headers, String responseText) {
                    dismissProgress();
                    LogUtils.logWithTag("Dev", "更新库存\n" + responseText);
                    // A body equal to the text "null" is the only success case; only then does the
                    // toast show and the adapter receive the new value through updateQuantity.
                    if (responseText.equals("null")) {
                        ToastUtils.showToast("库存更新成功");
                        adapter.updateQuantity(store);
                    }
                }
                @Override
                public void onRequestFinished() {
                    dismissProgress();
                }
            });
        }
    }
}

/*
 * Shows a list of SeplenishInfo items received under the "ZhongMai" extra and lets the user edit
 * each item's quantity in a dialog. The adapter reports a quantity tap through onNumChange, which
 * opens the dialog, and confirmed values are written back with adapter.updateNum. Tapping tv_ok
 * returns the adapter's current items to the caller as the activity result under the same key.
 * go_to_pay_tv opens the order confirmation screen without passing any items. onRelease registers
 * this activity on the adapter that initData creates, so initData has to run first.
 */
package com.pelsano.yidingxiao.module.goods.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.ui.DividerDecoration;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.module.goods.adapter.CommodityListAdapter;
import com.pelsano.yidingxiao.module.order.activity.ConfirmOrderActivity;
import com.pelsano.yidingxiao.module.order.model.SeplenishInfo;

import java.io.Serializable;
import java.util.List;

public class CommodityListActivity extends BaseActivity implements CommodityListAdapter.NumChangeListener {

    @BindView(R.id.shopping_car_recyclerview)
    RecyclerView shoppingCarRecyclerview;
    @BindView(R.id.go_to_pay_tv)
    TextView goToPayTv;
    @BindView(R.id.shopping_cart_total_price_tv)
    TextView shoppingCartTotalPriceTv;
    @BindView(R.id.shopping_cart_bottom_rl)
    RelativeLayout shoppingCartBottomRl;
    @BindView(R.id.commodity_list_bottom_rl)
    RelativeLayout commodityListBottomRl;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    private RecyclerView.LayoutManager layoutManager;
    private List<SeplenishInfo> seplenishInfos;

    private CommodityListAdapter adapter;
    /**
     * Holds the most recently opened quantity dialog; the cancel and confirm handlers dismiss
     * whichever dialog it refers to.
     */
    private AlertDialog skuDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
    }

    @Override
    public void initView() {
        setTitleBackVisible(true);
        layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        shoppingCarRecyclerview.setLayoutManager(layoutManager);
        shoppingCarRecyclerview.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL, 0, 0));
    }

    @Override
    public void initData() {
        setTitleResId(R.string.product_list);
        // Unchecked cast: the caller must put a List of SeplenishInfo under "ZhongMai"; if the
        // extra is absent, the adapter receives null.
        seplenishInfos = (List<SeplenishInfo>) getIntent().getSerializableExtra("ZhongMai");
        adapter = new CommodityListAdapter(CommodityListActivity.this, seplenishInfos);
        shoppingCarRecyclerview.setAdapter(adapter);

    }

    @Override
    public void onRelease() {
        adapter.setNumChangeListener(this);
    }

    @OnClick({R.id.go_to_pay_tv, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_to_pay_tv:
                Intent intent = new Intent(this, ConfirmOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_ok:
                // If the adapter has no item list, nothing is returned and the screen stays open.
                List<SeplenishInfo> items = adapter.getItems();
                if (items != null) {
                    Intent mIntent = new Intent();
                    Bundle mBundle = new Bundle();
                    // The cast throws ClassCastException unless the adapter's list object
                    // implements Serializable.
                    mBundle.putSerializable("ZhongMai", (Serializable) items);
                    mIntent.putExtras(mBundle);
                    // RESULT_OK together with the edited list lets the starting activity read the
                    // items back under the same key.
                    setResult(Activity.RESULT_OK, mIntent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onNumChange(String num, final int position) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_input_sku_num, null);
        // A fresh dialog is built on each tap. It is shown before setContentView so that the
        // inflated view replaces the window content.
        skuDialog = new AlertDialog.Builder(this).create();
        skuDialog.show();
        skuDialog.setContentView(dialogView);
        // 让对话框中的输入框可以弹出软键盘
        skuDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        skuDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        ImageView minus = (ImageView) dialogView.findViewById(R.id.iv_minus);
        ImageView plus = (ImageView) dialogView.findViewById(R.id.iv_plus);
        final EditText numEdit = (EditText) dialogView.findViewById(R.id.et_num);

        // The dialog starts from the row's current quantity, with the cursor at the end of the
        // text.
        numEdit.setText(num);
        numEdit.setSelection(num.length());
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = numEdit.getText().toString().trim();
                // Empty text counts as 1 and the value never drops below 1: "5" becomes 4, and "1"
                // stays 1.
                int numInt = TextUtils.isEmpty(num) ? 1 : Integer.parseInt(num);
                if (numInt > 1) {
                    numInt--;
                }
                numEdit.setText(numInt + "");
                numEdit.setSelection(String.valueOf(numInt).length());
            }
        });

        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = numEdit.getText().toString().trim();
                // Empty text counts as 1 and is then raised, so an empty field becomes 2.
                int numInt = TextUtils.isEmpty(num) ? 1 : Integer.parseInt(num);
                numInt++;
                numEdit.setText(numInt + "");
                numEdit.setSelection(String.valueOf(numInt).length());
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skuDialog.dismiss();
            }
        });
        // position is captured by this handler, so confirming updates the row that was tapped to
        // open the dialog.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = numEdit.getText().toString().trim();
                int numInt;
                try {
                    numInt = TextUtils.isEmpty(num) ? 0 : Integer.parseInt(num);
                } catch (NumberFormatException e) {
                    numInt = 0;
                }
                // Empty text, text that is not a valid int and values below 1 are rejected and the
                // dialog stays open.
                if (numInt < 1) {
                    ToastUtils.showToast("参数错误");
                } else {
                    // The trimmed text, not the parsed number, goes to the adapter: "007" passes
                    // the check as 7 but is stored as "007".
                    adapter.updateNum(num, position);
                    skuDialog.dismiss();
                }
            }
        });
    }
}

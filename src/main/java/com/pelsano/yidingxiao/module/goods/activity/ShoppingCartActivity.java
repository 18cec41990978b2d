/*
 * Shows the cart lines and the cart total, reloading both from the server on every onResume
 * through two separate requests. The fromConfirmOrder flag read in initData sets the title and
 * picks which of the two bottom bars is visible. The adapter's quantity callback opens a dialog;
 * on confirm, the line's quantity is replaced and the line goes back through the adapter's
 * changeQuantity. go_to_pay_tv opens ConfirmOrderActivity, and tv_ok finishes.
 */
package com.pelsano.yidingxiao.module.goods.activity;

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
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.ui.DividerDecoration;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.module.goods.adapter.ShoppingCartAdapter;
import com.pelsano.yidingxiao.module.goods.model.ShoppingCartInfo;
import com.pelsano.yidingxiao.module.goods.model.ShoppingCartList;
import com.pelsano.yidingxiao.module.order.activity.ConfirmOrderActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车: lists the cart lines with their quantity and delete controls, and the cart total. Opened
 * from the order form with "ZhongMai"=true it is that order's goods list, closed with tv_ok.
 */
public class ShoppingCartActivity extends BaseActivity implements ShoppingCartAdapter.OnQuantityChangeListener {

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

    private ShoppingCartAdapter adapter;
    /**
     * True when opened from ConfirmOrderActivity's goods list: the bottom bar then shows the count,
     * the amount and tv_ok instead of "go to pay".
     */
    private boolean fromConfirmOrder;
    /**
     * The latest quantity dialog; it is reassigned on each onQuantityChanged, and the cancel and
     * confirm buttons dismiss whichever dialog the field holds.
     */
    private AlertDialog numDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
    }

    @Override
    public void initView() {
        setTitleBackVisible(true);
        shoppingCarRecyclerview.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        shoppingCarRecyclerview.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL, 0, 0));
    }

    @Override
    public void initData() {
        // Defaults to false, so a launch without the extra shows the cart.
        fromConfirmOrder = getIntent().getBooleanExtra("ZhongMai", false);
        if (fromConfirmOrder) {
            setTitleResId(R.string.product_list);
        } else {
            setTitleText("购物车");
        }
        // Exactly one of the two bottom bars is visible, chosen by the same flag.
        shoppingCartBottomRl.setVisibility(fromConfirmOrder ? View.GONE : View.VISIBLE);
        commodityListBottomRl.setVisibility(fromConfirmOrder ? View.VISIBLE : View.GONE);
        // Created with null data; loadCart's callback fills it.
        adapter = new ShoppingCartAdapter(this, null);
        shoppingCarRecyclerview.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnQuantityChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so changes made in goods details or the order form show.
        loadCart();
    }

    //购物车列表和总金额，数量修改或删除后由adapter调用
    public void loadCart() {
        // The list and the total are requested separately and may arrive in either order; each
        // callback updates only its own views.
        ApiRequests.fetchCart(new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String data) {
                ShoppingCartList cart = JsonUtils.fromJson3(data, ShoppingCartList.class);
                adapter.setData(cart.items);
                // The count sums quantities, not lines: lines with quantities "2" and "3" give 5.
                int goodsNum = 0;
                for (ShoppingCartInfo info : cart.items) {
                    goodsNum += Integer.parseInt(info.quantity);
                }
                // The text is R.string.total, then the count, then R.string.total_end.
                tvGoodsNum.setText(getString(R.string.total) + goodsNum + getString(R.string.total_end));
                // This toast shows on every reload of an empty cart, including each return to this
                // screen.
                if (cart.items.isEmpty()) {
                    //购物车无数据
                    ToastUtils.showToast(R.string.cart_empty);
                }
            }

            @Override
            public void onRequestFinished() {

            }
        });
        // The fee request starts right after the list request, without waiting for its result.
        loadTotalFee();
    }

    //总金额
    private void loadTotalFee() {
        ApiRequests.fetchCartFee(new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // One text goes to the price views in both bottom bars, so whichever bar is
                    // visible shows the total.
                    String fee = getString(R.string.ren_min_bi_sign) + jsonObject.optString("purchase_cart_total_fee");
                    shoppingCartTotalPriceTv.setText(fee);
                    tvAmount.setText(fee);
                } catch (JSONException e) {
                    // A malformed body leaves both price texts as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFinished() {

            }
        });
    }

    @OnClick({R.id.go_to_pay_tv, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_to_pay_tv:
                //去结算，购物车为空时订单页自行关闭
                startActivity(new Intent(this, ConfirmOrderActivity.class));
                break;
            case R.id.tv_ok:
                // Back to the order form, which reloads the cart in onResume.
                finish();
                break;
        }
    }

    /**
     * Minus and add report the same call, so the new quantity is typed into the quantity dialog,
     * as in CommodityListActivity.
     */
    @Override
    public void onQuantityChanged(final ShoppingCartInfo shoppingCartInfo) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_input_sku_num, null);
        // show() runs before setContentView so the custom layout replaces the alert's built-in
        // content instead of being overwritten when the dialog is first created.
        numDialog = new AlertDialog.Builder(this).create();
        numDialog.show();
        numDialog.setContentView(dialogView);
        // 让对话框中的输入框可以弹出软键盘
        numDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The keyboard starts hidden and the window resizes when it opens.
        numDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        ImageView minus = (ImageView) dialogView.findViewById(R.id.iv_minus);
        ImageView plus = (ImageView) dialogView.findViewById(R.id.iv_plus);
        final EditText numEdit = (EditText) dialogView.findViewById(R.id.et_num);

        // The field starts at the line's current quantity, with the cursor after the last digit.
        numEdit.setText(shoppingCartInfo.quantity);
        numEdit.setSelection(shoppingCartInfo.quantity.length());
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Never below 1; an empty field counts as 1.
                int num = readNum(numEdit);
                if (num > 1) {
                    num--;
                }
                numEdit.setText(num + "");
                numEdit.setSelection(String.valueOf(num).length());
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper bound here; for example, 5 becomes 6, and an empty field
                // becomes 2.
                int num = readNum(numEdit) + 1;
                numEdit.setText(num + "");
                numEdit.setSelection(String.valueOf(num).length());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = numEdit.getText().toString().trim();
                int numInt;
                try {
                    // Empty or non-numeric text becomes 0, which the check below rejects with a
                    // toast while the dialog stays open.
                    numInt = TextUtils.isEmpty(num) ? 0 : Integer.parseInt(num);
                } catch (NumberFormatException e) {
                    numInt = 0;
                }
                if (numInt < 1) {
                    ToastUtils.showToast("参数错误");
                } else {
                    // The adapter sends the new quantity and then calls loadCart.
                    shoppingCartInfo.quantity = num;
                    adapter.changeQuantity(shoppingCartInfo);
                    numDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shared by minus and plus; an empty field reads as 1, so minus on an empty field shows 1.
     */
    private int readNum(EditText numEdit) {
        String num = numEdit.getText().toString().trim();
        return TextUtils.isEmpty(num) ? 1 : Integer.parseInt(num);
    }
}

/*
 * Gathers what a new order needs from the current cart and submits it. initData loads the address
 * once. Each onResume fetches the item count, the cart contents, the total fee and the invoice, so
 * changes made in the cart or invoice screens appear on return. Address, payment and delivery
 * method are picked in other activities and come back through onActivityResult by request code;
 * the receive date comes from a date picker. submitOrder checks these choices and the item JSON
 * built from the cart, calls createOrder, and on success opens SubmitSuccessActivity and finishes.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.DateUtils;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.module.goods.activity.ShoppingCartActivity;
import com.pelsano.yidingxiao.module.goods.model.ShoppingCartList;
import com.pelsano.yidingxiao.module.order.model.DeliveryInfo;
import com.pelsano.yidingxiao.module.order.model.InvoiceInfo;
import com.pelsano.yidingxiao.module.order.model.PaymentInfo;
import com.pelsano.yidingxiao.module.personal.model.AddressInfo;

import java.util.Calendar;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.confirm_order_address_name_tv)
    TextView confirmOrderAddressNameTv;
    @BindView(R.id.confirm_order_address_phone_tv)
    TextView confirmOrderAddressPhoneTv;
    @BindView(R.id.confirm_order_address_detail_tv)
    TextView confirmOrderAddressDetailTv;
    @BindView(R.id.confirm_order_address_exist_rl)
    RelativeLayout confirmOrderAddressExistRl;
    @BindView(R.id.confirm_order_address_inexist_rl)
    RelativeLayout confirmOrderAddressInexistRl;
    @BindView(R.id.confirm_order_address_rl)
    RelativeLayout confirmOrderAddressRl;
    @BindView(R.id.commodity_list_num_tv)
    TextView commodityListNumTv;
    @BindView(R.id.commodity_list_rl)
    RelativeLayout commodityListRl;
    @BindView(R.id.ll_container_goods_image)
    LinearLayout goodsListLL;
    @BindView(R.id.payment_method_tv)
    TextView paymentMethodTv;
    @BindView(R.id.payment_method_rl)
    RelativeLayout paymentMethodRl;
    @BindView(R.id.delivery_date_time_tv)
    TextView deliveryDateTimeTv;
    @BindView(R.id.delivery_date_rl)
    RelativeLayout deliveryDateRl;
    @BindView(R.id.take_delivery_date_tv)
    TextView takeDeliveryDateTv;
    @BindView(R.id.take_delivery_date_rl)
    RelativeLayout takeDeliveryDateRl;
    @BindView(R.id.order_total_price_tv)
    TextView orderTotalPriceTv;
    @BindView(R.id.order_total_price_rl)
    RelativeLayout orderTotalPriceRl;
    @BindView(R.id.invoice_requirements_note_tv)
    TextView invoiceRequirementsNoteTv;
    @BindView(R.id.invoice_requirements_rl)
    RelativeLayout invoiceRequirementsRl;
    @BindView(R.id.note_information_et)
    EditText noteInformationEt;
    @BindView(R.id.note_information_rl)
    RelativeLayout noteInformationRl;
    @BindView(R.id.create_order_tv)
    TextView createOrderTv;
    @BindView(R.id.order_pay_price_tv)
    TextView orderPayPriceTv;
    /**
     * Seconds since the epoch, taken from the date picker. 0 means no date has been picked, and
     * submitOrder rejects it.
     */
    private long deliveryTime;


    /**
     * Request codes that onActivityResult uses to tell the returned results apart.
     */
    private final int requestCodeAddress = 0x0100;
    private final int requestCodeUnused = 0x0101;
    private final int requestCodeDelivery = 0x0102;
    private final int requestCodePayment = 0x0103;

    /**
     * Built from the latest cart fetch. It stays null until loadCart gets at least one item, and
     * submitOrder returns silently while it is null.
     */
    private JSONArray itemsJson;
    private AddressInfo addressInfo;
    private DeliveryInfo deliveryInfo; //配送方式信息
    private PaymentInfo paymentInfo; //支付方式信息
    private InvoiceInfo invoiceInfo; //发票信息
    private TimePickerView datePicker;
    /**
     * Holds "0.00" until the fee response replaces it with the server's string, and is forwarded
     * to the success screen.
     */
    private String totalFee = "0.00";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        setTitleResId(R.string.write_order);
        setTitleBackVisible(true);

    }

    @Override
    public void initData() {
        loadAddress();

    }

    @Override
    public void onRelease() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Four independent requests; their responses can arrive in any order.
        loadCartCount();
        loadCart();
        loadTotalFee();//总金额
        loadInvoice();


    }

    //总金额
    private void loadTotalFee() {
        ApiRequests.fetchCartFee(new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optString returns an empty string when the key is absent, so both price
                    // views would then show empty text.
                    String fee = jsonObject.optString("purchase_cart_total_fee");
                    orderTotalPriceTv.setText(fee);
                    orderPayPriceTv.setText(fee);
                    totalFee = fee;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFinished() {
            }
        });
    }

    //收货地址
    private void loadAddress() {
        ApiRequests.fetchFranchiserAddresses("1", 1, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String data) {
                addressInfo = JsonUtils.fromJson3(data, AddressInfo.class);
                // A null parse result shows the no-address layout instead of the address fields.
                showAddress(addressInfo);
            }

            @Override
            public void onRequestFinished() {

            }
        });
    }

    private void showAddress(AddressInfo addressInfo) {
        // Exactly one of the two address layouts is visible at any time.
        confirmOrderAddressExistRl.setVisibility(addressInfo == null ? View.GONE : View.VISIBLE);
        confirmOrderAddressInexistRl.setVisibility(addressInfo == null ? View.VISIBLE : View.GONE);

        if (addressInfo != null) {
            fillAddress(addressInfo);
        }
    }

    private void fillAddress(AddressInfo addressInfo) {
        confirmOrderAddressNameTv.setText(addressInfo.name);
        confirmOrderAddressPhoneTv.setText(addressInfo.mobile);
        // The address parts are joined with no separator between them.
        confirmOrderAddressDetailTv.setText(addressInfo.state + addressInfo.city + addressInfo.town + addressInfo.address);
    }

    //发票信息
    private void loadInvoice() {
        ApiRequests.fetchMemberInvoices(new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String data) {
                invoiceInfo = JsonUtils.fromJson3(data, InvoiceInfo.class);
                // A null invoice means no invoice is wanted. submitOrder then sends needInvoice
                // "0" and an empty invoice id.
                if (invoiceInfo != null) {
                    invoiceRequirementsNoteTv.setText(getString(R.string.need_invoice) + "-" + invoiceInfo.name);
                } else {
                    invoiceRequirementsNoteTv.setText(getString(R.string.dont_need_invoice));
                }
            }

            @Override
            public void onRequestFinished() {

            }
        });
    }

    //商品数量
    private void loadCartCount() {
        ApiRequests.fetchCartItemCount(new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optInt gives 0 when item_nums is missing.
                    int item_nums = jsonObject.optInt("item_nums");
                    commodityListNumTv.setText(item_nums + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFinished() {

            }
        });
    }

    //商品列表，购物车为空时关闭页面
    public void loadCart() {
        ApiRequests.fetchCart(new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String data) {
                ShoppingCartList items = JsonUtils.fromJson3(data, ShoppingCartList.class);
                // Runs on every resume, so if the cart was emptied in another screen, returning
                // here closes this screen.
                if (items != null && items.items != null && items.items.size() > 0) {
                    buildItemsJson(items);
                    // Clears the old thumbnails first so repeated resumes don't add them twice.
                    goodsListLL.removeAllViews();
                    for (int i = 0; i < items.items.size(); i++) {
                        ImageView imageView = new ImageView(ConfirmOrderActivity.this);
                        // 160 by 160 pixels. The first thumbnail gets a 32-pixel left margin and
                        // each later one gets 18.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(160, 160);
                        params.gravity = Gravity.CENTER_VERTICAL;
                        if (i == 0) {
                            params.leftMargin = 32;
                        } else {
                            params.leftMargin = 18;
                        }
                        String imageUrl = items.items.get(i).image_thumb;
                        imageView.setLayoutParams(params);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.displayImage(imageUrl, imageView);
                        goodsListLL.addView(imageView);
                    }
                } else {
                    //购物车无数据
                    finish();
                }

            }

            @Override
            public void onRequestFinished() {

            }
        });
    }


    //生成创建订单所需数据
    private void buildItemsJson(ShoppingCartList items) {
        // Rebuilt from scratch on each fetch. Each entry holds item_id, sku_id and num, taken from
        // quantity. An entry whose put throws is skipped and the others are kept.
        itemsJson = new JSONArray();
        for (int i = 0; i < items.items.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("item_id", items.items.get(i).item_id);
                jsonObject.put("sku_id", items.items.get(i).sku_id);
                jsonObject.put("num", items.items.get(i).quantity);

                itemsJson.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds a new picker on each call and stores it in datePicker, which onClick then shows.
     */
    private void showDatePicker(final TextView textView) {

        Calendar calendar = Calendar.getInstance();
        Calendar calendar1 = Calendar.getInstance();
        // Calendar months count from 0, so 11 is December: dates can be picked from today to
        // December 31 of the current year.
        calendar1.set(calendar1.get(Calendar.YEAR), 11, 31);
        datePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Converts milliseconds to the seconds that createOrder receives.
                deliveryTime = date.getTime() / 1000;

                textView.setText(DateUtils.formatDate(date.getTime()));
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).setLabel("年", "月", "日", "", "", "").setDividerColor(getResources().getColor(R.color.view_color4)).setContentSize(20)
                .setDate(calendar).setRangDate(calendar, calendar1).build();
    }


    @OnClick({R.id.create_order_tv, R.id.confirm_order_address_rl, R.id.commodity_list_rl, R.id.take_delivery_date_rl
            , R.id.payment_method_rl, R.id.delivery_date_rl, R.id.invoice_requirements_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_order_address_rl:
                //地址
                Intent intentAddress = new Intent(this, MyShippingAddressActivity.class);
                intentAddress.putExtra("ZhongMai",true);
                // Passes the current address, which is null if none has loaded yet.
                intentAddress.putExtra("order_id",addressInfo);
                startActivityForResult(intentAddress, requestCodeAddress);
                break;
            case R.id.commodity_list_rl:
                //商品列表
                Intent intentGoods = new Intent(this, ShoppingCartActivity.class);
                intentGoods.putExtra("ZhongMai", true);
                startActivity(intentGoods);
                break;
            case R.id.take_delivery_date_rl:
                //收货时间
                showDatePicker(takeDeliveryDateTv);
                // Has to follow showDatePicker, which assigns datePicker.
                datePicker.show();
                break;
            case R.id.payment_method_rl:
                //付款方式
                Intent intentPayment = new Intent(this, PaymentMethodOnlineOfflineActivity.class);


                startActivityForResult(intentPayment, requestCodePayment);
                break;
            case R.id.delivery_date_rl:
                //配送方式
                Intent intent = new Intent(this, DeliveryMethodActivity.class);
                startActivityForResult(intent, requestCodeDelivery);
                break;
            case R.id.invoice_requirements_rl:
                //发票
                Intent intentInvoice = new Intent(this, InvoiceEditorActivity.class);
                intentInvoice.putExtra("ZhongMai",invoiceInfo);
                // Not started for a result; a changed invoice is picked up by loadInvoice on the
                // next resume.
                startActivity(intentInvoice);
                break;
            case R.id.create_order_tv:
                //提交订单
                submitOrder();
                break;
        }
    }

    //提交订单
    private void submitOrder() {
        // The checks run in this order, and the first one that fails shows its toast and stops the
        // submit.
        if (addressInfo == null) {
            ToastUtils.showToast(R.string.address_choose);
            return;
        }
        if (deliveryTime == 0) {
            ToastUtils.showToast(R.string.date_choose);
            return;
        }

        if (paymentInfo == null) {
            ToastUtils.showToast(R.string.pay_method_choose);
            return;
        }

        if (deliveryInfo == null){
            ToastUtils.showToast(R.string.delivery_method_hint);
            return;
        }

        String needInvoice = invoiceInfo == null ? "0" : "1";
        String invoiceId = invoiceInfo == null ? "" : invoiceInfo.invoice_id;

        if (itemsJson == null) {
            return;
        }

        String remark = noteInformationEt.getText().toString().trim();
        // dismissProgress is called in both callbacks below, so the dialog closes whichever of
        // them runs.
        showLoadingDialog();

        ApiRequests.createOrder(addressInfo.addr_id, itemsJson.toString(), deliveryInfo.flag, deliveryTime, needInvoice
                , invoiceId, remark, 0, 0, "", paymentInfo.app_id, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String data) {
                LogUtils.logWithTag("DevTag", "创建订单\n" + data);
                dismissProgress();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optString gives an empty order id if the key is missing, and the success
                    // screen still opens with it.
                    String order_id = jsonObject.optString("order_id");
                    //去支付
                    Intent intent = new Intent(ConfirmOrderActivity.this, SubmitSuccessActivity.class);
                    intent.putExtra("ZhongMai",order_id);
                    intent.putExtra("pay_type",paymentInfo.app_id);
                    intent.putExtra("purchase_total_fee",totalFee);
                    startActivity(intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the current choices unchanged. On RESULT_OK a
        // non-null data Intent is assumed.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestCodeAddress) {
                // A null extra clears the address and switches to the no-address layout.
                addressInfo = (AddressInfo) data.getSerializableExtra("ZhongMai");
                showAddress(addressInfo);

            }
            if (requestCode == requestCodeDelivery) {
                // A null extra clears deliveryInfo but leaves the earlier label text in place.
                deliveryInfo = (DeliveryInfo) data.getSerializableExtra("ZhongMai");
                if (deliveryInfo != null) {
                    deliveryDateTimeTv.setText(deliveryInfo.name);
                }

            }
            if (requestCode == requestCodePayment) {
                paymentInfo = (PaymentInfo) data.getSerializableExtra("ZhongMai");
                if (paymentInfo != null) {
                    paymentMethodTv.setText(paymentInfo.app_name);
                }

            }
        }
    }
}

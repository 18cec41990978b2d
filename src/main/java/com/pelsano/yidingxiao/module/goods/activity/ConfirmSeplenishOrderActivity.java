/*
 * Runs a confirm-order screen for a list of goods handed in as a JSON string extra, together with
 * a related order id. initData parses the goods into goodsList, shows their count and thumbnails,
 * and builds goodsJsonArray, which it sends to the server to get the total fee; it then requests
 * the default address. onResume refetches the invoice info each time the screen shows. The
 * address, goods, delivery-method and payment rows open other screens, whose results come back
 * through onActivityResult by request code and replace the shared fields. submitOrder needs all of
 * these fields set before it sends createOrder; on success it opens the success screen and
 * finishes.
 */
package com.pelsano.yidingxiao.module.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.google.gson.Gson;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.DateUtils;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.module.order.activity.DeliveryMethodActivity;
import com.pelsano.yidingxiao.module.order.activity.InvoiceEditorActivity;
import com.pelsano.yidingxiao.module.order.activity.MyShippingAddressActivity;
import com.pelsano.yidingxiao.module.order.activity.PaymentMethodOnlineOfflineActivity;
import com.pelsano.yidingxiao.module.order.activity.SubmitSuccessActivity;
import com.pelsano.yidingxiao.module.order.model.DeliveryInfo;
import com.pelsano.yidingxiao.module.order.model.InvoiceInfo;
import com.pelsano.yidingxiao.module.order.model.PaymentInfo;
import com.pelsano.yidingxiao.module.order.model.SeplenishInfo;
import com.pelsano.yidingxiao.module.personal.model.AddressInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmSeplenishOrderActivity extends BaseActivity {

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
    @BindView(R.id.delivery_date_time_tv)
    TextView deliveryDateTimeTv;
    @BindView(R.id.delivery_date_rl)
    RelativeLayout deliveryDateRl;
    @BindView(R.id.invoice_requirements_note_tv)
    TextView invoiceRequirementsNoteTv;
    @BindView(R.id.invoice_requirements_rl)
    RelativeLayout invoiceRequirementsRl;
    @BindView(R.id.note_information_et)
    EditText noteInformationEt;
    @BindView(R.id.note_information_rl)
    RelativeLayout noteInformationRl;
    @BindView(R.id.order_total_price_tv)
    TextView orderTotalPriceTv;
    @BindView(R.id.order_total_price_rl)
    RelativeLayout orderTotalPriceRl;
    @BindView(R.id.create_order_tv)
    TextView createOrderTv;
    @BindView(R.id.order_pay_price_tv)
    TextView orderPayPriceTv;
    @BindView(R.id.payment_method_tv)
    TextView paymentMethodTv;
    @BindView(R.id.ll_container_goods_image)
    LinearLayout goodsListLL;
    @BindView(R.id.payment_method_rl)
    RelativeLayout paymentMethodRl;
    @BindView(R.id.take_delivery_date_rl)
    RelativeLayout takeDeliveryDateRl;
    @BindView(R.id.take_delivery_date_tv)
    TextView takeDeliveryDateTv;
    /**
     * The four request codes are distinct so onActivityResult can tell which launched screen is
     * returning a result.
     */
    private final int addressRequestCode = 0x0100;
    private final int goodsRequestCode = 0x0101;
    private final int deliveryRequestCode = 0x0102;
    private final int paymentRequestCode = 0x0103;
    /**
     * Rebuilt by showDatePicker on every tap of the take-delivery row, so it is null until that
     * row is first tapped.
     */
    private TimePickerView pickerView;
    /**
     * Replaced as a whole by the list returned from the goods screen, not edited in place.
     */
    private List<SeplenishInfo> goodsList = new ArrayList<>();
    private AddressInfo addressInfo;
    private InvoiceInfo invoiceInfo;
    private PaymentInfo paymentInfo;
    /**
     * Holds the fee string last returned by the server, "0.00" until then; it is only passed on to
     * the success screen, not recomputed locally.
     */
    private String totalFee = "0.00";
    /**
     * Built from goodsList by buildGoodsJson; the same array is the payload for both fetchOrderFee
     * and createOrder, so it must be rebuilt whenever goodsList changes.
     */
    private JSONArray goodsJsonArray;
    /**
     * Read from the launching intent; submitOrder refuses to send when it is null or empty.
     */
    private String relationOrderId;
    // 提货日期，单位为秒
    private long takeDeliveryTime;
    /**
     * Set only from the delivery screen's result; its flag is sent with the order.
     */
    private DeliveryInfo deliveryInfo;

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
        // Both values come from the launching intent; the goods string must be a JSON array of
        // objects that Gson can map to SeplenishInfo.
        String seplenishString = getIntent().getStringExtra("ZhongMai");
        relationOrderId = getIntent().getStringExtra("relation_order_id");
        // Goods are loaded before the address request is made, so the fee request is sent first.
        loadSeplenishGoods(seplenishString);
        loadDefaultAddress();
    }

    /**
     * Each array element is turned back into text and mapped by Gson into a SeplenishInfo. If the
     * string is not valid JSON, the JSONException is caught and the count, images and fee are left
     * untouched.
     */
    private void loadSeplenishGoods(String seplenishString) {
        try {
            JSONArray goodsArray = new JSONArray(seplenishString);
            // An empty array leaves goodsList as it was; the count, images and fee below are still
            // refreshed from it.
            if (goodsArray != null && goodsArray.length() > 0) {
                Gson gson = new Gson();
                goodsList.clear();
                for (int i = 0; i < goodsArray.length(); i++) {
                    SeplenishInfo info = gson.fromJson(goodsArray.get(i).toString(), SeplenishInfo.class);
                    goodsList.add(info);
                }
            }
            commodityListNumTv.setText(goodsList.size() + "");
            showGoodsImages();
            // Besides fetching the fee, this rebuilds goodsJsonArray, which submitOrder later
            // reads.
            loadOrderFee(goodsList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the thumbnail row from goodsList; removeAllViews first keeps repeated calls from
     * adding duplicates.
     */
    private void showGoodsImages() {
        goodsListLL.removeAllViews();
        for (int i = 0; i < goodsList.size(); i++) {
            ImageView imageView = new ImageView(this);
            // Sizes and margins are raw pixels. Three goods take 32+160+18+160+18+160 = 548 px of
            // width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(160, 160);
            params.gravity = Gravity.CENTER_VERTICAL;
            if (i == 0) {
                params.leftMargin = 32;
            } else {
                params.leftMargin = 18;
            }
            String imageUrl = goodsList.get(i).pic_path;
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.displayImage(imageUrl, imageView);
            goodsListLL.addView(imageView);
        }
    }


    @Override
    public void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The invoice screen is started without asking for a result, so refetching here is what
        // shows any change made there once this screen resumes.
        loadInvoice();
    }

    /**
     * 展示收货地址
     *
     * @param infos
     */
    private void showAddress(AddressInfo infos) {
        // The two layouts always show opposite states: a null address shows the empty layout and
        // hides the filled one.
        confirmOrderAddressExistRl.setVisibility(infos == null ? View.GONE : View.VISIBLE);
        confirmOrderAddressInexistRl.setVisibility(infos == null ? View.VISIBLE : View.GONE);
        if (infos != null) {
            fillAddress(infos);
        }
    }

    private void fillAddress(AddressInfo infos) {
        confirmOrderAddressNameTv.setText(infos.name);
        confirmOrderAddressPhoneTv.setText(infos.mobile);
        // The four address parts are joined with no separator.
        confirmOrderAddressDetailTv.setText(infos.state + infos.city + infos.town + infos.address);
    }


    /**
     * 构建日期选择器
     */
    private void showDatePicker(final TextView dateView) {
        // The allowed range runs from now to 31 December of the current year; Calendar months
        // count from 0, so 11 is December.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(startDate.get(Calendar.YEAR), 11, 31);

        pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is stored in seconds, e.g. 1,500,000,000,000 ms becomes
                // 1,500,000,000. A nonzero value is how submitOrder knows a date was chosen.
                takeDeliveryTime = date.getTime() / 1000;
                dateView.setText(DateUtils.formatDate(date.getTime()));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(getResources().getColor(R.color.view_color4))
                .setContentSize(20)
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .build();
    }


    /**
     * 选择收货地址
     * 配送方式
     * 配送日期
     * 商品列表
     *
     * @param view
     */
    @OnClick({R.id.create_order_tv, R.id.confirm_order_address_rl, R.id.commodity_list_rl, R.id.take_delivery_date_rl,
            R.id.payment_method_rl, R.id.delivery_date_rl, R.id.invoice_requirements_rl})
    public void onClick(View view) {
        // The take-delivery case builds the picker before calling show, because pickerView stays
        // null until showDatePicker runs. The invoice case uses startActivity rather than
        // startActivityForResult; its effect arrives through loadInvoice in onResume.
        switch (view.getId()) {
            case R.id.create_order_tv:
                submitOrder();
                break;
            case R.id.confirm_order_address_rl:
                Intent intent = new Intent(ConfirmSeplenishOrderActivity.this, MyShippingAddressActivity.class);
                // The current addressInfo, possibly null, goes along so the address screen can see
                // what is selected now.
                intent.putExtra("ZhongMai", true);
                intent.putExtra("order_id", addressInfo);
                startActivityForResult(intent, addressRequestCode);
                break;
            case R.id.commodity_list_rl:
                Intent intent0 = new Intent(ConfirmSeplenishOrderActivity.this, CommodityListActivity.class);
                Bundle bundle = new Bundle();
                // The whole current list is passed, and the screen's result replaces goodsList in
                // onActivityResult.
                bundle.putSerializable("ZhongMai", (Serializable) goodsList);
                intent0.putExtras(bundle);
                startActivityForResult(intent0, goodsRequestCode);
                break;
            case R.id.take_delivery_date_rl:
                showDatePicker(takeDeliveryDateTv);
                pickerView.show();
                break;
            case R.id.payment_method_rl:
                startActivityForResult(new Intent(ConfirmSeplenishOrderActivity.this, PaymentMethodOnlineOfflineActivity.class), paymentRequestCode);
                break;
            case R.id.delivery_date_rl:
                startActivityForResult(new Intent(ConfirmSeplenishOrderActivity.this, DeliveryMethodActivity.class), deliveryRequestCode);
                break;
            case R.id.invoice_requirements_rl:
                Intent intent1 = new Intent(ConfirmSeplenishOrderActivity.this, InvoiceEditorActivity.class);
                intent1.putExtra("ZhongMai", invoiceInfo);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 获取默认收货地址
     */
    private void loadDefaultAddress() {
        // The response is parsed into one AddressInfo; a null parse result shows the no-address
        // layout and later blocks submitOrder.
        ApiRequests.fetchFranchiserAddresses("1", 1, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String response) {
                addressInfo = JsonUtils.fromJson3(response, AddressInfo.class);
                showAddress(addressInfo);
            }

            @Override
            public void onRequestFinished() {

            }
        });
    }

    /**
     * 获取发票信息
     */
    private void loadInvoice() {
        ApiRequests.fetchMemberInvoices(new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String response) {
                // A null result means no invoice, and submitOrder then sends isInvoice "0".
                invoiceInfo = JsonUtils.fromJson3(response, InvoiceInfo.class);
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

    /**
     * 提交订单
     */
    private void submitOrder() {
        // The checks run in a fixed order (address, date, payment, goods, related order id,
        // delivery method); the first failing one shows its toast and stops, so only one message
        // appears per tap.
        if (addressInfo == null) {
            ToastUtils.showToast(R.string.address_choose);
            return;
        }
        if (takeDeliveryTime == 0) {
            ToastUtils.showToast(R.string.date_choose);
            return;
        }
        if (paymentInfo == null) {
            ToastUtils.showToast(R.string.pay_method_choose);
            return;
        }
        if (goodsJsonArray.length() <= 0) {
            ToastUtils.showToast(R.string.please_select_goods);
            return;
        }
        if (TextUtils.isEmpty(relationOrderId)) {
            ToastUtils.showToast(R.string.order_id_not_null);
            return;
        }
        if (deliveryInfo == null) {
            ToastUtils.showToast(R.string.delivery_method_hint);
            return;
        }

        // With invoice info, isInvoice is "1" and its invoice_id is sent; without it, "0" and an
        // empty id.
        String isInvoice = null;
        String invoiceId = null;
        if (invoiceInfo == null) {
            isInvoice = "0";
            invoiceId = "";
        } else {
            isInvoice = "1";
            invoiceId = invoiceInfo.invoice_id;
        }
        // The note is trimmed, so a note of only spaces is sent as an empty memo.
        final String memo = noteInformationEt.getText().toString().trim();
        final String relationId = relationOrderId;
        showLoadingDialog();


        // The address id, goods array, delivery flag, take-delivery seconds, invoice fields, memo,
        // related id and payment app_id all come from the fields checked above.
        ApiRequests.createOrder(addressInfo.addr_id, goodsJsonArray.toString(), deliveryInfo.flag, takeDeliveryTime, isInvoice, invoiceId,
                memo, 0, 1, relationId, paymentInfo.app_id, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String response) {
                LogUtils.logWithTag("Jordan", "创建订单\n" + response);
                dismissProgress();
                try {
                    JSONObject object = new JSONObject(response);
                    // optString yields an empty string when order_id is missing, and the success
                    // screen is opened anyway.
                    String orderId = object.optString("order_id");
                    Intent intent = new Intent(ConfirmSeplenishOrderActivity.this, SubmitSuccessActivity.class);
                    intent.putExtra("ZhongMai", orderId);
                    intent.putExtra("purchase_total_fee", totalFee);
                    intent.putExtra("pay_type", paymentInfo.app_id);
                    startActivity(intent);
                    // Finishing removes this screen, so going back from the success screen does
                    // not return here.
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


    /**
     * 获取订单金额
     *
     * @param goodsList
     */
    private void loadOrderFee(List<SeplenishInfo> goodsList) {
        // The goods array is rebuilt before the emptiness check, so an empty list still leaves an
        // empty goodsJsonArray, which submitOrder then rejects.
        buildGoodsJson(goodsList);
        if (goodsJsonArray != null && goodsJsonArray.length() > 0) {
            showLoadingDialog();
            ApiRequests.fetchOrderFee(goodsJsonArray.toString(), new JsonResponseHandler() {
                @Override
                public void onSuccessData(int statusCode, Header[] headers, String response) {
                    dismissProgress();
                    LogUtils.logWithTag("Jordan", "requestGetOrdersFee" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        // A missing purchase_total_fee falls back to "0.00"; the same string fills
                        // both price labels and totalFee.
                        String payPrice = object.optString("purchase_total_fee", "0.00");
                        orderTotalPriceTv.setText(payPrice);
                        orderPayPriceTv.setText(payPrice);
                        totalFee = payPrice;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFinished() {
                    dismissProgress();
                }
            });
        } else {
            // With no goods, no request is made and both labels show "0.00".
            orderTotalPriceTv.setText("0.00");
            orderPayPriceTv.setText("0.00");
        }
    }

    /**
     * 构建订单的商品参数
     *
     * @param goodsList
     */
    private void buildGoodsJson(List<SeplenishInfo> goodsList) {
        // A fresh array is made on each call. Two goods give two objects, each with item_id,
        // sku_id and num; an item whose put throws is left out, because the add comes after the
        // puts inside the try.
        goodsJsonArray = new JSONArray();
        for (int i = 0; i < goodsList.size(); i++) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("item_id", goodsList.get(i).item_id);
                obj.put("sku_id", goodsList.get(i).sku_id);
                obj.put("num", goodsList.get(i).num);
                goodsJsonArray.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled screen leaves the previous selections as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == goodsRequestCode) {
                // The returned list replaces goodsList; loadOrderFee then rebuilds goodsJsonArray,
                // so submitOrder sends the new selection.
                List<SeplenishInfo> goodsLists = (List<SeplenishInfo>) data.getSerializableExtra("ZhongMai");
                this.goodsList = goodsLists;
                commodityListNumTv.setText(goodsList.size() + "");
                //根据商品列表 获取商品金额
                loadOrderFee(goodsLists);
                showGoodsImages();
            }


            if (requestCode == addressRequestCode) {
                // The returned address replaces the old one even when null, and showAddress then
                // shows the empty layout.
                addressInfo = (AddressInfo) data.getSerializableExtra("ZhongMai");
                showAddress(addressInfo);
            }

            if (requestCode == deliveryRequestCode) {
                // The field is replaced even when the extra is null; the label is updated only
                // when a value came back.
                deliveryInfo = (DeliveryInfo) data.getSerializableExtra("ZhongMai");
                if (deliveryInfo != null) {
                    deliveryDateTimeTv.setText(deliveryInfo.name);
                }

            }
            if (requestCode == paymentRequestCode) {
                // paymentInfo's app_id is later sent with the order and passed to the success
                // screen.
                paymentInfo = (PaymentInfo) data.getSerializableExtra("ZhongMai");
                if (paymentInfo != null) {
                    paymentMethodTv.setText(paymentInfo.app_name);
                }
            }
        }
    }
}

/*
 * Maps order status codes to display resources. Each status is accepted both as a digit code and
 * as its named form, such as "1" and WAIT_BUYER_PAY, and the two are treated alike. dpToPx
 * converts density-independent pixels using the display metrics.
 */
package com.pelsano.yidingxiao.common.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import com.pelsano.yidingxiao.R;

import java.util.HashMap;

public class StatusUtils {

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the display density, and the cast drops the fraction: 10 dp
        // at density 2.75 gives 27.5, which is returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Builds a new map on each call, with strings resolved from the activity's resources.
     * TRADE_BUYER_SIGNED has no digit key and shares the closed text.
     */
    public static HashMap<String, String> buildStatusTextMap(Activity context) {
        HashMap<String, String> data = new HashMap<>();
        data.put("0", context.getString(R.string.wait_check));
        data.put("WAIT_CHECK", context.getString(R.string.wait_check));
        data.put("1", context.getString(R.string.wait_buyer_pay));
        data.put("WAIT_BUYER_PAY", context.getString(R.string.wait_buyer_pay));
        data.put("2", context.getString(R.string.wait_seller_send_goods));
        data.put("WAIT_SELLER_SEND_GOODS", context.getString(R.string.wait_seller_send_goods));
        data.put("3", context.getString(R.string.wait_buyer_confirm_goods));
        data.put("WAIT_BUYER_CONFIRM_GOODS", context.getString(R.string.wait_buyer_confirm_goods));
        data.put("8", context.getString(R.string.trade_finished));
        data.put("TRADE_FINISHED", context.getString(R.string.trade_finished));
        data.put("9", context.getString(R.string.trade_closed));
        data.put("TRADE_CLOSED", context.getString(R.string.trade_closed));
        data.put("TRADE_BUYER_SIGNED", context.getString(R.string.trade_closed));
        return data;
    }

    /**
     * Any unlisted code falls back to wait_buyer_pay, and "0" and WAIT_CHECK keep that fallback
     * through their empty case. A null argument throws, because a switch on a String calls
     * hashCode.
     */
    public static int getStatusTextRes(String refundState) {
        int res = R.string.wait_buyer_pay;
        switch (refundState) {
            case "0":
            case "WAIT_CHECK":
                break;
            case "1":
            case "WAIT_BUYER_PAY":
                res = R.string.wait_caiwu_check;
                break;
            case "2":
            case "WAIT_SELLER_SEND_GOODS":
                res = R.string.part_pay;
                break;
            case "3":
            case "WAIT_BUYER_CONFIRM_GOODS":
                res = R.string.pay_all;
                break;
            case "4"://部分退款
                res = R.string.part_refund;
                break;
            case "5": //全额退款
                res = R.string.refund_all;
                break;
        }
        return res;
    }

    /**
     * Only "1" changes the result, to part_delivery. "0" and any other code give
     * wait_seller_send_goods. Null throws here too.
     */
    public static int getDeliveryTextRes(String status) {
        int res = R.string.wait_seller_send_goods;
        switch (status) {
            case "1":
                res = R.string.part_delivery;
                break;
            case "0":
                break;
        }
        return res;
    }

    /**
     * TextUtils.equals accepts null, so a null code falls through to the last branch and gets
     * text_color1.
     */
    public static int getStatusColorRes(String stringCode){
        int color;
        if (TextUtils.equals("0", stringCode) ||TextUtils.equals("WAIT_CHECK", stringCode) ){
            color = R.color.text_color15;
        }else if (TextUtils.equals("1", stringCode) ||TextUtils.equals("WAIT_BUYER_PAY", stringCode)){
            color = R.color.text_color9;
        }else {
            color = R.color.text_color1;
        }
        return color;
    }
}

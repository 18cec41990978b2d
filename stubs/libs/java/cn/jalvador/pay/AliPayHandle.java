// Stand-in for the Alipay payment wrapper (cn.jalvador.pay), whose SDK is not available; it never pays.
package cn.jalvador.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.jalvador.pay.client.PayResult;

/**
 * Starts an Alipay payment and reports its result on the main thread. This stand-in charges
 * nothing: every payment ends with resultStatus.
 */
public class AliPayHandle {

    /**
     * Status every payment reports: "4000", the payment failed. Tests in this package may change it.
     */
    static String resultStatus = "4000";

    private PayResultListener payResultListener;

    public AliPayHandle(Activity activity) {
    }

    public void setPayResultListener(PayResultListener payResultListener) {
        this.payResultListener = payResultListener;
    }

    /**
     * Posts the result for orderInfo to the main thread.
     */
    public void doPay(String orderInfo) {
        final PayResult payResult = new PayResult(resultStatus);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                payResultListener.aliPayResult(payResult);
            }
        });
    }

    /**
     * Told the result of a payment.
     */
    public interface PayResultListener {
        void aliPayResult(PayResult payResult);
    }
}

// Stand-in for the Alipay payment result (cn.jalvador.pay.client); holds only the status code.
package cn.jalvador.pay.client;

/**
 * Result of one payment; resultStatus is the Alipay code, e.g. "9000" paid, "6001" cancelled.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "}";
    }
}

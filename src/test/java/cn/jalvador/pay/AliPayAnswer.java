package cn.jalvador.pay;

/** Test-only: sets the status the Alipay stand-in answers (it answers "4000", unpaid, by default). */
public class AliPayAnswer {

    public static void set(String resultStatus) {
        AliPayHandle.resultStatus = resultStatus;
    }
}

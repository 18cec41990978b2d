/*
 * Activity whose behavior comes entirely from the ShareSDK Alipay handler base class.
 */
package jalvador.cn.sharelibrary.apshare;

import android.os.Bundle;

import cn.sharesdk.alipay.share.AlipayHandlerActivity;

public class ShareEntryActivity extends AlipayHandlerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only defers to the base class setup; nothing is added.
        super.onCreate(savedInstanceState);
    }

}

// Stand-in for the share SDK's Alipay callback activity (cn.sharesdk.alipay.share); a plain Activity.
package cn.sharesdk.alipay.share;

import android.app.Activity;

/**
 * Activity that receives Alipay share callbacks; this stand-in does nothing beyond Activity.
 */
public class AlipayHandlerActivity extends Activity {
}

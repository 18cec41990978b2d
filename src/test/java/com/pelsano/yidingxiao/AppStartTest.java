/*
 * Checks that starting the app under Robolectric leaves the application instance, the IM client
 * and the session kit set up with no one logged in, and that following the screens opened from the
 * launcher ends on the guide screen.
 */
package com.pelsano.yidingxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.module.login.activity.GuideActivity;
import com.pelsano.yidingxiao.uikit.SessionKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsThroughBaseApplicationToTheGuide() throws Exception {
        assertTrue(BaseApplication.getInstance() instanceof BaseApplication);
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertNotNull(SessionKit.getP2PSessionConfig());
        assertNotNull(SessionKit.getTeamSessionConfig());
        // Before any login the shop info already exists and holds shop id "0".
        assertEquals("0", BaseApplication.getInstance().getShopInfo().shop_id);

        // Screens.follow is given up to 5000 ms for each screen the launcher opens in turn.
        Activity screen = Screens.follow(Screens.launch(), 5000);

        assertTrue(screen.getClass().getName(), screen instanceof GuideActivity);
    }
}

package com.pelsano.yidingxiao;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.pelsano.yidingxiao.base.BaseApplication;

/**
 * The app's BaseApplication in the Robolectric host (robolectric.properties): before BaseApplication
 * starts, the host is told to report a bound service's component, as a device does (the IM SDK
 * reads it when it unbinds).
 */
public class HostApplication extends BaseApplication {
    @Override
    public void onCreate() {
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, "com.netease.nimlib.service.NimService"), null);
        super.onCreate();
    }
}

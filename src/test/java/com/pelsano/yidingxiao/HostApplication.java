package com.pelsano.yidingxiao;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;

import butterknife.internal.DebouncingOnClickListener;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.common.net.ApiClient;
import com.pelsano.yidingxiao.common.util.PrefsStore;
import com.pelsano.yidingxiao.common.util.ToastUtils;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The app's BaseApplication in the Robolectric host (robolectric.properties): before BaseApplication
 * starts, the host is told to report a bound service's component, as a device does (the IM SDK
 * reads it when it unbinds), and the app's HTTP client gives each request its own context. Each
 * test is a new process, so the app's static caches (the prefs
 * handle, the last toast, the token, ButterKnife's click guard, which a click re-opens only on the
 * next turn of the main loop), which the host keeps between tests, start as in a new process.
 */
public class HostApplication extends BaseApplication {
    @Override
    public void onCreate() {
        clearStatics(PrefsStore.class);
        clearStatics(ToastUtils.class);
        ApiClient.authToken = "";
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, "com.netease.nimlib.service.NimService"), null);
        super.onCreate();
        // android-async-http shares one HttpContext between its requests; httpclient 4.5 (the stand-in
        // for Android's own org.apache.http) reads each request's connection from that context, so two
        // requests at once could read each other's and fail ("Connection has been shut down"). Each
        // request gets its own context here, on top of the shared one.
        ApiClient.setup(new AsyncHttpClient() {
            @Override
            protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext context, HttpUriRequest request,
                                                           String contentType, ResponseHandlerInterface handler, Context androidContext) {
                return super.newAsyncHttpRequest(client, new BasicHttpContext(context), request, contentType, handler, androidContext);
            }
        }, this);
    }

    private static void clearStatics(Class<?> type) {
        try {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) continue;
                field.setAccessible(true);
                Class<?> t = field.getType();
                field.set(null, t == long.class ? (Object) 0L : t == int.class ? (Object) 0 : t == boolean.class ? (Object) false : null);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

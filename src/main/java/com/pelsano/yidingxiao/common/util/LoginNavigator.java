/*
 * Runs the login flow as two chained requests. The credentials go to ApiRequests.login; the parsed
 * response is stored on BaseApplication, its token on ApiClient, and the credentials in
 * PrefsStore. Then the user's shop list is fetched, the first shop is stored, and
 * AdvertisementActivity opens. The Activity passed in must be a BaseActivity, because both flows
 * cast it to show and dismiss the progress dialog. Each request's onRequestFinished dismisses the
 * dialog and starts LoginActivity with a boolean extra.
 */
package com.pelsano.yidingxiao.common.util;

import android.app.Activity;
import android.content.Intent;

import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.common.net.ApiClient;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.main.AdvertisementActivity;
import com.pelsano.yidingxiao.module.goods.model.ShopInfo;
import com.pelsano.yidingxiao.module.login.activity.LoginActivity;
import com.pelsano.yidingxiao.module.login.model.GetShopListResponse;
import com.pelsano.yidingxiao.module.login.model.LoginResponse;

import org.apache.http.Header;

/**
 * 账号登录
 */
public class LoginNavigator {
    /**
     * account and password are final so that the anonymous handler can capture them and save them
     * after a successful response.
     */
    public static void login(final Activity activity, final String account, final String password) {
        ((BaseActivity) activity).showLoadingDialog();
        ApiRequests.login(account, password, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseString) {
                ((BaseActivity) activity).dismissProgress();
                LoginResponse loginResponse = JsonUtils.fromJson3(responseString, LoginResponse.class);
                BaseApplication.getInstance().setLoginResponse(loginResponse);
                // The token is copied into ApiClient's static field before the shop request is
                // started.
                ApiClient.authToken = loginResponse.token;
                // Saved under the fixed keys username and password. PrefsStore commits each put
                // synchronously.
                PrefsStore.getInstance().putString("username", account);
                PrefsStore.getInstance().putString("password", password);
                loadShopAndEnter(activity, loginResponse.uid);
            }

            @Override
            public void onRequestFinished() {
                ((BaseActivity) activity).dismissProgress();
                activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("ZhongMai", true));
            }
        });
    }

    private static void loadShopAndEnter(final Activity activity, String uid) {
        ApiRequests.fetchShopInfo(uid, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseString) {
                GetShopListResponse getShopListResponse = JsonUtils.fromJson3(responseString, GetShopListResponse.class);
                // A missing or empty shop list leaves the stored ShopInfo unchanged, and the flow
                // still moves on to AdvertisementActivity.
                if (getShopListResponse.shop_list != null && getShopListResponse.shop_list.size() > 0) {
                    ShopInfo shopInfo = getShopListResponse.shop_list.get(0);
                    BaseApplication.getInstance().setShopInfo(shopInfo);
                }
                Intent mainIntent = new Intent(activity, AdvertisementActivity.class);
                activity.startActivity(mainIntent);
                // Finishing the calling activity removes it from the back stack, so Back does not
                // return to it.
                activity.finish();
            }

            @Override
            public void onRequestFinished() {
                ((BaseActivity) activity).dismissProgress();
                activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("ZhongMai", true));
            }
        });
    }
}

/*
 * Turns text HTTP responses from a JSON API into subclass callbacks. On success, a body whose code
 * field is 0 passes its data field, as a string, to onSuccessData; any other code shows the
 * message field and calls onRequestFinished. On failure, onRequestFinished runs first, then a
 * network-error toast or the server's message appears, and a 401 also opens LoginActivity.
 */
package com.pelsano.yidingxiao.common.net;

import android.content.Intent;

import com.loopj.android.http.TextHttpResponseHandler;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.module.login.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseHandler extends TextHttpResponseHandler {

	/** 请求失败 */
	@Override 
	public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, Throwable throwable) {

		LogUtils.log("onFailure statusCode:" + statusCode + "  responseString:" + responseString);
		onRequestFinished();
		// Status 0 is treated as a network error, and the body is not parsed.
		if (isNetworkError(statusCode)) {
			ToastUtils.showToast(R.string.network_error);
		} else {
			if(responseString != null) {
				try {
					JSONObject jsonObject = new JSONObject(responseString);
					//错误信息
					String msg = jsonObject.optString("message");
					ToastUtils.showToast(msg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if(isUnauthorized(statusCode)){
				//未登录时跳转到登录页
				Intent intent = new Intent(BaseApplication.getInstance(), LoginActivity.class);
				// The context is the application rather than an activity, so NEW_TASK is needed to
				// start the login screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				BaseApplication.getInstance().startActivity(intent);
			}
		}
	}

	/** 请求成功 */
	@Override 
	public void onSuccess(int statusCode, org.apache.http.Header[] headers, String responseString) {
		LogUtils.log("onSuccess responseString:" + responseString);
		// A null body calls neither onSuccessData nor onRequestFinished.
		if(responseString != null) {
			try {
				JSONObject jsonObject = new JSONObject(responseString);
				// optInt returns 0 when code is absent or not a number, so such a body is also
				// treated as success.
				int code = jsonObject.optInt("code");
				//错误消息
				String msg = jsonObject.optString("message");
				//请求成功
				if(code == 0) {
					//返回数据
					String data = jsonObject.optString("data");
					// This path does not call onRequestFinished, so subclasses finish their own
					// work in onSuccessData.
					onSuccessData(statusCode, headers, data);
				} else {
					ToastUtils.showToast(msg);
					onRequestFinished();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				onRequestFinished();
			}
		}
	}

	/**验证是否具备登录*/
	private boolean isUnauthorized(int statusCode) {
		return statusCode == 401;
	}
	/**网络错误*/
	private boolean isNetworkError(int statusCode) {
		return statusCode == 0;
	}
    //子类复写
	public abstract void onSuccessData(int code, org.apache.http.Header[] headers, String data);
	//请求完成后操作
	public abstract void onRequestFinished();
}

/*
 * Holds one static AsyncHttpClient and sends every API call through it. init or setup must run
 * first, since each request method uses client directly. Each request method sets an Authorization
 * header from authToken, sends to buildUrl(url), then logs the full URL with its query string. The
 * other URL templates are public fields with %s slots that callers fill in.
 */
package com.pelsano.yidingxiao.common.net;

import android.app.Application;
import android.util.Base64;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelsano.yidingxiao.common.util.LogUtils;

public class ApiClient {

	/**
	 * Null until init or setup runs, so a request made before then throws a NullPointerException.
	 */
	private static AsyncHttpClient client;
	
	//接口
	public static String apiBaseUrl = "https://api.b2b.demo.shop.example/v1/%s";
	public static String storageUrl = "http://storage.b2b.demo.shop.example/image/%s";
	public static String shopUrl = "http://wap.b2b.demo.shop.example/shop.html?shop_id=%s";
	public static String shopInfoUrl = "http://wap.b2b.demo.shop.example/shopinformation.html?item_id=%s&shop_id=%s";
	
	public static String textInfoPath = "/text-info.html?id=%s";

	public static String authToken = "";

	public static void init(Application app) {
		client = null;
		setup(new AsyncHttpClient(), app);
	}

	public static void setup(AsyncHttpClient httpClient, Application app) {
		// 45 * 1000 = 45000 ms, applied to the given client before it replaces the static one.
		httpClient.setTimeout(45 * 1000);
		client = httpClient;
	}

	//接口
	public static String buildUrl(String url) {
		// Fills the single %s in apiBaseUrl, so a path such as "orders" is placed where the
		// template puts it.
		return String.format(apiBaseUrl, url);
	}

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		// Set on every call because the header lives on the shared client, so a changed authToken
		// takes effect on the next request.
		client.addHeader("Authorization", buildAuthHeader(authToken + ":"));
		client.post(buildUrl(url), params, responseHandler);
		LogUtils.log(AsyncHttpClient.getUrlWithQueryString(true, buildUrl(url), params));
	}

	public static void postMultipart(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.addHeader("Authorization", buildAuthHeader(authToken + ":"));
		client.addHeader("ContentType", "multipart/form-data");
		client.post(buildUrl(url), params, responseHandler);
		LogUtils.log(AsyncHttpClient.getUrlWithQueryString(true, buildUrl(url), params));
	}

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.addHeader("Authorization", buildAuthHeader(authToken + ":"));
		client.get(buildUrl(url), params, responseHandler);
		LogUtils.log(AsyncHttpClient.getUrlWithQueryString(true, buildUrl(url), params));
	}

	public static void put(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.addHeader("Authorization", buildAuthHeader(authToken + ":"));
		client.put(buildUrl(url), params, responseHandler);
		LogUtils.log(AsyncHttpClient.getUrlWithQueryString(true, buildUrl(url), params));
	}

	public static void delete(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.addHeader("Authorization", buildAuthHeader(authToken + ":"));
		client.delete(buildUrl(url), params, responseHandler);
		LogUtils.log(AsyncHttpClient.getUrlWithQueryString(true, buildUrl(url), params));
	}

	/**
	 * 创建验证头
	 */
	private static String buildAuthHeader(String token){
		String str = "";
		// An empty authToken arrives here as ":" and yields an empty header value instead of Basic
		// credentials.
		if (":".equals(token)) {
			str = "";
		} else {
			// Base64.DEFAULT appends a line break, which trim() removes before the value goes into
			// the header; for example, token "abc:" becomes "Basic " followed by its Base64 text.
			String base64String = Base64.encodeToString(token.getBytes(), Base64.DEFAULT);
			str = "Basic " + base64String.trim();
		}
		return str;
	}
}

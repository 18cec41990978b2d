package com.pelsano.yidingxiao.common.net;

import android.app.Application;
import android.util.Base64;

import com.b.a.a.r;
import com.b.a.a.s;
import com.pelsano.yidingxiao.common.util.LogUtils;

public class ApiClient {

	private static com.b.a.a.a client;
	
	//接口
	public static String apiBaseUrl = "http://api.b2b.demo.shop.example/v1/%s";
	public static String storageUrl = "http://storage.b2b.demo.shop.example/image/%s";
	public static String shopUrl = "http://wap.b2b.demo.shop.example/shop.html?shop_id=%s";
	public static String shopInfoUrl = "http://wap.b2b.demo.shop.example/shopinformation.html?item_id=%s&shop_id=%s";
	
	public static String textInfoPath = "/text-info.html?id=%s";

	public static String authToken = "";

	public static void init(Application app) {
		client = null;
		setup(new com.b.a.a.a(), app);
	}

	public static void setup(com.b.a.a.a httpClient, Application app) {
		httpClient.a(45 * 1000);
		client = httpClient;
	}

	//接口
	public static String buildUrl(String url) {
		return String.format(apiBaseUrl, url);
	}

	public static void get(String url, r params, com.b.a.a.c responseHandler) {
		client.a("Authorization", buildAuthHeader(authToken + ":"));
		client.b(buildUrl(url), params, responseHandler);
		LogUtils.log(com.b.a.a.a.a(true, buildUrl(url), params));
	}

	public static void postMultipart(String url, r params, com.b.a.a.c responseHandler) {
		client.a("Authorization", buildAuthHeader(authToken + ":"));
		client.a("ContentType", "multipart/form-data");
		client.b(buildUrl(url), params, responseHandler);
		LogUtils.log(com.b.a.a.a.a(true, buildUrl(url), params));
	}

	public static void post(String url, r params, com.b.a.a.c responseHandler) {
		client.a("Authorization", buildAuthHeader(authToken + ":"));
		client.a(buildUrl(url), params, (s) responseHandler);
		LogUtils.log(com.b.a.a.a.a(true, buildUrl(url), params));
	}

	public static void put(String url, r params, com.b.a.a.c responseHandler) {
		client.a("Authorization", buildAuthHeader(authToken + ":"));
		client.c(buildUrl(url), params, responseHandler);
		LogUtils.log(com.b.a.a.a.a(true, buildUrl(url), params));
	}

	public static void delete(String url, r params, com.b.a.a.c responseHandler) {
		client.a("Authorization", buildAuthHeader(authToken + ":"));
		client.a(buildUrl(url), params, responseHandler);
		LogUtils.log(com.b.a.a.a.a(true, buildUrl(url), params));
	}

	/**
	 * 创建验证头
	 */
	private static String buildAuthHeader(String token){
		String str = "";
		if (":".equals(token)) {
			str = "";
		} else {
			String base64String = Base64.encodeToString(token.getBytes(), Base64.DEFAULT);
			str = "Basic " + base64String.trim();
		}
		return str;
	}
}

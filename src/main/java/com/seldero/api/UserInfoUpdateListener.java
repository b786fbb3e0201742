/*
 * Turns the string response of a user-info update into a Handler message: what 100 when the body
 * is non-empty, what 3 when it is null or empty. The body text itself is only logged, never passed
 * on.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.seldero.util.LogUtil;

/**
 * 修改用户信息监听器
 */
final class UserInfoUpdateListener implements Response.Listener {
	/**
	 * Must be non-null, because onResponse sends on it without a check.
	 */
	private final Handler handler ;

	UserInfoUpdateListener(ApiClient api, Handler handler) {
		this.handler = handler;
	}

	@Override
	public final void onResponse(Object response) {
			// Assumes the response is a String; any other type throws ClassCastException here.
			String str = (String) response;
			if (!TextUtils.isEmpty(str)) {
				LogUtil.debug("appdev", "修改个人信息===" + str);
				Message mes = new Message();
				mes.what = 100;
				handler.sendMessage(mes);
			} else {
				Message mes = new Message();
				mes.what = 3;
				handler.sendMessage(mes);
			}

	}

}

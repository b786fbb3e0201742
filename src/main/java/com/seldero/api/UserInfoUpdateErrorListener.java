/*
 * Error callback that keeps nothing from its ApiClient argument, so a failed user info update has
 * no effect at all.
 */
package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 忽略请求错误
 */
final class UserInfoUpdateErrorListener implements Response.ErrorListener {
	

	UserInfoUpdateErrorListener(ApiClient api) {
	}

	/**
	 * Volley errors end here. Nothing is logged and no caller is told.
	 */
	@Override
	public final void onErrorResponse(VolleyError error) {
	}
}

package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 忽略请求错误
 */
final class SilentErrorListener2 implements Response.ErrorListener {
	

	SilentErrorListener2(ApiClient api) {
	}

	/**
	 * Volley errors end here. Nothing is logged and no caller is told.
	 */
	@Override
	public final void onErrorResponse(VolleyError error) {
	}
}

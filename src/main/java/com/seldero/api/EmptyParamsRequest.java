/*
 * A Volley string request sent as a POST whose form parameters are always an empty map, so the
 * request body carries no fields.
 */
package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 无参数请求
 */
final class EmptyParamsRequest extends StringRequest {
	EmptyParamsRequest(ApiClient api, String url,
			Response.Listener listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, listener, errorListener);
	}

	@Override
	protected final Map<String, String> getParams() {
		// A new map is built on each call, so nothing put into an earlier result carries over.
		Map<String, String> params = new HashMap<String, String>();
		return params;
	}
}

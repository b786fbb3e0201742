/*
 * Reports any failure of a Volley request as a bare message with what 3 on the given Handler and
 * discards the VolleyError's details.
 */
package com.seldero.api;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 文章列表
 */
final class ArticleListErrorListener implements Response.ErrorListener {

	final ApiClient outer;
	private final Handler handler;

	ArticleListErrorListener(ApiClient outer, Handler handler) {
		this.outer = outer;
		this.handler = handler;
	}

	public final void onErrorResponse(VolleyError paramVolleyError) {
		handler.obtainMessage(3).sendToTarget();
	}
}

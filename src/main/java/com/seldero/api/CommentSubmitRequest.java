/*
 * Volley POST string request whose form body is the map given to the constructor. getParams puts
 * content, articlesId and id back under their own keys. Values that are present stay the same, and
 * missing keys become null entries.
 */
package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 发表评论
 */
final class CommentSubmitRequest extends StringRequest {
	/**
	 * Held by reference, so getParams changes and posts the caller's own map.
	 */
	private final HashMap params;

	CommentSubmitRequest(ApiClient api, String url, Response.Listener listener,
			Response.ErrorListener errorListener, HashMap params) {
		super(Method.POST, url, listener, errorListener);
		this.params = params;
	}

	@Override
	protected final Map<String, String> getParams() {
		//通过HashMap，传递数据
		this.params.put("content", (String) this.params.get("content"));
		this.params.put("articlesId", (String) this.params.get("articlesId"));
		this.params.put("id", (String) this.params.get("id"));

		// Every entry in the map is posted, not only the three keys above.
		return params;
	}

}

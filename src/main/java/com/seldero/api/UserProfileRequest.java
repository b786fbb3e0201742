/*
 * Posts a profile update whose form body is the caller's HashMap itself, after getParams copies
 * the "mUserId", "mPsName", "mPsTel" and "mPsGs" entries under the keys userId, username, phone
 * and corpname. The map is changed in place, and the original m-prefixed keys stay in the body as
 * well.
 */
package com.seldero.api;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改个人信息
 *
 */
final class UserProfileRequest extends StringRequest {
	/**
	 * Held by reference, not copied, so getParams writes straight into the caller's map.
	 */
	private final HashMap params ;
	UserProfileRequest(ApiClient api, String url,
			Response.Listener listener, Response.ErrorListener errorListener, HashMap params) {
		super(Method.POST, url, listener, errorListener);
		this.params = params ;
	}

	@Override
	protected final Map<String, String> getParams() {
		// userId is always copied, even when mUserId is absent, in which case it maps to null;
		// each other key is copied only when its source is non-empty, so mPsTel "" leaves phone
		// unset or at any value the map already held.
		this.params.put("userId", (String) this.params.get("mUserId"));
		if(!TextUtils.isEmpty((CharSequence) this.params.get("mPsName")))
			this.params.put("username", (String) this.params.get("mPsName"));
		if(!TextUtils.isEmpty((CharSequence) this.params.get("mPsTel")))
			this.params.put("phone", (String) this.params.get("mPsTel"));
		if(!TextUtils.isEmpty((CharSequence) this.params.get("mPsGs")))
			this.params.put("corpname", (String) this.params.get("mPsGs"));
		return params;
	}
}

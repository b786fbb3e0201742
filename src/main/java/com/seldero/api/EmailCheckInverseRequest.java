/*
 * Volley POST string request (Method code 1 is POST). Its getParams adds an email entry, copied
 * from mYZEamil, to the constructor's map and returns that map as the form body. Since the map
 * itself is changed, a second call finds email already there and overwrites it.
 */
package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST string request with the same body as EmailCheckRequest: mYZEamil is sent as email.
 */
final class EmailCheckInverseRequest extends StringRequest {
    final ApiClient apiClient;
    private final HashMap params;

    EmailCheckInverseRequest(ApiClient apiClient, String url, Response.Listener listener, Response.ErrorListener errorListener, HashMap params) {
        super(1, url, listener, errorListener);
        this.apiClient = apiClient;
        this.params = params;
    }

    @Override
    protected final Map<String, String> getParams() {
        // Returns the caller's map, so mYZEamil itself is also sent alongside email.
        HashMap map = this.params;
        String email = (String) this.params.get("mYZEamil");
        map.put("email", email);
        return map;
    }
}

/*
 * Volley POST string request (method code 1) whose body is the caller's own map. getParams copies
 * the mYZEamil value into a new email key before the map is returned.
 */
package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST string request that sends the map's mYZEamil value under the form key email.
 */
final class EmailCheckRequest extends StringRequest {
    final ApiClient apiClient;
    private final HashMap params;

    EmailCheckRequest(ApiClient apiClient, String url, Response.Listener listener, Response.ErrorListener errorListener, HashMap params) {
        super(1, url, listener, errorListener);
        this.apiClient = apiClient;
        this.params = params;
    }

    @Override
    protected final Map<String, String> getParams() {
        // The mYZEamil entry stays in the returned map, so it is sent as a form field as well.
        HashMap map = this.params;
        String email = (String) this.params.get("mYZEamil");
        // If mYZEamil is absent, email is put with a null value.
        map.put("email", email);
        return map;
    }
}

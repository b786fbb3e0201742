/*
 * Sends a Volley POST (method 1) whose form body is the caller's parameter map.
 */
package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class SearchRequest extends StringRequest {
    final ApiClient apiClient;
    private final HashMap params;

    SearchRequest(ApiClient apiClient, String url, Response.Listener listener, Response.ErrorListener errorListener, HashMap params) {
        super(1, url, listener, errorListener);
        this.apiClient = apiClient;
        this.params = params;
    }

    @Override
    protected final Map<String, String> getParams() {
        // The returned map is the caller's own HashMap, not a copy; putting "search" back under
        // its own key leaves the value unchanged, except that an absent key becomes an explicit
        // null entry and a non-String value fails the cast.
        HashMap map = this.params;
        map.put("search", (String) this.params.get("search"));
        return map;
    }
}

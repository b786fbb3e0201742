/*
 * Sends a Volley POST (method 1) whose form body is the caller's parameter map, carrying
 * "mysubids", "mynames" and "userId".
 */
package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class SubscribeRequest extends StringRequest {
    final ApiClient apiClient;
    private final HashMap params;

    SubscribeRequest(ApiClient apiClient, String url, Response.Listener listener, Response.ErrorListener errorListener, HashMap params) {
        super(1, url, listener, errorListener);
        this.apiClient = apiClient;
        this.params = params;
    }

    @Override
    protected final Map<String, String> getParams() {
        // Re-putting each key under itself edits the caller's own map: existing values stay the
        // same, but any of the three keys that was absent now maps to null.
        HashMap map = this.params;
        map.put("mysubids", (String) this.params.get("mysubids"));
        map.put("mynames", (String) this.params.get("mynames"));
        map.put("userId", (String) this.params.get("userId"));
        return map;
    }
}

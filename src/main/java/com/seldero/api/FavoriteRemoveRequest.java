/*
 * Volley POST request (method code 1) sending the caller's HashMap as form fields. getParams
 * writes articleid, counts and id back under their own names before returning that same map, so
 * every other key in it is posted too.
 */
package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST string request with the same body as FavoriteAddRequest: articleid, counts and id from the
 * caller's map.
 */
final class FavoriteRemoveRequest extends StringRequest {
    final ApiClient apiClient;
    private final HashMap params;

    FavoriteRemoveRequest(ApiClient apiClient, String url, Response.Listener listener, Response.ErrorListener errorListener, HashMap params) {
        super(1, url, listener, errorListener);
        this.apiClient = apiClient;
        this.params = params;
    }

    @Override
    protected final Map<String, String> getParams() {
        // Mutates and returns the passed map rather than a copy; absent keys end up as null
        // entries.
        HashMap map = this.params;
        // Example: with articleid=7 and counts=2 present but no id, the map gains id mapped to
        // null and is returned with all three keys.
        String value = (String) this.params.get("articleid");
        map.put("articleid", value);
        value = (String) this.params.get("counts");
        map.put("counts", value);
        value = (String) this.params.get("id");
        map.put("id", value);
        return map;
    }
}

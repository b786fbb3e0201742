/*
 * Volley POST request (method code 1) whose form body is the caller's HashMap. getParams reads
 * articleid, counts and id and writes each back under the same key. Values that are present stay
 * the same, and any other keys in the map are posted too.
 */
package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST string request sending articleid, counts and id from the caller's map as form fields.
 */
final class FavoriteAddRequest extends StringRequest {
    final ApiClient apiClient;
    private final HashMap params;

    FavoriteAddRequest(ApiClient apiClient, String url, Response.Listener listener, Response.ErrorListener errorListener, HashMap params) {
        super(1, url, listener, errorListener);
        this.apiClient = apiClient;
        this.params = params;
    }

    @Override
    protected final Map<String, String> getParams() {
        // Writes into and returns the constructor's map itself; keys missing from it are put back
        // with null values.
        HashMap map = this.params;
        // Example: a map holding only articleid=7 comes back with counts and id also present, both
        // mapped to null.
        String value = (String) this.params.get("articleid");
        map.put("articleid", value);
        value = (String) this.params.get("counts");
        map.put("counts", value);
        value = (String) this.params.get("id");
        map.put("id", value);
        return map;
    }
}

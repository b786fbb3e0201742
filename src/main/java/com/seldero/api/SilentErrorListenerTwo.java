package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback that ignores every Volley error; no message reaches any handler.
 */
final class SilentErrorListenerTwo implements Response.ErrorListener {
    final ApiClient apiClient;

    SilentErrorListenerTwo(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}

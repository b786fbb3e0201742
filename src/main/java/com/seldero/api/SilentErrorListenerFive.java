package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback that ignores every Volley error without any logging or messaging.
 */
final class SilentErrorListenerFive implements Response.ErrorListener {
    final ApiClient apiClient;

    SilentErrorListenerFive(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}

/*
 * Accepts Volley request errors and ignores them, so a request using this listener does nothing on
 * failure.
 */
package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NoopErrorListener implements Response.ErrorListener {
    final ApiClient apiClient;

    NoopErrorListener(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}

/*
 * Error listener with an empty body: a failed add-favorite request produces no message, log or
 * retry here.
 */
package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback that ignores every Volley error; no message reaches any handler.
 */
final class FavoriteAddErrorListener implements Response.ErrorListener {
    final ApiClient apiClient;

    FavoriteAddErrorListener(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}

/*
 * Error listener with an empty body: a failed search sends no message, so the handler gets nothing
 * for that request.
 */
package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback that ignores every Volley error; the caller gets no message.
 */
final class SearchErrorListener implements Response.ErrorListener {
    final ApiClient apiClient;

    SearchErrorListener(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}

/*
 * Error listener for the email check request with an empty body, so a failed check leaves no trace
 * and sends no handler message.
 */
package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback that ignores every Volley error; the caller is never notified.
 */
final class EmailCheckErrorListener implements Response.ErrorListener {
    final ApiClient apiClient;

    EmailCheckErrorListener(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}

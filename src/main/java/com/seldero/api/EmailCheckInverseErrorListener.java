/*
 * Failure callback whose body is empty, so a failed inverse email check is dropped without any
 * message, log or retry here.
 */
package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback that ignores every Volley error without any logging or messaging.
 */
final class EmailCheckInverseErrorListener implements Response.ErrorListener {
    final ApiClient apiClient;

    EmailCheckInverseErrorListener(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}

/*
 * Error listener for the edition request. It ignores the error's kind and posts what 3 to its
 * bound handler through obtainMessage, the same failure code other listeners in this package use.
 */
package com.seldero.api;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error callback bound to a handler, sending what 3 to it.
 */
final class EditionErrorListener implements Response.ErrorListener {
    final ApiClient apiClient;
    private final Handler handler;

    EditionErrorListener(ApiClient apiClient, Handler handler) {
        this.apiClient = apiClient;
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.handler.obtainMessage(3).sendToTarget();
    }
}

/*
 * Volley error callback that reports any failure to its handler as a bare message with what 3.
 */
package com.seldero.api;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handler-bound Volley error callback, sending what 3 to it.
 */
final class TitleUrlErrorListener implements Response.ErrorListener {
    final ApiClient apiClient;
    private final Handler handler;

    TitleUrlErrorListener(ApiClient apiClient, Handler handler) {
        this.apiClient = apiClient;
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The error's details are dropped, so every kind of failure reaches the handler as the
        // same message.
        this.handler.obtainMessage(3).sendToTarget();
    }
}

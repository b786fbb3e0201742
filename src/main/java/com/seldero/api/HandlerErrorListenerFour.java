package com.seldero.api;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handler-bound Volley error callback, identical in body to HandlerErrorListener and its numbered
 * siblings.
 */
final class HandlerErrorListenerFour implements Response.ErrorListener {
    final ApiClient apiClient;
    private final Handler handler;

    HandlerErrorListenerFour(ApiClient apiClient, Handler handler) {
        this.apiClient = apiClient;
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        this.handler.obtainMessage(3).sendToTarget();
    }
}

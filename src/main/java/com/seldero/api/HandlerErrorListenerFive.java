package com.seldero.api;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error callback bound to a handler, with the same body as HandlerErrorListener.
 */
final class HandlerErrorListenerFive implements Response.ErrorListener {
    final ApiClient apiClient;
    private final Handler handler;

    HandlerErrorListenerFive(ApiClient apiClient, Handler handler) {
        this.apiClient = apiClient;
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        this.handler.obtainMessage(3).sendToTarget();
    }
}

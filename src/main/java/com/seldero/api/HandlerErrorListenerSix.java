package com.seldero.api;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handler-bound error callback, with the same body as the other HandlerErrorListener classes.
 */
final class HandlerErrorListenerSix implements Response.ErrorListener {
    final ApiClient apiClient;
    private final Handler handler;

    HandlerErrorListenerSix(ApiClient apiClient, Handler handler) {
        this.apiClient = apiClient;
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        this.handler.obtainMessage(3).sendToTarget();
    }
}

package com.seldero.api;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error callback tied to the handler supplied by ApiClient, as in HandlerErrorListener.
 */
final class HandlerErrorListenerTwo implements Response.ErrorListener {
    final ApiClient apiClient;
    private final Handler handler;

    HandlerErrorListenerTwo(ApiClient apiClient, Handler handler) {
        this.apiClient = apiClient;
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        this.handler.obtainMessage(3).sendToTarget();
    }
}

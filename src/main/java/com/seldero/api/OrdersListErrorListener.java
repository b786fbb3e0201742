/*
 * Failure callback for the orders list. It ignores the error's contents and obtains a what 3
 * message from the handler given by ApiClient, which the handler then receives on its own thread.
 */
package com.seldero.api;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error callback tied to the handler supplied by ApiClient; sends what 3 to it.
 */
final class OrdersListErrorListener implements Response.ErrorListener {
    final ApiClient apiClient;
    private final Handler handler;

    OrdersListErrorListener(ApiClient apiClient, Handler handler) {
        this.apiClient = apiClient;
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.handler.obtainMessage(3).sendToTarget();
    }
}

/*
 * Volley error listener that ignores the kind of error and posts an empty what 3 message to the
 * handler it was built with. The message is obtained from that handler, so it is delivered on the
 * handler's thread.
 */
package com.seldero.api;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error callback tied to the handler that ApiClient passes in.
 */
final class ArticlePptErrorListener implements Response.ErrorListener {
    final ApiClient apiClient;
    private final Handler handler;

    ArticlePptErrorListener(ApiClient apiClient, Handler handler) {
        this.apiClient = apiClient;
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.handler.obtainMessage(3).sendToTarget();
    }
}

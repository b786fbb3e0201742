/*
 * Error listener that reports any failure to its bound handler as a fresh Message with what 38 and
 * no payload. This is a different code from the what 3 that most other error listeners here send.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On any Volley error sends what 38; the error's type and message are not inspected.
 */
final class SubscribeErrorListener implements Response.ErrorListener {
    final ApiClient apiClient;
    private final Handler handler;

    SubscribeErrorListener(ApiClient apiClient, Handler handler) {
        this.apiClient = apiClient;
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Message message = new Message();
        message.what = 38;
        this.handler.sendMessage(message);
    }
}

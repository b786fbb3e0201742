/*
 * Volley success callback that posts a message with what 32 to the handler given at construction;
 * onResponse does not use the stored ApiClient.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.seldero.util.LogUtil;

/**
 * Sends what 32 for any successful string response; the body is only logged, never parsed, so its
 * content never changes the outcome.
 */
final class SubscribeListener implements Response.Listener {
    final ApiClient apiClient;
    private final int messageWhat;
    private final Handler handler;

    SubscribeListener(ApiClient apiClient, Handler handler) {
        this.apiClient = apiClient;
        this.messageWhat = 32;
        this.handler = handler;
    }

    @Override
    public final void onResponse(Object response) {
        // The cast runs first, so a reply that is not a String throws ClassCastException and no
        // message reaches the handler.
        LogUtil.debug("jsmith", "resp:" + (String) response);
        Message message = new Message();
        message.what = this.messageWhat;
        this.handler.sendMessage(message);
    }
}

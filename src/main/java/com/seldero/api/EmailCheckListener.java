/*
 * Maps a plain-text "true" or "false" reply to Handler messages: "false" sends what 83 and "true"
 * sends 84.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.seldero.util.LogUtil;

final class EmailCheckListener implements Response.Listener {
    final ApiClient apiClient;
    private final Handler handler;

    EmailCheckListener(ApiClient apiClient, Handler handler) {
        this.apiClient = apiClient;
        this.handler = handler;
    }

    @Override
    public final void onResponse(Object response) {
        String str = (String) response;
        LogUtil.debug("mbrown", "\u9a8c\u8bc1Eamil===" + str);
        // Only these two exact strings produce a message; any other reply, such as "TRUE" or "
        // true", is dropped without a message, and a null reply throws NullPointerException here.
        if (str.equals("false")) {
            Message message = new Message();
            message.what = 83;
            this.handler.sendMessage(message);
        } else if (str.equals("true")) {
            Message message = new Message();
            message.what = 84;
            this.handler.sendMessage(message);
        }
    }
}

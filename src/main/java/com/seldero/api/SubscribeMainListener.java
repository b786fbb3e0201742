/*
 * Parses a JSON object reply into a SubscribeMain bean and sends it as message obj with what 33.
 * The message goes out on every path; obj is null when the text form is empty or JsonParser yields
 * null, so the receiver has to check obj before using it.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.seldero.bean.SubscribeMain;
import com.seldero.util.JsonParser;
import com.seldero.util.LogUtil;

import org.json.JSONObject;

final class SubscribeMainListener implements Response.Listener {
    final ApiClient apiClient;
    private final int messageWhat;
    private final Handler handler;

    SubscribeMainListener(ApiClient apiClient, Handler handler) {
        this.apiClient = apiClient;
        this.messageWhat = 33;
        this.handler = handler;
    }

    @Override
    public final void onResponse(Object response) {
        // Starts as null so that the empty-text branch still reaches the send below with a null
        // obj.
        SubscribeMain subscribeMain = null;
        String str = ((JSONObject) response).toString();
        LogUtil.debug("jsmith", "\u83b7\u53d6\u9996\u9875\u8ba2\u9605\u4fe1\u606f\u67e5\u8be2response : " + str);
        if (!TextUtils.isEmpty(str)) {
            subscribeMain = (SubscribeMain) JsonParser.fromJson(str, SubscribeMain.class);
        }
        Message message = new Message();
        message.what = this.messageWhat;
        message.obj = subscribeMain;
        this.handler.sendMessage(message);
    }
}

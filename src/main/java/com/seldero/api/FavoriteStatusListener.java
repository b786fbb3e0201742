/*
 * Turns a JSON object reply about favorite status into one of three Handler messages: what 101
 * when "code" is "1", 102 for any other code, and 3 when the text form is empty or "code" cannot
 * be read. Unlike the add and remove listeners, each outcome short of a thrown exception sends
 * exactly one message, so the receiver hears back in the failure cases too.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.seldero.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class FavoriteStatusListener implements Response.Listener {
    final ApiClient apiClient;
    private final int messageWhat;
    private final Handler handler;

    FavoriteStatusListener(ApiClient apiClient, Handler handler) {
        this.apiClient = apiClient;
        this.messageWhat = 101;
        this.handler = handler;
    }

    @Override
    public final void onResponse(Object response) {
        // The reply arrives already parsed; its text form feeds both the log line and the re-parse
        // below.
        String str = ((JSONObject) response).toString();
        LogUtil.debug("mbrown", "\u83b7\u53d6\u6211\u7684\u6536\u85cf\u72b6\u6001 response : " + str);
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                if (jsonObject.getString("code").equals("1")) {
                    Message message = new Message();
                    message.what = this.messageWhat;
                    this.handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 102;
                    this.handler.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Message message = new Message();
                message.what = 3;
                this.handler.sendMessage(message);
            }
        } else {
            Message message = new Message();
            message.what = 3;
            this.handler.sendMessage(message);
        }
    }
}

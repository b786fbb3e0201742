/*
 * Pulls the "title_url" string out of a JSON object reply and passes it to the Handler in the
 * message Bundle under the same key, with what 114. An empty text form or a missing key sends what
 * 3 instead, so each outcome short of a thrown exception sends one message.
 */
package com.seldero.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class TitleUrlListener implements Response.Listener {
    final ApiClient apiClient;
    private final int messageWhat;
    private final Handler handler;

    TitleUrlListener(ApiClient apiClient, Handler handler) {
        this.apiClient = apiClient;
        this.messageWhat = 114;
        this.handler = handler;
    }

    @Override
    public final void onResponse(Object response) {
        String str = ((JSONObject) response).toString();
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                // Reuses str for the extracted value; after this line it no longer holds the reply
                // body.
                str = jsonObject.getString("title_url");
                Message message = new Message();
                message.what = this.messageWhat;
                Bundle bundle = new Bundle();
                // Receivers read the value with getData().getString("title_url"); message obj
                // stays null.
                bundle.putString("title_url", str);
                message.setData(bundle);
                this.handler.sendMessage(message);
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

/*
 * Reads the "edition" object from a JSON object reply, copies its code, url, explanation and name
 * into static fields of AppConfig and EditionInfo that other code can read later, and then signals
 * the Handler with what 115. A missing key, a wrong value type or an empty text form of the reply
 * sends what 3 instead.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class EditionListener implements Response.Listener {
    final ApiClient apiClient;
    private final int messageWhat;
    private final Handler handler;

    EditionListener(ApiClient apiClient, Handler handler) {
        this.apiClient = apiClient;
        this.messageWhat = 115;
        this.handler = handler;
    }

    @Override
    public final void onResponse(Object object) {
        String s = ((JSONObject) object).toString();
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                JSONObject obj = jsonObject.getJSONObject("edition");
                // Fields are assigned one at a time, so if a later key is missing, for example
                // "editionExplain", editionCode and editionUrl have already been overwritten when
                // the failure message 3 goes out.
                AppConfig.editionCode = obj.getInt("editionCode");
                EditionInfo.editionUrl = obj.getString("editionUrl");
                AppConfig.editionExplain = obj.getString("editionExplain");
                AppConfig.editionName = obj.getString("editionName");
                Message message = new Message();
                message.what = this.messageWhat;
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

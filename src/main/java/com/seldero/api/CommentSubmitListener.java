/*
 * Turns the raw text reply of a comment submission into a Handler message: a JSON body whose
 * "code" is the string "0" sends what 99, and any other code sends 3. An empty reply, unparsable
 * JSON or a missing "code" key sends nothing, so the receiving Handler gets no message in those
 * cases.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.seldero.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentSubmitListener implements Response.Listener {
    final ApiClient apiClient;
    private final int messageWhat;
    private final Handler handler;

    CommentSubmitListener(ApiClient apiClient, Handler handler) {
        this.apiClient = apiClient;
        // Fixed for every instance; only the success path reads it, while the failure path uses
        // the literal 3.
        this.messageWhat = 99;
        this.handler = handler;
    }

    @Override
    public final void onResponse(Object response) {
        // The cast assumes a String reply; any other type throws ClassCastException before the
        // empty check runs.
        String str = (String) response;
        LogUtil.debug("mbrown", "\u63d0\u4ea4\u8bc4\u8bba===" + str);
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                if (jsonObject.getString("code").equals("0")) {
                    Message message = new Message();
                    message.what = this.messageWhat;
                    this.handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 3;
                    this.handler.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

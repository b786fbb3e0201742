/*
 * Reports the result of removing a favorite: a JSON reply whose "code" is "0" sends what 105, and
 * any other code sends 112. An empty reply, unparsable JSON or a missing "code" key sends no
 * message.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.seldero.util.LogUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class FavoriteRemoveListener implements Response.Listener {
    final ApiClient apiClient;
    private final Handler handler;
    /**
     * Taken from the "counts" entry of the request parameters; it is null when that entry is
     * absent, and a non-String value fails the cast in the constructor.
     */
    String counts;

    FavoriteRemoveListener(ApiClient apiClient, HashMap params, Handler handler) {
        this.apiClient = apiClient;
        this.handler = handler;
        this.counts = ((String) params.get("counts"));
    }

    @Override
    public final void onResponse(Object response) {
        String str = (String) response;
        LogUtil.debug("mbrown", "\u53d6\u6d88\u6536\u85cf\u72b6\u6001===" + str);
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                // Tested against "0" here, whereas FavoriteAddListener tests against "1".
                if (jsonObject.getString("code").equals("0")) {
                    Message message = new Message();
                    message.what = 105;
                    this.handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 112;
                    this.handler.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Reports the result of adding a favorite: a JSON reply whose "code" is "1" sends what 103, and
 * any other code sends 104. An empty reply, unparsable JSON or a missing "code" key sends no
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

final class FavoriteAddListener implements Response.Listener {
    final ApiClient apiClient;
    private final Handler handler;
    /**
     * Taken from the "counts" entry of the request parameters; it is null when that entry is
     * absent, and a non-String value fails the cast in the constructor.
     */
    String counts;

    FavoriteAddListener(ApiClient apiClient, HashMap params, Handler handler) {
        this.apiClient = apiClient;
        this.handler = handler;
        this.counts = ((String) params.get("counts"));
    }

    @Override
    public final void onResponse(Object response) {
        String str = (String) response;
        LogUtil.debug("mbrown", "\u6536\u85cf\u72b6\u6001===" + str);
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                // Success is tested against "1" here, whereas FavoriteRemoveListener and
                // CommentSubmitListener test against "0".
                if (jsonObject.getString("code").equals("1")) {
                    Message message = new Message();
                    message.what = 103;
                    this.handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 104;
                    this.handler.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

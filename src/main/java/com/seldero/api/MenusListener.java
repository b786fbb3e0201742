/*
 * Parses a text reply into a Menus bean through JsonParser and hands it to the Handler as message
 * obj with what 20. The JSON block before that only logs the "zlmenus" field; a failure there is
 * caught and does not stop the bean parse.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.seldero.bean.Menus;
import com.seldero.util.JsonParser;
import com.seldero.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class MenusListener implements Response.Listener {
    final ApiClient apiClient;
    private final int messageWhat;
    private final Handler handler;

    MenusListener(ApiClient apiClient, Handler handler) {
        this.apiClient = apiClient;
        this.messageWhat = 20;
        this.handler = handler;
    }

    @Override
    public final void onResponse(Object response) {
        Menus menus;
        String str = (String) response;
        LogUtil.debug("jsmith", "\u67e5\u8be2\u680f\u76ee\u4fe1\u606f:" + str);
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                LogUtil.debug("jsmith", "zlmenus:" + jsonObject.getString("zlmenus"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // When JsonParser yields null no message is sent, so the receiver hears nothing for
            // that reply; an empty reply also sends nothing.
            if ((menus = (Menus) JsonParser.fromJson(str, Menus.class)) != null) {
                Message message = new Message();
                message.obj = menus;
                message.what = this.messageWhat;
                this.handler.sendMessage(message);
            }
        }
    }
}

/*
 * Takes the "tooles" string from a JSON object response and parses it into a SpecialColumn with
 * JsonParser. The result is posted to the Handler as message what 34, with the object in obj.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.seldero.bean.SpecialColumn;
import com.seldero.util.JsonParser;
import com.seldero.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专栏列表listener
 */
final class SpecialColumnListener implements Listener {
    private final int what;
    final ApiClient outer;
    private final Handler handler;

    SpecialColumnListener(ApiClient outer, Handler paramHandler) {
        this.outer = outer;
        what = 34; //专栏列表
        this.handler = paramHandler;
    }

    public final void onResponse(Object paramObject) {
        String str = ((JSONObject) paramObject).toString();
        LogUtil.debug("appdev", "专栏列表界面专栏信息查询response : " + str);
        // This is the default that gets sent when parsing is skipped or fails. An empty body, or a
        // JSONException such as a reply without "tooles", leaves this new SpecialColumn in place.
        SpecialColumn localSpecialColumn = new SpecialColumn();
        if (!TextUtils.isEmpty(str)) {
            JSONObject localJSONObject = null;
            try {
                localJSONObject = new JSONObject(str);
                String toolesString = localJSONObject.getString("tooles");
                // Whatever JsonParser returns here replaces the default and is the object that
                // gets sent.
                localSpecialColumn = (SpecialColumn) JsonParser.fromJson(toolesString,
                        SpecialColumn.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Message localMessage = new Message();
        localMessage.what = what;
        localMessage.obj = localSpecialColumn;
        this.handler.sendMessage(localMessage);
    }
}

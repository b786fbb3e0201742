/*
 * Converts a JSON object reply into the list held by an OrdersList bean and sends it as message
 * obj with what 25 on every path. When the text form is empty or JsonParser yields null, a new
 * empty ArrayList is sent instead, so in those two cases the receiver still gets a list.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.seldero.bean.OrdersList;
import com.seldero.util.JsonParser;
import com.seldero.util.LogUtil;

import java.util.ArrayList;

import org.json.JSONObject;

final class OrdersListListener implements Response.Listener {
    final ApiClient apiClient;
    private final int messageWhat;
    private final Handler handler;

    OrdersListListener(ApiClient apiClient, Handler handler) {
        this.apiClient = apiClient;
        this.messageWhat = 25;
        this.handler = handler;
    }

    @Override
    public final void onResponse(Object response) {
        ArrayList ordersList = null;
        String str = ((JSONObject) response).toString();
        LogUtil.debug("jsmith", "\u83b7\u53d6\u8ba2\u9605\u4fe1\u606f\u67e5\u8be2response : " + str);

        if (!TextUtils.isEmpty(str)) {
            OrdersList orders = (OrdersList) JsonParser.fromJson(str, OrdersList.class);
            if (orders != null) {
                // Whatever getOrdersList returns is passed through unchanged; the cast expects an
                // ArrayList and fails on any other list type.
                ordersList = (ArrayList) orders.getOrdersList();
            } else {
                ordersList = new ArrayList<>();
            }

        } else {
            ordersList = new ArrayList<>();
        }
        Message message = new Message();
        message.obj = ordersList;
        message.what = this.messageWhat;
        this.handler.sendMessage(message);
    }
}

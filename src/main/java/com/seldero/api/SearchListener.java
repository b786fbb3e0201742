/*
 * Success listener for the search request. It logs the raw reply string, parses it with JsonParser
 * into an Articles bean and sends that bean's article list to the bound handler as what 8. Every
 * response gives exactly one message.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.seldero.bean.Articles;
import com.seldero.util.JsonParser;
import com.seldero.util.LogUtil;

import java.util.ArrayList;

/**
 * Parses a string response into Articles and posts its article list to the handler as what 8.
 */
final class SearchListener implements Response.Listener {
    final ApiClient apiClient;
    private final int messageWhat;
    private final Handler handler;

    SearchListener(ApiClient apiClient, Handler handler) {
        this.apiClient = apiClient;
        this.messageWhat = 8;
        this.handler = handler;
    }

    @Override
    public final void onResponse(Object response) {
        ArrayList articlesList;
        // Casts to String, so this only fits string-delivering requests such as StringRequest;
        // other types throw ClassCastException.
        String str = (String) response;
        LogUtil.debug("jsmith", "resp:" + str);

        if (!TextUtils.isEmpty(str)) {
            Articles articles = (Articles) JsonParser.fromJson(str, Articles.class);
            // The handler always gets a list, empty when the text is empty or parsing yields null.
            if (articles != null) {
                // The list from getArticleList is passed on as is: if it is null, the handler gets
                // a null obj in spite of the empty-list fallbacks, and a List that is not an
                // ArrayList fails the cast.
                articlesList = (ArrayList) articles.getArticleList();
            } else {
                articlesList = new ArrayList<>();
            }
        } else {
            articlesList = new ArrayList<>();
        }
        // A new Message is built here instead of being obtained from the handler, unlike the error
        // listeners in this package.
        Message message = new Message();
        message.obj = articlesList;
        message.what = this.messageWhat;
        this.handler.sendMessage(message);
    }
}

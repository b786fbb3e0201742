/*
 * Turns a JSON object response into a list of articles and posts it to the Handler as message what
 * 8, with the list in obj.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.seldero.bean.Articles;
import com.seldero.util.JsonParser;
import com.seldero.util.LogUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 文章列表 
 */
final class ArticleListListener implements Listener {
	private final int what;
	final ApiClient outer;
	private final Handler handler;

	ArticleListListener(ApiClient outer, Handler handler) {
		this.outer = outer;
		what = 8;
		this.handler = handler;
	}

	public final void onResponse(final Object paramObject) {
		String str = ((JSONObject) paramObject).toString();
		LogUtil.debug("appdev", "文章列表response : " + str);

		// Starts as an empty list. If the text is empty or JsonParser returns null, the Handler
		// receives this empty list instead of no list.
		ArrayList<?> localArrayList = new ArrayList<Object>();
		if (!TextUtils.isEmpty(str)) {
			Articles articles = (Articles) JsonParser.fromJson(str, Articles.class);
			if (articles != null) {
				localArrayList = (ArrayList<?>) articles
						.getArticleList();
			}
		}

		Message localMessage = new Message();
		localMessage.obj = localArrayList;
		localMessage.what = what;
		handler.sendMessage(localMessage);
	}
}

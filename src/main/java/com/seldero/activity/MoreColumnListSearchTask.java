/*
 * Sends the article request for the column list. With a menuId it asks for one page of that
 * column; otherwise it searches all articles for the current menu's text. Either reply goes to the
 * activity's handler.
 */
package com.seldero.activity;

import android.text.TextUtils;

import com.seldero.api.ApiClient;
import com.seldero.api.AppConfig;
import com.seldero.util.LogUtil;

import java.util.HashMap;

final class MoreColumnListSearchTask implements Runnable {
	final MoreColumnListActivity activity;
	private final int        taskType;

	MoreColumnListSearchTask(MoreColumnListActivity act) {
		activity = act;
		// The type is fixed at 9 here, so only the case 9 branch ever runs.
		taskType = 9;
	}

	@Override
	public final void run() {
		switch (taskType) {
			case 9:
				if (!TextUtils.isEmpty(activity.menuId)) {
					// pageIndex is the start of this page; the handler raises it by each reply's
					// size.
					String pUrl = AppConfig.getInstance().getArticleUrl(activity.pageIndex, activity.pageSize, activity.menuId, "4", activity.sessionId);
					ApiClient.getInstance().loadArticleCategory(activity.requestQueue, activity.handler, pUrl);
				} else {
					LogUtil.debug("zhangsan", "搜索词：" + activity.currentMenu.getText());
					String searchUrl = AppConfig.getInstance().searchAllUrl;
					HashMap<String, String> searchParams = new HashMap<String, String>();
					searchParams.put("search", activity.currentMenu.getText());
					ApiClient.getInstance().searchArticles(activity.requestQueue, activity.handler, searchUrl, searchParams);
				}
				break;
			default:
				break;
		}
	}
}

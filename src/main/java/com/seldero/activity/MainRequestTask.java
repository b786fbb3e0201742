/*
 * Runs one remote request chosen by requestType. It builds the URL from AppConfig and the
 * activity's current paging fields, then hands it to ApiClient with the activity's request queue
 * and handler. Fields are read when run executes, not when the task is built, so changes made in
 * between take effect.
 */
package com.seldero.activity;

import com.seldero.api.AppConfig;
import com.seldero.api.ApiClient;

final class MainRequestTask implements Runnable {
	final MainActivity activity;
	private final int requestType;// 请求类型

	MainRequestTask(MainActivity activity, int requestType) {
		this.activity = activity;
		this.requestType = requestType;
	}

	@Override
	public final void run() {
		// A requestType outside 1 to 9 matches no case, and the task returns without a request.
		switch (requestType) {
		case 1:
			// Advert types 1 to 5 append their own digit to leftAdvertUrl by string concatenation.
			// They pass 1, 4, 5, 6 and 7, the same values as the handler's carousel cases.
			String url = AppConfig.getInstance().leftAdvertUrl + 1;
			ApiClient.getInstance().loadPageAdverts(activity.requestQueue, activity.handler,
					url, 1);
			break;
		case 2:
			String url2 = AppConfig.getInstance().leftAdvertUrl + 2;
			ApiClient.getInstance().loadPageAdverts(activity.requestQueue, activity.handler,
					url2, 4);
			break;
		case 3:
			String url3 = AppConfig.getInstance().leftAdvertUrl + 3;
			ApiClient.getInstance().loadPageAdverts(activity.requestQueue, activity.handler,
					url3, 5);
			break;
		case 4:
			String url4 = AppConfig.getInstance().leftAdvertUrl + 4;
			ApiClient.getInstance().loadPageAdverts(activity.requestQueue, activity.handler,
					url4, 6);
			break;
		case 5:
			String url5 = AppConfig.getInstance().leftAdvertUrl + 5;
			ApiClient.getInstance().loadPageAdverts(activity.requestQueue, activity.handler,
					url5, 7);
			break;
		case 6:
			// Type 6 passes specialColumnPage and type 9 passes articlePage. These are the
			// counters the handler grows on each result and the pull-down listeners reset to 0.
			String urlOrderColumns = AppConfig.getToolsUrl(activity.specialColumnPage,
					activity.specialColumnPageSize, activity.currentColumnType, "4",
					MainActivity.sessionId);
			ApiClient.getInstance().loadSpecialColumns(activity.requestQueue, activity.handler,
					urlOrderColumns, 19);
			break;
		case 7:
			String urlSubscribe = AppConfig.getSubscribeUrl(AppConfig.userId);
			ApiClient.getInstance().loadHomeSubscriptions(activity.requestQueue, activity.handler,
					urlSubscribe);
			break;
		case 8:
			ApiClient.getInstance().loadMenus(activity.requestQueue, activity.handler,
					AppConfig.getInstance().menusUrl);
			break;

		case 9:
			String urlArticle = AppConfig.getArticleUrl(activity.articlePage,
					activity.articlePageSize, activity.currentMenuId, "4",
					MainActivity.sessionId);
			ApiClient.getInstance().loadArticleCategory(activity.requestQueue, activity.handler,
					urlArticle);
			break;
		}

	}
}

/*
 * Issues one request for the user's column screen, picked by the type given at construction. Every
 * reply goes to the activity's handler, and type 38 only shows a failure toast.
 */
package com.seldero.activity;

import com.seldero.api.ApiClient;
import com.seldero.api.AppConfig;
import com.seldero.util.AppUtils;

final class MyColumnLoadTask implements Runnable {
	final MyColumnActivity activity;
	private final int        taskType;

	MyColumnLoadTask(MyColumnActivity act, int type) {
		activity = act;
		taskType = type;
	}

	@Override
	public final void run() {
		// Types 12 to 14 reply as 21 to 23, matching MyColumnHandler; type 7 loads the user's
		// subscriptions, and type 15 sends buildSubmitParams() to addOrdersUrl.
		switch (taskType) {
			case 7:
				// The subscription list is keyed on the static AppConfig.userId, not on the
				// session id used by the group requests.
				String pushUrl = AppConfig.getInstance().getSubscribeListUrl(AppConfig.userId);
				ApiClient.getInstance().loadSubscriptions(activity.requestQueue, activity.handler, pushUrl);
				break;
			case 12:
				// The three group requests differ only in the category string "1", "2" or "3" and
				// in the reply code.
				String oUrl = AppConfig.getInstance().getToolsUrl(0, 100, "1", "4", activity.sessionId);
				ApiClient.getInstance().loadSpecialColumns(activity.requestQueue, activity.handler, oUrl, 21);
				break;
			case 13:
				String tUrl = AppConfig.getInstance().getToolsUrl(0, 100, "2", "4", activity.sessionId);
				ApiClient.getInstance().loadSpecialColumns(activity.requestQueue, activity.handler, tUrl, 22);
				break;
			case 14:
				String pUrl = AppConfig.getInstance().getToolsUrl(0, 100, "3", "4", activity.sessionId);
				ApiClient.getInstance().loadSpecialColumns(activity.requestQueue, activity.handler, pUrl, 23);
				break;
			case 15:
				// 专栏排序
				String top5Url1 = AppConfig.getInstance().addOrdersUrl;
				// The parameters are built when the task runs, so changes made before then are
				// included.
				ApiClient.getInstance().submitSubscriptions(activity.requestQueue, activity.handler, top5Url1, MyColumnActivity.buildSubmitParams());
				break;
			case 38:
				AppUtils.showToast(activity.context, "提交数据失败,请稍后再试！");
				break;
			default:
				break;
		}
	}
}

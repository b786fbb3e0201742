/*
 * Requests one column group for the column screen. Type 12, 13 or 14 asks for category "1", "2" or
 * "3" and tags the reply 21, 22 or 23; any other type does nothing.
 */
package com.seldero.activity;

import com.seldero.api.ApiClient;
import com.seldero.api.AppConfig;

final class MoreColumnLoadTask implements Runnable {
	final MoreColumnActivity activity;
	private final int        taskType;

	MoreColumnLoadTask(MoreColumnActivity act, int type) {
		activity = act;
		taskType = type;
	}

	@Override
	public final void run() {
		switch (taskType) {
			//加载专栏资讯
			case 12:
				// The reply code passed here is the message the handler matches, so it must stay
				// in step with the handler's cases 21 to 23.
				String eUrl = AppConfig.getInstance().getToolsUrl(0, 100, "1", "4", activity.sessionId);
				ApiClient.getInstance().loadSpecialColumns(activity.requestQueue, activity.handler, eUrl, 21);
				break;
			case 13:
				String tUrl = AppConfig.getInstance().getToolsUrl(0, 100, "2", "4", activity.sessionId);
				ApiClient.getInstance().loadSpecialColumns(activity.requestQueue, activity.handler, tUrl, 22);
				break;
			case 14:
				String pUrl = AppConfig.getInstance().getToolsUrl(0, 100, "3", "4", activity.sessionId);
				ApiClient.getInstance().loadSpecialColumns(activity.requestQueue, activity.handler, pUrl, 23);
				break;
			default:
				break;
		}
	}
}

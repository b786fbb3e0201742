/*
 * Starts one card request on the activity's queue, with replies going to uiHandler. Type 0 loads
 * the user's posts, and type 1 deletes the post named by activity.cardTitle. The URL it builds is
 * kept in activity.cardTag, and other types do nothing.
 */
package com.seldero.activity;

import com.seldero.api.ApiClient;
import com.seldero.api.AppConfig;

final class CardTaskRunnable implements Runnable {
	private final int taskType;

	final CardActivity activity;

	CardTaskRunnable(CardActivity cardActivity, int i) {
		activity = cardActivity;
		taskType = i;
	}

	@Override
	public final void run() {
		switch (taskType) {
		default:
			return;
		case 0: // '\0'
			activity.cardTag = AppConfig.getMyCommentUrl(1, AppConfig.userId, "");
			ApiClient.getInstance().loadMyPosts(activity.requestQueue,
					activity.uiHandler, activity.cardTag);

			break;
		case 1: // '\001'
			activity.cardTag = AppConfig.getMyCommentUrl(2, AppConfig.userId,
					activity.cardTitle);
			ApiClient.getInstance().deletePost(activity.requestQueue,
					activity.uiHandler, activity.cardTag);
			break;

		}
	}
}

/*
 * Runnable for MainActivity that sends two requests through the shared ApiClient and the
 * activity's request queue. The first is an all-counts load built from the literal "4" and
 * MainActivity's static sessionId; the second is an edition load against AppConfig's edition URL.
 */
package com.seldero.activity;

import com.seldero.api.ApiClient;
import com.seldero.api.AppConfig;

final class EditionLoadTask implements Runnable {
	final MainActivity activity;

	EditionLoadTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String allCountUrl = AppConfig.getAllCountsUrl("4",
				MainActivity.sessionId);
		// The counts request gets no handler, so nothing in MainActivityHandler waits on it; only
		// the edition reply is posted back.
		ApiClient.getInstance().loadAllCounts(activity.requestQueue, allCountUrl);
		String mainEbpmUrl = AppConfig.getInstance().editionUrl;
		ApiClient.getInstance().loadEdition(activity.requestQueue, activity.handler,
				mainEbpmUrl);
	}
}

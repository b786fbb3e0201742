/*
 * Runnable that asks the shared ApiClient to log in, using MainActivity's request queue, handler
 * and stored user info, and the login URL from AppConfig.
 */
package com.seldero.activity;

import com.seldero.api.ApiClient;
import com.seldero.api.AppConfig;

final class AutoLoginTask implements Runnable {
	final MainActivity activity;
	
	AutoLoginTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Sends a login request with activity.userInfo; the reply goes to activity.handler.
		ApiClient.getInstance().login(activity.requestQueue, activity.handler,
				AppConfig.getInstance().loginUrl, activity.userInfo);
	}
}

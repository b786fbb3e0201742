/*
 * Runs one of two registration requests on the activity's queue, reading the parameters from
 * fields the activity fills before starting the task.
 */
package com.seldero.activity;

import com.seldero.api.ApiClient;
import com.seldero.api.AppConfig;

final class RegisterLoadTask implements Runnable {
	final RegisterActivity activity;
	private final int        taskType;

	RegisterLoadTask(RegisterActivity act, int type) {
		activity = act;
		taskType = type;
	}

	@Override
	public final void run() {
		switch (taskType) {
			case 30:
				// Both requests reply to handler; 30 checks the email, 31 submits the
				// registration.
				ApiClient.getInstance().checkRegisterEmail(activity.requestQueue, activity.handler, AppConfig.getInstance().emailCheckRegisterUrl, activity.params);
				break;
			case 31:
				// registerParams is read when the task runs, so it must be filled before type 31
				// starts; type 30 reads params instead.
				ApiClient.getInstance().register(activity.requestQueue, activity.handler, AppConfig.getInstance().registerUrl, activity.registerParams);
				break;
			default:
				break;
		}
	}
}

package com.seldero.activity;

import com.seldero.api.ApiClient;
import com.seldero.api.AppConfig;

/**
 * Posts the activity's params to AppConfig's login URL through ApiClient; the activity's handler
 * receives the result.
 */
final class LoginRunnable
	implements Runnable
{
	final LoginActivity activity;

	LoginRunnable( LoginActivity loginactivity )
	{
		super();
		this.activity = loginactivity;
	}


	@Override
	public final void run()
	{
		String url = AppConfig.getInstance().loginUrl;
		ApiClient.getInstance().login( this.activity.requestQueue, this.activity.handler, url, this.activity.params );
	}
}

/*
 * Starts UpdateService when a dialog button is pressed, passing the app name from string resources
 * as the app_name extra. The activity serves both as the intent's context and as the one that
 * starts the service.
 */
package com.seldero.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.seldero.R;
import com.seldero.service.UpdateService;

final class UpdateDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final MainActivity activity;
	
	UpdateDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent updateIntent = new Intent(activity, UpdateService.class);
		updateIntent.putExtra("app_name",
				activity.getResources().getString(R.string.app_name));
		activity.startService(updateIntent);
	}

}

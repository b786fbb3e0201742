/*
 * Pressing the update dialog's button starts UpdateService with an explicit Intent, passing the
 * app name from string resources as the app_name extra.
 */
package com.seldero.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.seldero.R;
import com.seldero.service.UpdateService;

final class PersonCenterUpdateClickListener implements DialogInterface.OnClickListener {
	final PersonCenterActivity activity;

	PersonCenterUpdateClickListener(PersonCenterActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//开启更新服务UpdateService
		Intent updateIntent = new Intent(activity, UpdateService.class);
		updateIntent.putExtra("app_name", activity.getResources().getString(R.string.app_name));
		activity.startService(updateIntent);
	}
}

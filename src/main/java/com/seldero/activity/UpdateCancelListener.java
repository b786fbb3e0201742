/*
 * Clears the shared update-dialog flag on a dialog button press, so the handler's version-check
 * message no longer calls checkAppVersion.
 */
package com.seldero.activity;

import android.content.DialogInterface;

import com.seldero.app.AppState;

final class UpdateCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final MainActivity activity;
	
	UpdateCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppState.updateDialogShowing = false;
	}
}

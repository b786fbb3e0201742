package com.seldero.activity;

import android.content.DialogInterface;

import com.seldero.app.AppState;

final class PersonCenterLogoutClickListener implements DialogInterface.OnClickListener {
	final PersonCenterActivity activity;

	PersonCenterLogoutClickListener(PersonCenterActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// Stops further update offers; the dialog and screen are left as they are.
		AppState.updateDialogShowing = false;
	}
}

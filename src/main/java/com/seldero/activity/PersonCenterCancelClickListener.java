/*
 * Dialog button listener whose click only dismisses the dialog.
 */
package com.seldero.activity;

import android.content.DialogInterface;

final class PersonCenterCancelClickListener implements DialogInterface.OnClickListener {
	final PersonCenterActivity activity;

	PersonCenterCancelClickListener(PersonCenterActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

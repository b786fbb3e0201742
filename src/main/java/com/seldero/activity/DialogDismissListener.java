/*
 * Dismisses the dialog when any of its buttons is pressed, and does nothing else.
 */
package com.seldero.activity;

import android.content.DialogInterface;

final class DialogDismissListener implements
		android.content.DialogInterface.OnClickListener {
	final MainActivity activity;
	
	DialogDismissListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

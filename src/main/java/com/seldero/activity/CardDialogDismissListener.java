/*
 * Button listener for a CardActivity dialog: it ignores which button was pressed and only
 * dismisses the dialog.
 */
package com.seldero.activity;

import android.content.DialogInterface;

/**
 * Closes the dialog without any other action; nothing is deleted.
 */
final class CardDialogDismissListener implements DialogInterface.OnClickListener {

	final CardActivity activity;

	CardDialogDismissListener(CardActivity cardActivity) {
		activity = cardActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

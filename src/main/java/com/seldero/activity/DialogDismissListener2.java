package com.seldero.activity;

import android.content.DialogInterface;

/**
 * Closes the dialog without any other action; nothing is deleted.
 */
final class DialogDismissListener2 implements DialogInterface.OnClickListener {

	final CardActivity activity;

	DialogDismissListener2(CardActivity cardActivity) {
		activity = cardActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

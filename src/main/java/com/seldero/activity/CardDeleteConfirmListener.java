/*
 * Click handler for the card delete confirmation dialog; a click on any button calls
 * CardActivity.reloadCards for the owning activity.
 */
package com.seldero.activity;

import android.content.DialogInterface;

final class CardDeleteConfirmListener implements DialogInterface.OnClickListener {
	final CardActivity activity;

	CardDeleteConfirmListener(CardActivity cardActivity) {
		activity = cardActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CardActivity.reloadCards(activity);
	}
}

/*
 * Click handler for the negative button of a dialog built by DialogBuilder. It calls the builder's
 * negativeListener with BUTTON_NEGATIVE and then dismisses the dialog.
 */
package com.seldero.util;

import android.content.DialogInterface;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
  final DialogBuilder builder;
  private final CustomDialog dialog;

  NegativeClickListener(final DialogBuilder builder, final CustomDialog dialog) {
    this.builder = builder;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View v) {
    // The callback runs before dismiss, while the dialog is still showing.
    builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    dialog.dismiss();
  }

}

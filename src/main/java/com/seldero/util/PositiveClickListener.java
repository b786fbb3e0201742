/*
 * Click handler for the positive button of a dialog built by DialogBuilder. It calls the builder's
 * positiveListener with BUTTON_POSITIVE and then dismisses the dialog.
 */
package com.seldero.util;

import android.content.DialogInterface;
import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
  final DialogBuilder builder;
  private final CustomDialog dialog;

  PositiveClickListener(final DialogBuilder builder, final CustomDialog dialog) {
    this.builder = builder;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View v) {
    // DialogBuilder attaches this listener only when positiveListener is non-null.
    builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    dialog.dismiss();
  }

}

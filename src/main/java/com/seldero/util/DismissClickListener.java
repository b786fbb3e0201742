/*
 * Click handler for a negative button that was given no listener: it only dismisses the dialog.
 */
package com.seldero.util;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
  /**
   * Kept for symmetry with the other button listeners; onClick uses only the dialog.
   */
  final DialogBuilder builder;
  private final CustomDialog dialog;

  DismissClickListener(final DialogBuilder builder, final CustomDialog dialog) {
    this.builder = builder;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View v) {
    dialog.dismiss();
  }

}

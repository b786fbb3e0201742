package com.seldero.util;

import android.app.Dialog;
import android.content.Context;

import com.seldero.R;

/**
 * A Dialog with the Customdialog_theme style applied.
 */
public final class CustomDialog extends Dialog {
  public CustomDialog(final Context context) {
    super(context, R.style.Customdialog_theme);
  }
}

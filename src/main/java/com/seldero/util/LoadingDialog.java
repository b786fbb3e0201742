/*
 * Keeps one app-wide loading dialog, made from the myload layout, in static fields, along with the
 * Activity that shows it. showDialog dismisses any dialog tied to a different or finishing context
 * before creating a new full-screen one, and dismissDialog closes it only while the owning
 * Activity is not finishing. Both methods cast the context to Activity, so callers must pass one.
 */
package com.seldero.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.seldero.R;

public final class LoadingDialog {
  public static Dialog dialog;
  public static Context context;

  public static void dismissDialog() {
    if (dialog != null && dialog.isShowing() && context != null
       && !((Activity) context).isFinishing()) {
      dialog.dismiss();
    }
    // context is always cleared, but the dialog reference stays until the next showDialog.
    context = null;

  }

  public static void showDialog(final Context ctx) {
    // When switching Activities the old dialog is dismissed only if its Activity is still alive,
    // then both fields are reset.
    if (context != ctx) {
      if (context != null && dialog != null && !((Activity) context).isFinishing()) {
        dialog.dismiss();
      }
      dialog = null;
      context = null;
    }
    if (ctx == null || ((Activity) ctx).isFinishing()) {
      return;
    }
    context = ctx;
    if (dialog != null) {
      dialog.dismiss();
    }
    if (ctx == null || ((Activity) ctx).isFinishing()) {
      return;
    }
    View view = LayoutInflater.from(ctx).inflate(R.layout.myload, null);
    // A new Dialog replaces the old one on every call, even for the same context.
    dialog = new Dialog(ctx, R.style.Customdialog_theme);

    if (view == null || dialog == null || ((Activity) ctx).isFinishing()) {
      return;
    }
    dialog.dismiss();
    dialog.setContentView(view, new LinearLayout.LayoutParams(
       android.view.ViewGroup.LayoutParams.FILL_PARENT,
       android.view.ViewGroup.LayoutParams.FILL_PARENT));
    dialog.show();
  }
}

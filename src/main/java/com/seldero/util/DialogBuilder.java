/*
 * Fluent builder for a styled alert dialog built from the myalertdialog layout. The setters record
 * title, message and button labels with their listeners; create inflates the layout, shows only
 * the parts that were set, and wires buttons to PositiveClickListener, NegativeClickListener or
 * DismissClickListener, which call back through this builder's listener fields. create needs an
 * Activity as context because it reads the display size from its WindowManager.
 */
package com.seldero.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldero.R;

public final class DialogBuilder {
  private Context context;
  private String title;
  private String positiveText;
  private String message;
  private String negativeText;
  private int iconResId;
  /**
   * Package-visible so the click listener classes can call them when a button is pressed.
   */
  DialogInterface.OnClickListener positiveListener, negativeListener;

  public DialogBuilder(final Context context) {
    this.context = context;
  }

  public final DialogBuilder setTitle(final String title) {
    this.title = title;
    return this;
  }

  public final DialogBuilder setMessage(final String message) {
    this.message = message;
    return this;
  }

  public final DialogBuilder setPositiveButton(final String text,
     final DialogInterface.OnClickListener listener) {
    positiveText = text;
    positiveListener = listener;
    return this;
  }

  public final DialogBuilder setNegativeButton(final String text,
     final DialogInterface.OnClickListener listener) {
    negativeText = text;
    negativeListener = listener;
    return this;
  }

  /**
   * Each call builds a new dialog, so one builder can produce several dialogs from its current
   * settings.
   */
  public final Dialog create() {
    LayoutInflater inflater = LayoutInflater.from(context);
    CustomDialog dialog = new CustomDialog(context);
    View layout = inflater.inflate(R.layout.myalertdialog, null);
    DisplayMetrics dm = new DisplayMetrics();
    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

    int screenWidth = dm.widthPixels;
    // The dialog is 90% of the screen width; for example 1080 px gives 1080 - 108 = 972 px.
    int dialogW = screenWidth - screenWidth / 10;

    ImageView alertIcon = (ImageView) layout.findViewById(R.id.alertIcon);
    // iconResId is not assigned by any setter here, so the icon view is always made visible with
    // whatever that field holds.
    alertIcon.setBackgroundResource(iconResId);
    layout.findViewById(R.id.alertIcon).setVisibility(View.VISIBLE);
    // Title, divider, message and their panels are shown only when the text is non-null, so they
    // rely on the layout hiding them by default.
    if (title != null) {
      ((TextView) layout.findViewById(R.id.alertTitle)).setText(title);
      layout.findViewById(R.id.alertTitle).setVisibility(View.VISIBLE);
      layout.findViewById(R.id.topPanel).setVisibility(View.VISIBLE);
      layout.findViewById(R.id.titleDivider).setVisibility(View.VISIBLE);
    }
    if (message != null) {
      ((TextView) layout.findViewById(R.id.alertMessage)).setText(message);
      layout.findViewById(R.id.alertMessage).setVisibility(View.VISIBLE);
      layout.findViewById(R.id.contentPanel).setVisibility(View.VISIBLE);
    }
    if (positiveText != null) {
      ((Button) layout.findViewById(R.id.buttonPositive)).setText(positiveText);
      // A positive button without a listener keeps its label but gets no click handler, so
      // pressing it does not dismiss the dialog.
      if (positiveListener != null) {
        layout.findViewById(R.id.buttonPositive)
           .setOnClickListener(new PositiveClickListener(this, dialog));
      }
    } else {
      layout.findViewById(R.id.buttonPositive).setVisibility(View.GONE);
    }

    if (negativeText != null) {
      ((Button) layout.findViewById(R.id.buttonNegative)).setText(negativeText);
      layout.findViewById(R.id.buttonNegative).setVisibility(View.VISIBLE);
      if (negativeListener != null) {
        layout.findViewById(R.id.buttonNegative)
           .setOnClickListener(new NegativeClickListener(this, dialog));
      } else {
        layout.findViewById(R.id.buttonNegative)
           .setOnClickListener(new DismissClickListener(this, dialog));
      }
    } else {
      layout.findViewById(R.id.buttonNegative).setVisibility(View.GONE);
    }

    dialog.setContentView(layout, new ViewGroup.LayoutParams(dialogW,
       ViewGroup.LayoutParams.WRAP_CONTENT));
    return dialog;
  }
}

/*
 * Makes a stored view clickable again when run, so the change can be posted to happen later.
 */
package com.seldero.activity;

import android.view.View;

final class ArticleClickableRunnable
  implements Runnable
{
  private final View view;

  ArticleClickableRunnable(ArticleActivity activity, View view)
  {
      this.activity = activity;
      this.view = view;
  }

  public final void run()
  {
    this.view.setClickable(true);
  }

  final ArticleActivity activity;
}

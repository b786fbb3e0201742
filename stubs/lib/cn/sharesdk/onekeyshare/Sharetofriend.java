/*
 * Stand-in for the sharing service's one-click share, which no registry serves. The service is
 * not rebuilt: the share is handed on to Android's own ACTION_SEND chooser with the title, the
 * text and the link it is given.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public final class Sharetofriend {
  public Sharetofriend(Context context) {
  }

  /** The icons, notification title, comment and site are the service's own and are not used. */
  public void showShare(Context context, int icon, int notificationIcon, String notificationTitle,
      String title, String titleUrl, String text, String url, String comment, String site,
      String siteUrl) {
    Intent send = new Intent(Intent.ACTION_SEND);
    send.setType("text/plain");
    send.putExtra(Intent.EXTRA_SUBJECT, title);
    send.putExtra(Intent.EXTRA_TEXT, text.contains(url) ? text : text + " " + url);
    Intent chooser = Intent.createChooser(send, title);
    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(chooser);
  }
}

/*
 * Stand-in for the sharing service's framework, which no registry serves. The sharing service is
 * not rebuilt: sharing goes through Android's own share chooser (see Sharetofriend), so there is
 * nothing to set up here.
 */
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareFramework {
  private ShareFramework() {
  }

  /** Called once per screen before sharing; the chooser needs no set-up. */
  public static void init(Context context) {
  }
}

/*
 * Thin wrappers over android.util.Log for the debug and error levels. Each call compares
 * currentLevel with a threshold, but the alwaysLog fallback logs either way.
 */
package com.seldero.util;

import android.util.Log;

/**
 * LOG工具
 */
public final class LogUtil {

  private static int levelVerbose = 5;
  private static int levelDebug = 4;
  private static int levelInfo = 3;
  private static int levelWarn = 2;
  private static int levelError = 1;
  /**
   * With currentLevel 0 neither threshold check passes, so output depends only on alwaysLog.
   */
  private static int currentLevel = 0;
  private static final Boolean alwaysLog = true;

  public static void debug(final String tag, String msg) {
    if (currentLevel >= levelDebug) {
      Log.d(tag, msg);
    } else if (alwaysLog) {
      Log.d(tag, msg);
    }
  }

  /**
   * 异常错误信息打印
   * 
   * @param error
   */
  public static void error(final String tag, final String error) {
    if (currentLevel >= levelError) {
      Log.e(tag, error);
    } else if (alwaysLog) {
      Log.e(tag, error);
    }
  }
}

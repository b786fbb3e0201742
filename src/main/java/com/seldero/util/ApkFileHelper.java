/*
 * Makes sure an empty .apk file exists at external storage/MyApp.downloadDir/fileName.apk. It does
 * this only when external storage is mounted, and keeps the resulting paths in the static dir and
 * apkFile fields.
 */
package com.seldero.util;

import android.os.Environment;

import com.seldero.bean.MyApp;

import java.io.File;
import java.io.IOException;

public final class ApkFileHelper {
  public static File dir = null;
  public static File apkFile = null;

  public static void createApkFile(final String fileName) {
    String state = Environment.getExternalStorageState();
    if (Environment.MEDIA_MOUNTED.equals(state)) {
      // When storage is not mounted, dir and apkFile keep whatever values they held before.
      dir = new File(Environment.getExternalStorageDirectory() + "/" + MyApp.downloadDir);
      apkFile = new File(dir + "/" + fileName + ".apk");
      if (!dir.exists()) {
        dir.mkdirs();
      }
      // An existing file is left as it is and is not truncated.
      if (!apkFile.exists()) {
        try {
          apkFile.createNewFile();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }
}

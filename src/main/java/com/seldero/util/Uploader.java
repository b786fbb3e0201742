/*
 * One shared uploader that sends a file and form fields as multipart/form-data, on a new thread
 * per call. setResultListener must come first: post reads the listener once, calls
 * onStatusChanged(STATUS_STARTED), and then calls either onResultReceived(STATUS_DONE, body) or
 * onErrorCode.
 */
package com.seldero.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 文件上传：以 multipart/form-data 在后台线程上传一个文件和表单参数，结果交给 ResultListener
 */
public final class Uploader {
  public static final int STATUS_STARTED = 1;
  public static final int STATUS_DONE = 2;
  private static final String BOUNDARY = "----SelderoUploadBoundary";
  private static Uploader instance;
  private ResultListener resultListener;

  private Uploader() {}

  public static Uploader getInstance() {
    if (instance == null) {
      instance = new Uploader();
    }
    return instance;
  }

  public void setResultListener(ResultListener listener) {
    resultListener = listener;
  }

  /**
   * Returns at once; all I/O and every callback happen on the new thread.
   */
  public void upload(final String filePath, final String fileKey, final String url,
     final Map<String, String> params) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        post(new File(filePath), fileKey, url, params);
      }
    }).start();
  }

  private void post(File file, String fileKey, String url, Map<String, String> params) {
    // Copying to a local keeps one listener for the whole upload, even if setResultListener runs
    // meanwhile.
    ResultListener listener = resultListener;
    try {
      listener.onStatusChanged(STATUS_STARTED);
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setDoOutput(true);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
      DataOutputStream out = new DataOutputStream(connection.getOutputStream());
      // Each field becomes its own part; an empty map writes only the file part.
      for (Map.Entry<String, String> entry : params.entrySet()) {
        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
           + entry.getKey() + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
      }
      out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileKey
         + "\"; filename=\"" + file.getName()
         + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
      try (InputStream in = new FileInputStream(file)) {
        AppUtils.copy(in, out);
      }
      // The CRLF ends the file data, and the two trailing dashes mark the last boundary.
      out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
      out.close();
      int code = connection.getResponseCode();
      // Only 200 counts as success; a 201, for example, still goes to onErrorCode(201).
      if (code != HttpURLConnection.HTTP_OK) {
        listener.onErrorCode(code);
        return;
      }
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      try (InputStream in = connection.getInputStream()) {
        AppUtils.copy(in, body);
      }
      listener.onResultReceived(STATUS_DONE, body.toString("UTF-8"));
    } catch (IOException e) {
      LogUtil.error("Uploader", String.valueOf(e));
      // -1 sets a connection or I/O failure apart from any HTTP status.
      listener.onErrorCode(-1);
    }
  }
}

/*
 * Uploader's worker-thread callbacks: a start status, then a response body or an error code.
 */
package com.seldero.util;

/**
 * 上传结果回调，在上传线程中调用
 */
public interface ResultListener {
  void onStatusChanged(int status);

  void onResultReceived(int status, String result);

  void onErrorCode(int code);
}

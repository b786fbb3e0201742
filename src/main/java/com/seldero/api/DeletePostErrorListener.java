package com.seldero.api;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Runs in place of DeletePostListener on a failed request, so what 96 is not sent for it.
 */
final class DeletePostErrorListener
  implements Response.ErrorListener
{
  final ApiClient apiClient;
  private final Handler handler;

  DeletePostErrorListener(ApiClient paramApiClient, Handler paramHandler)
  {
    this.apiClient = paramApiClient;
    this.handler = paramHandler;
  }

  @Override
  public final void onErrorResponse(VolleyError paramVolleyError)
  {
    this.handler.obtainMessage(3).sendToTarget();
  }
}

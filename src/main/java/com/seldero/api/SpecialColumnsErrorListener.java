/*
 * Turns any Volley failure of the column-list request into an empty Message with what 3 on the
 * Handler given at construction.
 */
package com.seldero.api;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SpecialColumnsErrorListener
  implements Response.ErrorListener
{
  final ApiClient apiClient;
  private final Handler handler;

  SpecialColumnsErrorListener(ApiClient paramApiClient, Handler paramHandler)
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

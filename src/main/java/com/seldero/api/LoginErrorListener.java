/*
 * Turns any Volley failure of the login request into an empty Message with what 3 on the Handler
 * given at construction.
 */
package com.seldero.api;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LoginErrorListener
  implements Response.ErrorListener
{
  final ApiClient apiClient;
  private final Handler handler;

  LoginErrorListener(ApiClient paramApiClient, Handler handler)
  {
    this.apiClient = paramApiClient;
    this.handler = handler;
  }

  @Override
  public final void onErrorResponse(VolleyError paramVolleyError)
  {
    handler.obtainMessage(3).sendToTarget();
  }
}

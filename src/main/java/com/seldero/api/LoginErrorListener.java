package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Holds no handler, so a failed login reaches no caller through this class.
 */
final class LoginErrorListener
  implements Response.ErrorListener
{
  final ApiClient apiClient;

  LoginErrorListener(ApiClient paramApiClient)
  {
    this.apiClient = paramApiClient;
  }

  @Override
  public final void onErrorResponse(VolleyError paramVolleyError)
  {
  }
}

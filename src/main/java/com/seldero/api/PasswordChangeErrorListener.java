package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PasswordChangeErrorListener
  implements Response.ErrorListener
{
  final ApiClient outer;

  PasswordChangeErrorListener(ApiClient outer)
  {
    this.outer = outer;
  }

  public final void onErrorResponse(VolleyError paramVolleyError)
  {
  }
}

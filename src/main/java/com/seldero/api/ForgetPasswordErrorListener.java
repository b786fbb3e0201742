package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ForgetPasswordErrorListener
  implements Response.ErrorListener
{
  final ApiClient outer;

  ForgetPasswordErrorListener(ApiClient outer)
  {
    this.outer = outer;
  }

  public final void onErrorResponse(VolleyError paramVolleyError)
  {
  }
}

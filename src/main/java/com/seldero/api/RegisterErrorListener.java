package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RegisterErrorListener
  implements Response.ErrorListener
{
  final ApiClient outer;

  RegisterErrorListener(ApiClient outer)
  {
    this.outer = outer;
  }

  public final void onErrorResponse(VolleyError paramVolleyError)
  {
  }
}

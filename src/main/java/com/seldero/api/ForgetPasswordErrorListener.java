/*
 * Signals a failed request to the Handler with an empty message whose what is 3, the same code the
 * other error listeners use; no error details are passed on.
 */
package com.seldero.api;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ForgetPasswordErrorListener
  implements Response.ErrorListener
{
  final ApiClient outer;
  private final Handler handler;

  ForgetPasswordErrorListener(ApiClient outer, Handler handler)
  {
    this.outer = outer;
    this.handler = handler;
  }

  public final void onErrorResponse(VolleyError paramVolleyError)
  {
    handler.obtainMessage(3).sendToTarget();
  }
}

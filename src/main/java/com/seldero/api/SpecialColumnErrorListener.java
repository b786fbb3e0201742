/*
 * Reports a failed request as message what 3 on the stored Handler and passes on none of the
 * VolleyError's information.
 */
package com.seldero.api;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SpecialColumnErrorListener
  implements Response.ErrorListener
{
  final ApiClient outer;
  private final Handler handler;

  SpecialColumnErrorListener(ApiClient outer, Handler paramHandler)
  {
	  this.outer = outer;
	  this.handler = paramHandler;
  }

  public final void onErrorResponse(VolleyError paramVolleyError)
  {
    this.handler.obtainMessage(3).sendToTarget();
  }
}

/*
 * Turns any Volley failure of the my-posts request into an empty Message with what 3 on the
 * Handler given at construction.
 */
package com.seldero.api;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class MyPostsErrorListener
  implements Response.ErrorListener
{
  final ApiClient apiClient;
  private final Handler handler;

  MyPostsErrorListener(ApiClient paramApiClient, Handler paramHandler)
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

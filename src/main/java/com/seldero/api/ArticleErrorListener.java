/*
 * Turns any Volley failure of the article request into an empty Message with what 3 on the Handler
 * given at construction, whatever the error was.
 */
package com.seldero.api;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ArticleErrorListener
  implements Response.ErrorListener
{
  final ApiClient apiClient;
  private final Handler handler;

  ArticleErrorListener(ApiClient paramApiClient, Handler paramHandler)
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

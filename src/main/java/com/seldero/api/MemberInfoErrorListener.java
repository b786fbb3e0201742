/*
 * Receives failures of the member-info request and does nothing with them, so AppConfig keeps its
 * earlier values.
 */
package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class MemberInfoErrorListener
  implements Response.ErrorListener
{
  final ApiClient apiClient;

  MemberInfoErrorListener(ApiClient paramApiClient)
  {
    this.apiClient = paramApiClient;
  }

  @Override
  public final void onErrorResponse(VolleyError paramVolleyError)
  {
  }
}

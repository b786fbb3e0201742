/*
 * Posts the login form; the 1 passed to super is Volley's POST method.
 */
package com.seldero.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class LoginRequest extends StringRequest
{
  final ApiClient apiClient;
  private final HashMap<String, String> params;

  LoginRequest(ApiClient paramApiClient, String paramString, Response.Listener paramListener, Response.ErrorListener paramErrorListener, HashMap<String, String> paramHashMap)
  {
    super(1, paramString, paramListener, paramErrorListener);
    this.apiClient = paramApiClient;
    this.params = paramHashMap;
  }

  @Override
  protected final Map<String, String> getParams()
  {
    // This writes into the caller's map each time Volley reads the parameters. The original
    // UserName and UserPassWord entries are sent along with the new email and password keys.
    this.params.put("email", this.params.get("UserName"));
    this.params.put("password", this.params.get("UserPassWord"));
    return this.params;
  }
}

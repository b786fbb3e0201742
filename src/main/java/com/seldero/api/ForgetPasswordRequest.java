/*
 * Sends a POST form (Volley method 1) built from the caller's map, copying the value stored under
 * mFPEamil into the email field.
 */
package com.seldero.api;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class ForgetPasswordRequest
  extends StringRequest
{
  final ApiClient outer;
  private final HashMap params;

  ForgetPasswordRequest(ApiClient outer, String paramString, Listener paramListener, ErrorListener paramErrorListener, HashMap paramHashMap)
  {
    super(1, paramString, paramListener, paramErrorListener);
    this.outer = outer;
    this.params = paramHashMap;
  }

  protected final Map<String, String> getParams()
  {
	
    // The caller's own map is changed and returned, so the posted body keeps the mFPEamil entry
    // next to email. If mFPEamil is missing, email is put with a null value.
    HashMap localHashMap = this.params;

    localHashMap.put("email", (String)this.params.get("mFPEamil"));
    return localHashMap;
  }
}

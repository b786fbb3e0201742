/*
 * Sends a POST registration form built from the caller's map. email and username are always copied
 * from mZCEamil and mZCUser; corpname and phone are added only when mZCGs and mZCTel are
 * non-empty.
 */
package com.seldero.api;

import android.text.TextUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class RegisterRequest
  extends StringRequest
{
  final ApiClient outer;
  private final HashMap params;

  RegisterRequest(ApiClient outer, String paramString, Listener paramListener, ErrorListener paramErrorListener, HashMap paramHashMap)
  {
    super(1, paramString, paramListener, paramErrorListener);
    this.outer = outer;
    this.params = paramHashMap;
  }

  protected final Map<String, String> getParams()
  {
    // The caller's map is filled in and returned as the body, so its original keys are posted too.
    // A missing mZCEamil or mZCUser puts a null value.
    HashMap localHashMap = this.params;
    localHashMap.put("email", (String)this.params.get("mZCEamil"));
    localHashMap.put("username", (String)this.params.get("mZCUser"));

    if (!TextUtils.isEmpty((CharSequence)this.params.get("mZCGs")))
    {
      localHashMap.put("corpname", (String)this.params.get("mZCGs"));
    }

    if (!TextUtils.isEmpty((CharSequence)this.params.get("mZCTel")))
    {
      localHashMap.put("phone", (String)this.params.get("mZCTel"));
    }

    return localHashMap;
  }
}

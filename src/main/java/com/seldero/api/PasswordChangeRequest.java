/*
 * Sends a POST password-change form built from the caller's map. userId is always taken from
 * mUserId; newpasswd and oldpasswd are added only when mNewPaw and mOldPaw are non-empty.
 */
package com.seldero.api;

import android.text.TextUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class PasswordChangeRequest
  extends StringRequest
{
  final ApiClient outer;
  private final HashMap params;

  PasswordChangeRequest(ApiClient outer, String paramString, Listener paramListener, ErrorListener paramErrorListener, HashMap paramHashMap)
  {
    super(1, paramString, paramListener, paramErrorListener);
    this.outer = outer;
    this.params = paramHashMap;
  }

  protected final Map<String, String> getParams()
  {
    // Adds the form names to the caller's own map and returns that map, so the original m-prefixed
    // entries are posted as well.
    HashMap localHashMap = this.params;
    localHashMap.put("userId", (String)this.params.get("mUserId"));

    if (!TextUtils.isEmpty((CharSequence)this.params.get("mNewPaw")))
    {
      localHashMap.put("newpasswd", (String)this.params.get("mNewPaw"));
    }

    if (!TextUtils.isEmpty((CharSequence)this.params.get("mOldPaw")))
    {
      localHashMap.put("oldpasswd", (String)this.params.get("mOldPaw"));
    }
    return localHashMap;
  }
}

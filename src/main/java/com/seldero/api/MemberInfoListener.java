/*
 * Copies the newMember object of the member-info reply into AppConfig's static user fields. No
 * message is sent to anyone.
 */
package com.seldero.api;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class MemberInfoListener
  implements Response.Listener
{
  final ApiClient apiClient;

  MemberInfoListener(ApiClient paramApiClient)
  {
    this.apiClient = paramApiClient;
  }

  @Override
  public final void onResponse(Object paramObject)
  {
    String str = ((JSONObject)paramObject).toString();
    Log.d("devone", "重新获取信息===" + str);
    if (!TextUtils.isEmpty(str))
    {
      try
      {
        paramObject = new JSONObject(str).getJSONObject("newMember");
        // The fields are assigned one at a time. If a key is missing after the first assignment,
        // JSONException leaves AppConfig partly updated with a mix of new and old values.
        AppConfig.userName = ((JSONObject)paramObject).getString("username");
        AppConfig.userId = ((JSONObject)paramObject).getString("id");
        AppConfig.email = ((JSONObject)paramObject).getString("email");
        AppConfig.corpName = ((JSONObject)paramObject).getString("corpname");
        ((JSONObject)paramObject).getString("password");
        AppConfig.phone = ((JSONObject)paramObject).getString("phone");
        AppConfig.filePaths = ((JSONObject)paramObject).getString("filePaths");
        return;
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
  }
}

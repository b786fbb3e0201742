/*
 * Parses a login reply string and maps its code to a Handler message. Code "2" stores the member's
 * details in AppConfig's static user fields and sends what 80; "0" sends 81 and "1" sends 82. Any
 * other code, an empty body or malformed JSON sends nothing.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response.Listener;
import com.seldero.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginListener
  implements Listener
{
  final ApiClient outer;
  private final Handler handler;

  LoginListener(ApiClient outer, Handler handler)
  {
    this.outer = outer;
    this.handler = handler;
  }

  public final void onResponse(Object paramObject)
  {
	String str = (String) paramObject;
    if (!TextUtils.isEmpty(str))
    try
    {
      JSONObject localJSONObject = new JSONObject(str);
      String countString = localJSONObject.getString("code");
      Log.d("userdev", "countString===" + countString);
      if (countString.equals("2"))
      {
        localJSONObject = localJSONObject.getJSONObject("member");
        // Fields are copied one at a time with getString. A missing key throws before any message
        // is sent, and the fields copied before it stay set.
        AppConfig.userName = localJSONObject.getString("username");
        AppConfig.userId = localJSONObject.getString("id");
        AppConfig.email = localJSONObject.getString("email");
        AppConfig.corpName = localJSONObject.getString("corpname");
        localJSONObject.getString("password");
        AppConfig.phone = localJSONObject.getString("phone");
        AppConfig.filePaths = localJSONObject.getString("filePaths");
        Message localMessage2 = new Message();
        localMessage2.what = 80;
        handler.sendMessage(localMessage2);
      }
      else if (countString.equals("0"))
      {
        Message localMessage2 = new Message();
        localMessage2.what = 81;
        handler.sendMessage(localMessage2);
        LogUtil.debug("userdev", "11111111111");
      }
      else if (countString.equals("1"))
      {
        Message localMessage2 = new Message();
        localMessage2.what = 82;
        handler.sendMessage(localMessage2);
      }
    }
    catch (JSONException localJSONException)
    {
    	// The exception is only printed and the Handler gets no message, so the caller receives no
    	// reply for this response.
    	localJSONException.printStackTrace();
    }
  }
}

/*
 * Checks the reply to a post deletion. The Handler gets an empty message with what 96 only when
 * the JSON field code equals "2". Any other code, an empty body, a missing code field or malformed
 * JSON sends an empty message with what 3.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.seldero.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class DeletePostListener
  implements Response.Listener
{
  final ApiClient apiClient;
  private final int messageWhat;
  private final Handler handler;

  DeletePostListener(ApiClient paramApiClient, Handler paramHandler)
  {
    this.apiClient = paramApiClient;
    this.messageWhat = 96;
    this.handler = paramHandler;
  }

  @Override
  public final void onResponse(Object paramObject)
  {
    String str = ((JSONObject)paramObject).toString();
    LogUtil.debug("devone", "删除我的跟帖response : " + str);
    if (!TextUtils.isEmpty(str))
    {
      try
      {
        // Android's getString also converts a number, so both 2 and "2" match. A missing key
        // throws and goes to the catch.
        if (new JSONObject(str).getString("code").equals("2"))
        {
          Message localMessage = new Message();
          localMessage.what = this.messageWhat;
          this.handler.sendMessage(localMessage);
          return;
        }
        Message localMessage = new Message();
        localMessage.what = 3;
        this.handler.sendMessage(localMessage);
        return;
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        Message localMessage = new Message();
        localMessage.what = 3;
        this.handler.sendMessage(localMessage);
        return;
      }
    }
    // Reached only when the reply text is empty.
    Message localMessage = new Message();
    localMessage.what = 3;
    this.handler.sendMessage(localMessage);
  }
}

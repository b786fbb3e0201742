/*
 * Maps the whole my-posts reply to a CardS object with JsonParser and sends it as obj under what
 * 89. There is no JSON key lookup here, so no JSONException path exists.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.seldero.bean.CardS;
import com.seldero.util.JsonParser;
import com.seldero.util.LogUtil;

import org.json.JSONObject;

final class MyPostsListener
  implements Response.Listener
{
  final ApiClient apiClient;
  private final int messageWhat;
  private final Handler handler;

  MyPostsListener(ApiClient paramApiClient, Handler paramHandler)
  {
    this.apiClient = paramApiClient;
    this.messageWhat = 89;
    this.handler = paramHandler;
  }

  @Override
  public final void onResponse(Object paramObject)
  {
    String str1 = ((JSONObject)paramObject).toString();
    LogUtil.debug("devone", "获取我的跟帖response : " + str1);
    if (!TextUtils.isEmpty(str1))
    {
      Object localObject = (CardS) JsonParser.fromJson(str1, CardS.class);
      // A null result from JsonParser.fromJson also gives what 3, the same as an empty body.
      if (localObject != null)
      {
        Message localMessage = new Message();
        localMessage.obj = localObject;
        localMessage.what = this.messageWhat;
        this.handler.sendMessage(localMessage);
        return;
      }
      localObject = new Message();
      ((Message)localObject).what = 3;
      this.handler.sendMessage((Message)localObject);
      return;
    }
    // Reached only when the reply text is empty; it gives the same what 3 as a failed mapping.
    Message localMessage = new Message();
    localMessage.what = 3;
    this.handler.sendMessage(localMessage);
  }
}

/*
 * Volley success listener for the comments request. It takes the reply as a JSONObject, logs its
 * text and parses that text with JsonParser into a PL bean. A parsed bean goes to the handler as
 * what 98 in msg.obj; an empty text or a null parse result sends what 3 with no object. It keeps
 * no state beyond the handler and the fixed what.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.seldero.bean.PL;
import com.seldero.util.JsonParser;
import com.seldero.util.LogUtil;

import org.json.JSONObject;

/**
 * Parses the my-comments reply into a PL and posts it as what 98. Every failure path posts what 3.
 */
final class CommentsListener
  implements Response.Listener
{
  final ApiClient apiClient;
  private final int messageWhat;
  private final Handler handler;

  CommentsListener(ApiClient paramApiClient, Handler paramHandler)
  {
    this.apiClient = paramApiClient;
    this.messageWhat = 98;
    this.handler = paramHandler;
  }

  @Override
  public final void onResponse(Object paramObject)
  {
    // The cast means this fits only requests that deliver a JSONObject; a string reply would throw
    // ClassCastException.
    String str1 = ((JSONObject)paramObject).toString();
    LogUtil.debug("devone", "获取文章评论response : " + str1);
    if (!TextUtils.isEmpty(str1))
    {
      Object localObject = (PL) JsonParser.fromJson(str1, PL.class);
      // A null parse result is reported as what 3, the same as an empty body.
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
    Message localMessage = new Message();
    localMessage.what = 3;
    this.handler.sendMessage(localMessage);
  }
}

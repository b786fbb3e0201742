/*
 * Handles the article reply. It reads the object under the key artilce, maps it to an Article with
 * JsonParser, and sends that object as obj with what 97. An empty body, a missing key or malformed
 * JSON sends a bare message with what 3 instead.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.seldero.bean.Article;
import com.seldero.util.JsonParser;
import com.seldero.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class ArticleListener
  implements Response.Listener
{
  /**
   * Holds the most recently parsed reply. It is a field, so each call overwrites it.
   */
  JSONObject jsonObject;
  final ApiClient apiClient;
  private final int messageWhat;
  private final Handler handler;

  ArticleListener(ApiClient paramApiClient, Handler paramHandler)
  {
    this.apiClient = paramApiClient;
    this.messageWhat = 97;
    this.handler = paramHandler;
  }

  @Override
  public final void onResponse(Object paramObject)
  {
    // The reply is turned into text only so it can be logged and checked for emptiness, and is
    // then parsed again below.
    String str = ((JSONObject)paramObject).toString();
    LogUtil.debug("devone", "获取文章resp : " + str);
    Object localObject;
    if (!TextUtils.isEmpty(str))
    {
      try
      {
        this.jsonObject = new JSONObject(str);
        if (this.jsonObject != null)
        {
          // getJSONObject throws JSONException if the key is absent or is not an object. That
          // leads to the catch below and to what 3.
          paramObject = this.jsonObject.getJSONObject("artilce");
          paramObject = (Article) JsonParser.fromJson(paramObject.toString(), Article.class);
          // A null from JsonParser.fromJson is reported as what 3 rather than posting a null obj.
          if (paramObject != null)
          {
            localObject = new Message();
            ((Message)localObject).obj = paramObject;
            ((Message)localObject).what = this.messageWhat;
            this.handler.sendMessage((Message)localObject);
            return;
          }
          localObject = new Message();
          ((Message)localObject).what = 3;
          this.handler.sendMessage((Message)localObject);
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        localObject = new Message();
        ((Message)localObject).what = 3;
        this.handler.sendMessage((Message)localObject);
      }
      return;
    }
    paramObject = new Message();
    ((Message)paramObject).what = 3;
    this.handler.sendMessage((Message)paramObject);
  }
}

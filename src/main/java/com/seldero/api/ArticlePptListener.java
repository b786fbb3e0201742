/*
 * Turns the article's picture listing into full image URLs and sends them to the Handler as an
 * ArrayList under what 25. Each URL joins a fixed host prefix, the rooturl field and one filelist
 * entry. A message is sent even on empty or bad input.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.seldero.util.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ArticlePptListener
  implements Response.Listener
{
  final ApiClient apiClient;
  private final int messageWhat;
  private final Handler handler;

  ArticlePptListener(ApiClient paramApiClient, Handler paramHandler)
  {
    this.apiClient = paramApiClient;
    this.messageWhat = 25;
    this.handler = paramHandler;
  }

  @Override
  public final void onResponse(Object paramObject)
  {
    String str1 = ((JSONObject)paramObject).toString();
    LogUtil.debug("devtwo", "文章信息中ppt图片查询response : " + str1);
    ArrayList localArrayList = new ArrayList();
    if (!TextUtils.isEmpty(str1))
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(str1);
        // Backslashes become forward slashes, so a root of a\b gives the path a/b inside each URL.
        String str2 = localJSONObject.getString("rooturl").replace("\\", "/");
        JSONArray localJSONArray = localJSONObject.getJSONArray("filelist");
        int i = 0;
        while (i < localJSONArray.length())
        {
          // Example: rooturl a/b and entry 1.jpg give the prefix, then a/b/1.jpg.
          String str3 = "http://files.example/" + str2 + "/" + (String)localJSONArray.get(i);
          LogUtil.debug("devtwo", "articlepicUrl:" + str3);
          localArrayList.add(str3);
          i += 1;
        }
      }
      catch (JSONException e)
      {
        // The loop stops at the first JSON error, and the list keeps the URLs added so far.
        e.printStackTrace();
      }
    }
    // Reached on every path, so an empty body gives an empty list rather than what 3.
    Message localMessage = new Message();
    localMessage.obj = localArrayList;
    localMessage.what = this.messageWhat;
    this.handler.sendMessage(localMessage);
  }
}

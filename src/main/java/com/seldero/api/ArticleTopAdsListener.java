/*
 * Maps the article top-banner reply to ArticleAdverts and sends its list to the Handler as obj
 * under what 24. An empty body or a null mapping sends a fresh empty list instead, so this class
 * never sends what 3 itself.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.seldero.bean.ArticleAdverts;
import com.seldero.util.JsonParser;
import com.seldero.util.LogUtil;

import java.util.ArrayList;

import org.json.JSONObject;

final class ArticleTopAdsListener
  implements Response.Listener
{
  final ApiClient apiClient;
  private final int messageWhat;
  private final Handler handler;

  ArticleTopAdsListener(ApiClient paramApiClient, Handler paramHandler)
  {
    this.apiClient = paramApiClient;
    this.messageWhat = 24;
    this.handler = paramHandler;
  }

  @Override
  public final void onResponse(Object paramObject)
  {
    String str = ((JSONObject)paramObject).toString();
    LogUtil.debug("devtwo", "文章顶部广告栏response : " + str);
    ArrayList localArrayList;
    if (!TextUtils.isEmpty(str))
    {
      ArticleAdverts localArticleAdverts = (ArticleAdverts) JsonParser.fromJson(str, ArticleAdverts.class);
      // The cast needs getArticleAdverts to return an ArrayList or null; any other List type would
      // throw ClassCastException here.
      localArrayList = localArticleAdverts != null ? (ArrayList)localArticleAdverts.getArticleAdverts() : new ArrayList();
    }
    else
    {
      localArrayList = new ArrayList();
    }
    Message localMessage = new Message();
    localMessage.obj = localArrayList;
    localMessage.what = this.messageWhat;
    this.handler.sendMessage(localMessage);
  }
}

/*
 * Maps a page-advert reply to PageAdverts and sends its list under the what value that the caller
 * passed to loadPageAdverts. This lets one Handler serve several advert slots. An empty body or a
 * null mapping sends a fresh empty list under that same what.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.seldero.bean.PageAdverts;
import com.seldero.util.JsonParser;
import com.seldero.util.LogUtil;

import java.util.ArrayList;

import org.json.JSONObject;

final class PageAdvertsListener
  implements Response.Listener
{
  final ApiClient apiClient;
  private final int messageWhat;
  private final Handler handler;

  PageAdvertsListener(ApiClient paramApiClient, int paramInt, Handler paramHandler)
  {
    this.apiClient = paramApiClient;
    this.messageWhat = paramInt;
    this.handler = paramHandler;
  }

  @Override
  public final void onResponse(Object paramObject)
  {
    String str = ((JSONObject)paramObject).toString();
    LogUtil.debug("devtwo", "response : " + str);
    ArrayList localArrayList;
    if (!TextUtils.isEmpty(str))
    {
      PageAdverts localPageAdverts = (PageAdverts) JsonParser.fromJson(str, PageAdverts.class);
      // The cast needs getPageAdverts to return an ArrayList or null; any other List type throws
      // ClassCastException.
      localArrayList = localPageAdverts != null ? (ArrayList)localPageAdverts.getPageAdverts() : new ArrayList();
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

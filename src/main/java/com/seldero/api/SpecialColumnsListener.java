/*
 * Maps the column-list reply to SpecialColumns and sends its list under the what value that the
 * caller passed to loadSpecialColumns. An empty body or a null mapping sends a fresh empty list
 * under that same what, so the Handler never gets what 3 from this class.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.seldero.bean.SpecialColumns;
import com.seldero.util.JsonParser;
import com.seldero.util.LogUtil;

import java.util.ArrayList;

import org.json.JSONObject;

final class SpecialColumnsListener
  implements Response.Listener
{
  final ApiClient apiClient;
  private final int messageWhat;
  private final Handler handler;

  SpecialColumnsListener(ApiClient paramApiClient, int paramInt, Handler paramHandler)
  {
    this.apiClient = paramApiClient;
    this.messageWhat = paramInt;
    this.handler = paramHandler;
  }

  @Override
  public final void onResponse(Object paramObject)
  {
    String str = ((JSONObject)paramObject).toString();
    LogUtil.debug("devtwo", "专栏列表查询response : " + str);
    ArrayList localArrayList;
    if (!TextUtils.isEmpty(str))
    {
      SpecialColumns localSpecialColumns = (SpecialColumns) JsonParser.fromJson(str, SpecialColumns.class);
      if (localSpecialColumns != null)
      {
        // The cast needs getSpecialColumns to return an ArrayList.
        localArrayList = (ArrayList)localSpecialColumns.getSpecialColumns();
      }
      else
      {
        localArrayList = new ArrayList();
      }
    }
    else
    {
      localArrayList = new ArrayList();
    }
    // Logs how many columns are sent, for example 0 when the body was empty.
    LogUtil.debug("devtwo", "columns:" + localArrayList.size());
    Message localMessage = new Message();
    localMessage.obj = localArrayList;
    localMessage.what = this.messageWhat;
    this.handler.sendMessage(localMessage);
  }
}

/*
 * Sends message what 86 to the Handler on every successful response. The response body is never
 * read, so every server reply produces the same message.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response.Listener;

final class ForgetPasswordListener
  implements Listener
{
  final ApiClient outer;
  private final int what;
  private final Handler handler;

  ForgetPasswordListener(ApiClient outer, Handler handler)
  {
    this.outer = outer;
    what = 86;
    this.handler = handler;
  }
  
  public final void onResponse(Object paramObject)
  {
    Message localMessage = new Message();
    localMessage.what = this.what;
    handler.sendMessage(localMessage);
  }
}

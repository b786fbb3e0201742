/*
 * Logs the raw registration reply and sends message what 85 to the Handler whatever the reply
 * says, so this message alone does not tell outcomes apart.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response.Listener;
import com.seldero.util.LogUtil;

final class RegisterListener
  implements Listener
{
  final ApiClient outer;
  private final int what;
  private final Handler handler;

  RegisterListener(ApiClient outer, Handler handler)
  {
	this.outer = outer;
	what = 85;
	this.handler = handler;
  }

  public final void onResponse(Object paramObject)
  {
	LogUtil.debug("userdev", "注册接口===" + (String) paramObject);
    Message localMessage = new Message();
    localMessage.what = this.what;
    handler.sendMessage(localMessage);
  }
}

/*
 * Maps the "code" field of a password reply to a Handler message, using a separate set of message
 * codes for each requestType given to the constructor.
 */
package com.seldero.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.seldero.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class PasswordChangeListener
	implements Listener
{

	PasswordChangeListener(ApiClient outer, int paramInt, Handler handler)
	{
		this.outer = outer;
		this.requestType = paramInt;
		this.handler = handler;
	}

	final ApiClient outer;
	private final int requestType;
	private final Handler handler;
	public final void onResponse(Object paramObject)
	  {
		// An empty body skips parsing and sends no message.
		String str = (String) paramObject;
		LogUtil.debug("userdev", "修改密码===" + str);
		if (!TextUtils.isEmpty(str))
		try
		{
		  String countString = new JSONObject(str).getString("code");
		  // For requestType 0, code "0" sends 99 and "1" sends 98. For requestType 1, "0" sends 88
		  // and "1" sends 87. Other codes or types send nothing.
		  if (this.requestType == 0)
		  {
			if (countString.equals("0"))
			{
			  Message message = new Message();
			  message.what = 99;
			  handler.sendMessage(message);
			}
			else if (countString.equals("1"))
			{
			  Message message = new Message();
			  message.what = 98;
			  handler.sendMessage(message);
			}
		  }

		  if (this.requestType == 1)
		  {
			if (countString.equals("0"))
			{
			  Message message = new Message();
			  message.what = 88;
			  handler.sendMessage(message);
			}
			else if (countString.equals("1"))
			{
			  Message message = new Message();
			  message.what = 87;
			  handler.sendMessage(message);
			}
		  }
		}
		catch (JSONException localJSONException)
		{
			// A parse failure, such as a body without "code", sends 88 whatever the requestType.
			localJSONException.printStackTrace();
			Message message = new Message();
			message.what = 88;
			handler.sendMessage(message);
		}
	}
}

/*
 * On message 2, reports a successful upload and stores the url field of the JSON reply in
 * AppConfig.filePaths. A missing field or bad JSON leaves filePaths as it was.
 */
package com.seldero.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.seldero.api.AppConfig;
import com.seldero.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**处理上传结果*/
final class PersonCenterUploadHandler extends Handler {
	final PersonCenterActivity activity;

	PersonCenterUploadHandler(PersonCenterActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 2:
				// The success toast is shown before parsing, even when the reply is empty or can't
				// be parsed.
				AppUtils.showToast(activity.context, "上传成功");
				String response = (String) msg.obj;
				if(!TextUtils.isEmpty(response)){
					try {
						JSONObject responseJson = new JSONObject(response);
						AppConfig.filePaths = responseJson.getString("url");
						Log.d("lisi",AppConfig.filePaths);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
		}
		super.handleMessage(msg);
	}
}

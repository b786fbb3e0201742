/*
 * Applies registration replies on the UI thread. Message 83 marks the email free; 84 marks it
 * taken, renews the captcha and shows an error. Message 85 opens the success screen, and 3 reports
 * a failed request.
 */
package com.seldero.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.seldero.util.CaptchaManager;

final class RegisterHandler extends Handler {
	final RegisterActivity activity;

	RegisterHandler(RegisterActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 83:
				activity.emailValid = true;
				break;
			case 84:
				activity.captchaImage.setImageBitmap(CaptchaManager.getInstance().createBitmap());
				activity.captchaCode = CaptchaManager.getInstance().getCode();
				activity.emailError.setVisibility(View.VISIBLE);
				activity.emailError.setText("邮箱地址已被注册");
				activity.emailValid = false;
				break;
			case 85:
				com.seldero.util.LoadingDialog.dismissDialog();
				// activity.intent is reused, so any extras already put on it are still there when
				// SuccessActivity starts.
				activity.intent.setClass(activity, com.seldero.activity.SuccessActivity.class);
				activity.intent.putExtra("context", "注册成功!");
				activity.startActivity(activity.intent);
				break;
			case 3:
				com.seldero.util.LoadingDialog.dismissDialog();
				com.seldero.util.AppUtils.showToast(activity.context, "\u6570\u636e\u8bf7\u6c42\u5931\u8d25");
				break;
			default:
				break;
		}
	}
}

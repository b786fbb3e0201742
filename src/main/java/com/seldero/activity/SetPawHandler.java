/*
 * Drives the change-password screen from messages. Message 98 submits the new password when all
 * fields are valid, and 99 marks the old password as wrong. Messages 87 and 88 close the loading
 * dialog after success or failure, and 3 handles a failed request. On success the screen finishes.
 * On failure a fresh captcha is drawn and its code stored, so the next attempt is checked against
 * it.
 */
package com.seldero.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.seldero.R;
import com.seldero.api.AppConfig;
import com.seldero.util.AppUtils;
import com.seldero.util.CaptchaManager;
import com.seldero.util.LoadingDialog;

import java.util.HashMap;

final class SetPawHandler extends Handler
{
    SetPawHandler(SetPawActivity activity2)
    {
        super();
        activity = activity2;
    }

    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what) {
            case 98:
	            // Both flags are cleared first, so the check just below depends only on allValid.
	            activity.oldPasswordRequired = false;
	            activity.oldPasswordValid = false;
	            if (activity.allValid && !activity.oldPasswordRequired)
	            {
	                activity.requestParams = new HashMap();
	                // The request carries the user id from the global config and the new password.
	                activity.requestParams.put("mUserId", AppConfig.userId);
	                activity.requestParams.put("mNewPaw", activity.newPassword);
	                // Without a network nothing is sent and no dialog is shown, only a toast.
	                if (AppUtils.isNetworkConnected(activity.context))
	                {
	                    activity.submitNewPassword();
	                    LoadingDialog.showDialog(activity.context);
	                } else
	                {
	                    AppUtils.showToast(activity.context, "\u8BF7\u68C0\u67E5\u7F51\u7EDC!");
	                }
	            }
		break;
            case 99:
	            activity.oldPasswordError.setVisibility(View.VISIBLE);
	            activity.oldPasswordError.setText(activity.context.getResources().getString(R.string.sp_old_yz));
	            // Marks the old password as failing; message 98 resets this flag before it checks.
	            activity.oldPasswordRequired = true;
		break;
            case 87:
	            LoadingDialog.dismissDialog();
	            AppUtils.showToast(activity.context, "\u4FEE\u6539\u5BC6\u7801\u6210\u529F");
	            ((Activity)activity.context).finish();
		break;
            case 88:
	            LoadingDialog.dismissDialog();
	            // A new captcha is drawn and its code kept, so the earlier code cannot be reused
	            // on a retry.
	            activity.verifyImage.setImageBitmap(CaptchaManager.getInstance().createBitmap());
	            activity.verifyCode = CaptchaManager.getInstance().getCode();
	            AppUtils.showToast(activity.context, "\u4FEE\u6539\u5BC6\u7801\u5931\u8D25");
		break;
            case 3:
	            LoadingDialog.dismissDialog();
	            AppUtils.showToast(activity.context, "\u6570\u636e\u8bf7\u6c42\u5931\u8d25");
		break;
        }
    }

    final SetPawActivity activity;
}

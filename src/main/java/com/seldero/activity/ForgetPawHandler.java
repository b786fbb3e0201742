package com.seldero.activity;

import android.os.Handler;
import android.os.Message;

import com.seldero.util.AppUtils;
import com.seldero.util.CaptchaManager;
import com.seldero.util.LoadingDialog;

import java.util.HashMap;

/**
 * Drives password recovery for ForgetPawActivity on the handler's thread. Code 84 builds params
 * from the entered username and, if the network is up, starts the follow-up request and shows the
 * loading dialog. Code 86 opens SuccessActivity. Code 83 draws a new captcha and shows a toast,
 * and code 3 reports a failed request.
 */
final class ForgetPawHandler extends Handler
{
    final ForgetPawActivity activity;

    ForgetPawHandler(ForgetPawActivity forgetpawactivity)
    {
        super();
        activity = forgetpawactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        case 83:
            // captchaCode is read after createBitmap, so it is the code CaptchaManager holds once
            // the new image exists.
            activity.captchaImage.setImageBitmap(CaptchaManager.getInstance().createBitmap());
            activity.captchaCode = CaptchaManager.getInstance().getCode();
            AppUtils.showToast(activity.context, "\u90ae\u7bb1\u672a\u6ce8\u518c\u6216\u672a\u6fc0\u6d3b");
            break;

        case 84:
            // A new map replaces any earlier params, holding only the username under mFPEamil at
            // this point.
            activity.params = new HashMap();
            activity.params.put("mFPEamil", activity.username);
            if (AppUtils.isNetworkConnected(activity.context))
            {
                // The request is started before the dialog is shown; without a connection neither
                // happens, though params has already been replaced.
                ForgetPawActivity.sendFollowUpRequest(activity);
                LoadingDialog.showDialog(activity.context);
            } else
            {
                AppUtils.showToast(activity.context, "\u8bf7\u68c0\u67e5\u7f51\u7edc!");
            }
            break;

        case 86:
            LoadingDialog.dismissDialog();
            // Reuses the activity's existing intent, so any extras already on it travel to
            // SuccessActivity along with the added context extra.
            activity.intent.setClass(activity, SuccessActivity.class);
            activity.intent.putExtra("context", "\u627e\u56de\u5bc6\u7801\u6210\u529f!");
            activity.startActivity(activity.intent);
            break;

        case 3:
            LoadingDialog.dismissDialog();
            AppUtils.showToast(activity.context, "\u6570\u636e\u8bf7\u6c42\u5931\u8d25");
            break;

        default:
            break;
        }
    }
}

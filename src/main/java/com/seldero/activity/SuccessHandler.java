/*
 * On message 1, reuses the activity's stored intent to open MainActivity; the start runs on this
 * handler's thread, not on the timer thread.
 */
package com.seldero.activity;

import android.os.Handler;
import android.os.Message;

final class SuccessHandler extends Handler
{
    SuccessHandler(SuccessActivity successactivity)
    {
        super();
        activity = successactivity;
    }

    public final void handleMessage(Message msg)
    {
        if(msg.what == 1)
        {
            activity.intent.setClass(activity, MainActivity.class);
            activity.startActivity(activity.intent);
        }
        super.handleMessage(msg);
    }

    final SuccessActivity activity;
}

/*
 * Runs on a timer thread and only posts message 1 to the activity's handler, so the screen change
 * happens on that handler's thread.
 */
package com.seldero.activity;

import android.os.Message;

import java.util.TimerTask;

final class SuccessTimerTask extends TimerTask
{
    SuccessTimerTask(SuccessActivity successactivity)
    {
        super();
        activity = successactivity;
    }

    public final void run()
    {
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }

    final SuccessActivity activity;
}

/*
 * Sends the change-password request to the modify password URL with the activity's request
 * parameters, and replies go to the activity's handler. Action 32 passes 1 as the last argument
 * and 33 passes 0; any other action sends nothing.
 */
package com.seldero.activity;

import com.seldero.api.ApiClient;
import com.seldero.api.AppConfig;

final class SetPawRunnable implements Runnable
{
    SetPawRunnable(SetPawActivity setpawActivity, int action2)
    {
        activity = setpawActivity;
        action = action2;
    }

    public final void run()
    {
        switch (action) {
            case 32:
                ApiClient.getInstance().changePassword(activity.requestQueue, activity.handler, AppConfig.getInstance().modifyPasswordUrl, activity.requestParams, 1);
                break;
            case 33:
                ApiClient.getInstance().changePassword(activity.requestQueue, activity.handler, AppConfig.getInstance().modifyPasswordUrl, activity.requestParams, 0);
                break;
        }
    }

    final SetPawActivity activity;
    private final int action;
}

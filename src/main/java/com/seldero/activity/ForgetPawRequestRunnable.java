package com.seldero.activity;

import com.seldero.api.ApiClient;
import com.seldero.api.AppConfig;

/**
 * Runs one of two password-recovery calls picked by the action code: 30 checks the reset email and
 * 32 submits the recovery request. Each posts the activity's params to a URL from AppConfig, with
 * results going to the activity's handler, and other codes do nothing.
 */
final class ForgetPawRequestRunnable
    implements Runnable
{
    final ForgetPawActivity activity;
    private final int action;

    ForgetPawRequestRunnable(ForgetPawActivity forgetpawactivity, int i)
    {
        super();
        activity = forgetpawactivity;
        action = i;
    }

    @Override
    public final void run()
    {
        switch (action)
        {
        default:
            return;

        case 32:
            ApiClient.getInstance().forgetPassword(activity.requestQueue, activity.handler, AppConfig.getInstance().returnPasswordUrl, activity.params);
            return;

        case 30:
            ApiClient.getInstance().checkResetEmail(activity.requestQueue, activity.handler, AppConfig.getInstance().emailCheckResetUrl, activity.params);
            return;
        }
    }
}

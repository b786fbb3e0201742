/*
 * Sends the profile update request with the activity's params to the modify personal URL, and
 * replies go to the activity's handler. The action is fixed at 0, so run always does this.
 */
package com.seldero.activity;

import com.seldero.api.ApiClient;
import com.seldero.api.AppConfig;

final class UserInfoRunnable implements Runnable
{
    UserInfoRunnable(UserInfoActivity userinfoactivity)
    {
        activity = userinfoactivity;
        action = 0;
    }

    public final void run()
    {
        switch (action) {
            case 0:
                ApiClient.getInstance().updateProfile(activity.requestQueue, activity.handler, AppConfig.getInstance().modifyPersonalUrl, activity.params);
            	break;
        }
    }

    final UserInfoActivity activity;
    private final int action;
}

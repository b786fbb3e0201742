package com.seldero.activity;

import com.seldero.api.ApiClient;
import com.seldero.api.AppConfig;

/**
 * Builds the favourites-list URL from the activity's current pageIndex and pageSize and the stored
 * user id, then hands it to ApiClient with the activity's queue and handler.
 */
final class CollectSyncRunnable
    implements Runnable
{
    final CollectActivity activity;
    private final int action;

    CollectSyncRunnable(CollectActivity collectactivity)
    {
        super();
        activity = collectactivity;
        // Fixed to 113, so every run takes the request branch.
        action = 113;
    }

    @Override
    public final void run()
    {
        switch (action)
        {
        default:
            return;

        case 113: 
            String s = AppConfig.getInstance().getShouCanArticleUrl(activity.pageIndex, activity.pageSize, AppConfig.userId);
            ApiClient.getInstance().loadFavoriteList(activity.requestQueue, activity.handler, s);
            return;
        }
    }
}

/*
 * Starts one of two network requests for the special column screen, picked by the action given at
 * construction. Action 9 loads a page of the column's articles at the activity's current pageNum
 * and pageSize, and 16 loads the details of the current column. Replies go to the activity's
 * handler; any other action does nothing.
 */
package com.seldero.activity;

import com.seldero.api.ApiClient;
import com.seldero.api.AppConfig;

final class SpecialColumnRunnable implements Runnable
{
    SpecialColumnRunnable(SpecialColumnListActivity activity2, int action2)
    {
        activity = activity2;
        action = action2;
    }

    public final void run()
    {
        switch (action) {
            case 9:
            {
                String url = AppConfig.getInstance().getToolsArticleUrl(activity.pageNum, activity.pageSize, activity.columnId);
                ApiClient.getInstance().loadArticleCategory(activity.requestQueue, activity.handler, url);
                break;
            }
            case 16:
            {
                // Action 16 reads currentColumn, so that field must be set before this runs.
                String url = AppConfig.getInstance().getToolUrl((new StringBuilder()).append(activity.currentColumn.getId()).toString());
                ApiClient.getInstance().loadSpecialColumnDetail(activity.requestQueue, activity.handler, url);
                break;
            }
        }
    }

    final SpecialColumnListActivity activity;
    private final int action;
}

package com.seldero.activity;

import com.seldero.api.ApiClient;
import com.seldero.api.AppConfig;

/**
 * Performs one of three network calls for FeedBackActivity, chosen by the action code passed to
 * the constructor, each reporting to the activity's handler; any other code does nothing.
 */
final class FeedBackSendRunnable
    implements Runnable
{
    final FeedBackActivity activity;
    private final int action;

    FeedBackSendRunnable(FeedBackActivity feedbackactivity, int i)
    {
        super();
        activity = feedbackactivity;
        action = i;
    }

    @Override
    public final void run()
    {
        switch (action)
        {
        default:
            return;

        // Action 0 loads comments by article id alone, while action 2 adds the stored email to the
        // URL.
        case 0:
            String s = AppConfig.getInstance().getAddCommentUrl(activity.articleId);
            ApiClient.getInstance().loadComments(activity.requestQueue, activity.handler, s);
            return;

        case 1:
            // Sends activity.params as the activity built them to the submit URL.
            ApiClient.getInstance().submitComment(activity.requestQueue, activity.handler, AppConfig.getInstance().submitCommentUrl, activity.params);
            return;

        case 2:
            String s1 = AppConfig.getInstance().getAddCommentEmailUrl(activity.articleId, AppConfig.email);
            ApiClient.getInstance().loadComments(activity.requestQueue, activity.handler, s1);
            return;
        }
    }
}

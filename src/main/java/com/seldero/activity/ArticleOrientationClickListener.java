/*
 * Switches the activity between portrait and landscape on each click. It reads the current
 * orientation from the resources, requests the opposite one, and turns full screen on only when
 * going to landscape.
 */
package com.seldero.activity;

import android.view.View;

final class ArticleOrientationClickListener
    implements android.view.View.OnClickListener
{
    ArticleOrientationClickListener(ArticleActivity articleactivity)
    {
        super();
        activity = articleactivity;
    }

    public final void onClick(View view)
    {
        // Configuration orientation 2 is landscape and 1 is portrait, and the requested values 1
        // and 0 are portrait and landscape. Any other current value leaves the screen unchanged.
        if(activity.getResources().getConfiguration().orientation == 2)
        {
            activity.setRequestedOrientation(1);
        	ArticleActivity.setFullScreen(activity, false);
        } else if(activity.getResources().getConfiguration().orientation == 1)
        {
            activity.setRequestedOrientation(0);
        	ArticleActivity.setFullScreen(activity, true);
        }
    }

    final ArticleActivity activity;
}

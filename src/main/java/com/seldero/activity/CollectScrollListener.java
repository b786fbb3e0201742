/*
 * Posts a show or hide message to CollectActivity's handler as the list scrolls, based on the
 * first visible position.
 */
package com.seldero.activity;

import android.widget.AbsListView;

final class CollectScrollListener
    implements android.widget.AbsListView.OnScrollListener
{
    final CollectActivity activity;

    CollectScrollListener(CollectActivity collectactivity)
    {
        super();
        activity = collectactivity;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        // Above 8 posts 36 and below 8 posts 37, while exactly 8 posts nothing, so the button
        // keeps its last state there.
        if (i > 8)
            activity.handler.sendEmptyMessageDelayed(36, 0L);
        else
        if (i < 8)
            activity.handler.sendEmptyMessageDelayed(37, 0L);
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }
}

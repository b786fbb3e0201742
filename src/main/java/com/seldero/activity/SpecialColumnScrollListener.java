/*
 * Turns list scrolling into messages for the activity's handler. Once the first visible row is
 * past row 8 it sends 36, which shows the jump-to-top button, and before row 8 it sends 37, which
 * hides it.
 */
package com.seldero.activity;

import android.widget.AbsListView;

final class SpecialColumnScrollListener
    implements android.widget.AbsListView.OnScrollListener
{
    SpecialColumnScrollListener(SpecialColumnListActivity specialcolumnlistactivity)
    {
        super();
        activity = specialcolumnlistactivity;
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // At exactly row 8 nothing is sent, so the button stays as it was. onScroll fires often,
        // so a message is posted on most calls.
        if (firstVisibleItem > 8)
        {
            activity.handler.sendEmptyMessageDelayed(36, 0L);
        } else
        if (firstVisibleItem < 8)
        {
            activity.handler.sendEmptyMessageDelayed(37, 0L);
        }
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    final SpecialColumnListActivity activity;
}

/*
 * On every scroll callback, sends 36 to show the jump-to-top button once the first visible row is
 * past 10, and 37 to hide it before that. Nothing is sent at exactly 10.
 */
package com.seldero.activity;

import android.widget.AbsListView;

final class MoreColumnListScrollListener implements AbsListView.OnScrollListener {
	final MoreColumnListActivity activity;

	MoreColumnListScrollListener(MoreColumnListActivity act) {
		activity = act;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem > 10) {
			activity.handler.sendEmptyMessageDelayed(36, 0L);
		} else if (firstVisibleItem < 10) {
			activity.handler.sendEmptyMessageDelayed(37, 0L);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}

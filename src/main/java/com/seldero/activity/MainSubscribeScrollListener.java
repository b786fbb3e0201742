/*
 * Scroll listener for MainActivity's subscribe list. On every onScroll call it posts what 36 or 37
 * to activity.handler, with zero delay, depending on where the first visible row is relative to
 * index 10.
 */
package com.seldero.activity;

import android.widget.AbsListView;

final class MainSubscribeScrollListener implements AbsListView.OnScrollListener {
	final MainActivity activity;

	MainSubscribeScrollListener(MainActivity act) {
		activity = act;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Past item 10, message 36 is sent; before it, 37; at exactly 10 neither is sent, so the
		// last state stays.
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

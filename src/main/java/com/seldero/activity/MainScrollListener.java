/*
 * On every scroll callback, sends message 36 once the first visible row is past index 8, or 37
 * when it is before it. At exactly 8 nothing is sent.
 */
package com.seldero.activity;

import android.widget.AbsListView;

final class MainScrollListener implements AbsListView.OnScrollListener {
	final MainActivity activity;

	MainScrollListener(MainActivity act) {
		activity = act;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem > 8) {
			activity.handler.sendEmptyMessageDelayed(36, 0L);
		} else if (firstVisibleItem < 8) {
			activity.handler.sendEmptyMessageDelayed(37, 0L);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}

/*
 * Turns the vertical scroll of an observable scroll view into messages for the activity's handler:
 * 36 once the top edge passes 600, and 37 below 200.
 */
package com.seldero.activity;

import com.seldero.view.ObservableScrollView;

final class ArticleScrollListener implements ObservableScrollView.OnScrollChangedListener {
	ArticleScrollListener(ArticleActivity articleactivity) {
		activity = articleactivity;
	}

	public final void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Between 200 and 600 nothing is sent, so the last message stays in effect.
		if (t > 600) {
			activity.handler.sendEmptyMessageDelayed(36, 0L);
		} else if (t < 200) {
			activity.handler.sendEmptyMessageDelayed(37, 0L);
		}
	}

	final ArticleActivity activity;
}

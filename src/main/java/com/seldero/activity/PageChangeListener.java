/*
 * Tracks which ad the carousel shows by mapping each selected pager item to an ad index. It also
 * syncs the activity's auto-scroll position with that item.
 */
package com.seldero.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class PageChangeListener implements OnPageChangeListener {
	final MainActivity activity;
	
	PageChangeListener(MainActivity activity) {
		this.activity = activity;
		this.currentPosition = 0;
	}

	protected int currentPosition;

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public final void onPageSelected(int position) {
		// The pager item is reduced modulo the ad count, so with 3 ads item 30001 is ad 1. adList
		// must be non-empty when a page is selected.
		this.currentPosition = position % activity.adList.size();
		// Storing the raw item lets the handler's scroll message continue from the page the user
		// swiped to.
		activity.adStartPosition = position;
		MainActivity.markAdPoint(activity, this.currentPosition);
	}
}

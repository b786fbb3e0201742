/*
 * Puts a plain ScrollView into the pull-to-refresh base and reports when it is scrolled fully to
 * the top or the bottom.
 */
package com.seldero.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollViewNew extends PullToRefreshBaseNew<ScrollView> {

	public PullToRefreshScrollViewNew(Context context) {
		this(context, null);
	}

	public PullToRefreshScrollViewNew(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshScrollViewNew(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected ScrollView createRefreshableView(Context context,
			AttributeSet attrs) {
		ScrollView scrollView = new ScrollView(context);
		return scrollView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		// Pull-down is allowed only at scroll offset zero.
		return mRefreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		View scrollViewChild = mRefreshableView.getChildAt(0);
		if (null != scrollViewChild) {
			// The bottom counts as reached once the offset covers the child height minus this
			// container's height; a 1500 child in a 600 container needs scrollY of at least 900.
			return mRefreshableView.getScrollY() >= (scrollViewChild
					.getHeight() - getHeight());
		}
		// With no child there is nothing to scroll, so pull-up is refused.
		return false;
	}

}

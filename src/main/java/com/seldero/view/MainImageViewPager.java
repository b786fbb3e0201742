/*
 * ViewPager that records where each gesture went down and, on every move, tells its ancestors not
 * to intercept while horizontal travel exceeds vertical.
 */
package com.seldero.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 轮播图 ViewPager：放在列表或滚动视图中时，横向滑动不被外层抢走；上下为主的拖动仍交给外层（滚动、下拉刷新）
 */
public class MainImageViewPager extends ViewPager {
	private float downX, downY;

	public MainImageViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Example: down at (100,100) and a move to (130,110) give 30 > 10, so ancestors are
			// held off; at (105,140) they may take over again.
			getParent().requestDisallowInterceptTouchEvent(
					Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY));
		}
		return super.onInterceptTouchEvent(event);
	}
}

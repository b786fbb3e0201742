/*
 * ViewPager whose touch interception answers false when ViewPager throws IllegalArgumentException,
 * leaving that event with the child page; every other outcome is ViewPager's own.
 */
package com.seldero.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片浏览 ViewPager：多点触控时 ViewPager 可能抛出的 IllegalArgumentException 不再中断浏览
 */
public class HackyViewPager extends ViewPager {
	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}

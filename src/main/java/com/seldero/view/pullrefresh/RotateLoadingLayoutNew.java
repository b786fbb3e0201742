/*
 * Header hint layout that adds a progress spinner above the texts, visible only in REFRESHING.
 */
package com.seldero.view.pullrefresh;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * 列表头部的下拉提示布局，刷新时显示转动的进度圈
 */
public class RotateLoadingLayoutNew extends LoadingLayoutNew {
	private final ProgressBar mProgressBar;

	public RotateLoadingLayoutNew(Context context) {
		super(context);
		mProgressBar = new ProgressBar(context);
		addView(mProgressBar, 0);
		setState(State.RESET);
	}

	@Override
	public void setState(State state) {
		super.setState(state);
		// The bar is null during the superclass constructor's own setState call, which is why this
		// constructor calls setState again.
		if (mProgressBar != null) {
			mProgressBar.setVisibility(state == State.REFRESHING ? VISIBLE : GONE);
		}
	}
}

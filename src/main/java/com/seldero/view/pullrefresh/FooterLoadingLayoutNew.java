/*
 * Footer hint layout that rewords the pull and release hints for loading more; REFRESHING,
 * NO_MORE_DATA and the other states keep LoadingLayoutNew's texts.
 */
package com.seldero.view.pullrefresh;

import android.content.Context;

/**
 * 列表底部的上拉加载提示布局
 */
public class FooterLoadingLayoutNew extends LoadingLayoutNew {
	public FooterLoadingLayoutNew(Context context) {
		super(context);
	}

	@Override
	protected CharSequence hintOf(State state) {
		switch (state) {
			case PULL_TO_REFRESH:
				return "上拉可以加载更多";
			case RELEASE_TO_REFRESH:
				return "松开后加载";
			default:
				return super.hintOf(state);
		}
	}
}

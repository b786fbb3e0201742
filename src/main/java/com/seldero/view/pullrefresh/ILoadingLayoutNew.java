/*
 * Contract for a hint layout that stores one of six states and reports it back.
 */
package com.seldero.view.pullrefresh;

/**
 * 下拉刷新/上拉加载的提示布局
 */
public interface ILoadingLayoutNew {
	enum State {
		NONE, RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, NO_MORE_DATA
	}

	void setState(State state);

	State getState();
}

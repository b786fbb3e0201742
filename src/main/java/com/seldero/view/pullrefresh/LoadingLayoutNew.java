/*
 * Vertical, centred pair of text rows: a hint whose text follows the state, and a last-updated
 * label that stays hidden while empty. setState records the state and fills the hint through
 * hintOf, which subclasses override to reword it.
 */
package com.seldero.view.pullrefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示布局：一行状态文字，一行最后更新时间
 */
public class LoadingLayoutNew extends LinearLayout implements ILoadingLayoutNew {
	private State mState = State.NONE;
	protected final TextView mHintView;
	private final TextView mLabelView;

	public LoadingLayoutNew(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		mHintView = new TextView(context);
		mLabelView = new TextView(context);
		mLabelView.setVisibility(View.GONE);
		addView(mHintView);
		addView(mLabelView);
		// This call runs subclass overrides before the subclass constructor body, so those
		// overrides see their own fields still unset.
		setState(State.RESET);
	}

	/** 内容完全显示时的高度 */
	public int getContentSize() {
		// This is 60 dp in pixels: at density 2.0 it is 120. PullToRefreshBaseNew uses it as the
		// release threshold and as the height kept while refreshing.
		return (int) (60 * getResources().getDisplayMetrics().density);
	}

	public void setLastUpdatedLabel(CharSequence label) {
		mLabelView.setText(label);
		mLabelView.setVisibility(label == null || label.length() == 0 ? View.GONE : View.VISIBLE);
	}

	public void show(boolean show) {
		setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setState(State state) {
		mState = state;
		mHintView.setText(hintOf(state));
	}

	@Override
	public State getState() {
		return mState;
	}

	protected CharSequence hintOf(State state) {
		switch (state) {
			case PULL_TO_REFRESH:
				return "下拉可以刷新";
			case RELEASE_TO_REFRESH:
				return "松开后刷新";
			case REFRESHING:
				return "正在加载...";
			case NO_MORE_DATA:
				return "没有更多数据了";
			default:
				return "";
		}
	}
}

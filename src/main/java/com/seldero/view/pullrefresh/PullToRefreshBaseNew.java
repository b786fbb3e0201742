/*
 * Vertical layout of three children: the header hint, the subclass's refreshable view filling the
 * space left over, and the footer hint, with both hints starting at height 0. Both touch hooks
 * call startsDrag, which picks the header or the footer once the finger passes the touch slop in a
 * direction the subclass reports as ready. Each later move sets that layout's height to half the
 * finger's travel. On release it refreshes or resets, and while either hint is REFRESHING no new
 * drag starts.
 */
package com.seldero.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.seldero.view.pullrefresh.ILoadingLayoutNew.State;

/**
 * 可下拉刷新、上拉加载的容器：头部提示布局、子类创建的可刷新视图、底部提示布局。
 * 在可下拉时向下拖动，头部随之露出；拖过头部高度后松开即刷新，直到 onPullDownRefreshComplete。
 */
public abstract class PullToRefreshBaseNew<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBaseNew<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBaseNew<V> refreshView);
	}

	/** 拖动距离与露出高度之比 */
	private static final float OFFSET_RADIO = 2.0f;

	protected T mRefreshableView;
	private LoadingLayoutNew mHeaderLayout;
	private LoadingLayoutNew mFooterLayout;
	private OnRefreshListener<T> mRefreshListener;
	/**
	 * This flag gates only footer drags; startLoading refreshes the footer regardless of it.
	 */
	private boolean mPullLoadEnabled = true;
	private boolean mScrollLoadEnabled = false;
	private final int mTouchSlop;
	/**
	 * Set on ACTION_DOWN and never on moves, so travel is always measured from the press point.
	 */
	private float mLastMotionY = -1;
	/** 正在拖动的布局：头部、底部或 null */
	private LoadingLayoutNew mDragging;

	public PullToRefreshBaseNew(Context context) {
		this(context, null);
	}

	public PullToRefreshBaseNew(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The create methods run from this constructor, before any subclass field initializers, so
	 * overrides must not depend on subclass fields.
	 */
	public PullToRefreshBaseNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderLayout = createHeaderLoadingLayout(context, attrs);
		mFooterLayout = createFooterLoadingLayout(context, attrs);
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		// Weight 1 with height 0 gives the refreshable view all the height left over after the
		// hints.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullDown();

	protected abstract boolean isReadyForPullUp();

	protected LoadingLayoutNew createHeaderLoadingLayout(Context context, AttributeSet attrs) {
		return new RotateLoadingLayoutNew(context);
	}

	protected LoadingLayoutNew createFooterLoadingLayout(Context context, AttributeSet attrs) {
		return new FooterLoadingLayoutNew(context);
	}

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public LoadingLayoutNew getHeaderLoadingLayout() {
		return mHeaderLayout;
	}

	public LoadingLayoutNew getFooterLoadingLayout() {
		return mFooterLayout;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		mRefreshListener = refreshListener;
	}

	public void setPullLoadEnabled(boolean pullLoadEnabled) {
		mPullLoadEnabled = pullLoadEnabled;
	}

	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		mScrollLoadEnabled = scrollLoadEnabled;
	}

	public boolean isScrollLoadEnabled() {
		return mScrollLoadEnabled;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		mHeaderLayout.setLastUpdatedLabel(label);
	}

	/**
	 * The listener has to call this after onPullDownToRefresh; until then the header stays
	 * REFRESHING and isRefreshing blocks every new drag.
	 */
	public void onPullDownRefreshComplete() {
		reset(mHeaderLayout);
	}

	public void onPullUpRefreshComplete() {
		reset(mFooterLayout);
	}

	/** 开始加载更多：底部显示为正在加载，并通知监听者 */
	protected void startLoading() {
		refresh(mFooterLayout);
	}

	private boolean isRefreshing() {
		return mHeaderLayout.getState() == State.REFRESHING
				|| mFooterLayout.getState() == State.REFRESHING;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Once a drag is chosen, this returns true and takes the rest of the gesture from the
		// refreshable view.
		return startsDrag(event);
	}

	/** 记录按下的位置；移动超过 touchSlop 且可下拉（或可上拉）时开始拖动头部（或底部） */
	private boolean startsDrag(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mLastMotionY = event.getY();
			mDragging = null;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && mDragging == null) {
			float deltaY = event.getY() - mLastMotionY;
			// Example with a 16 px slop: a 10 px move decides nothing, while a 20 px downward move
			// with isReadyForPullDown true picks the header.
			if (!isRefreshing() && Math.abs(deltaY) > mTouchSlop) {
				if (deltaY > 0 && isReadyForPullDown()) {
					mDragging = mHeaderLayout;
				} else if (deltaY < 0 && mPullLoadEnabled && isReadyForPullUp()) {
					mDragging = mFooterLayout;
				}
			}
		}
		return mDragging != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!startsDrag(event)) {
			// Claiming a DOWN that no child took keeps later moves coming here, so startsDrag can
			// still choose a layout.
			return event.getAction() == MotionEvent.ACTION_DOWN;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// Example: 300 px below the press gives 150; with a 120 px content size, the state
				// becomes RELEASE_TO_REFRESH. The absolute value lets upward footer drags grow the
				// footer too.
				float distance = Math.abs(event.getY() - mLastMotionY) / OFFSET_RADIO;
				setLayoutHeight(mDragging, (int) distance);
				boolean past = distance >= mDragging.getContentSize();
				mDragging.setState(past ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				LoadingLayoutNew released = mDragging;
				mDragging = null;
				// The state left by the last move decides, so moving back under the threshold
				// before lifting cancels the refresh.
				if (released.getState() == State.RELEASE_TO_REFRESH) {
					refresh(released);
				} else {
					reset(released);
				}
				return true;
			default:
				return true;
		}
	}

	private void refresh(LoadingLayoutNew layout) {
		layout.setState(State.REFRESHING);
		setLayoutHeight(layout, layout.getContentSize());
		if (mRefreshListener != null) {
			if (layout == mHeaderLayout) {
				mRefreshListener.onPullDownToRefresh(this);
			} else {
				mRefreshListener.onPullUpToRefresh(this);
			}
		}
	}

	private void reset(LoadingLayoutNew layout) {
		layout.setState(State.RESET);
		setLayoutHeight(layout, 0);
	}

	private static void setLayoutHeight(View layout, int height) {
		LayoutParams params = (LayoutParams) layout.getLayoutParams();
		params.height = height;
		layout.setLayoutParams(params);
	}
}

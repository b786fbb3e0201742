/*
 * Wraps a ListView in the pull-to-refresh base, turns off pull-up loading and offers
 * scroll-triggered loading through a footer row added to the list instead. The list registers this
 * object as its scroll listener in createRefreshableView, so every scroll event passes through
 * here first and then goes to any listener given to setOnScrollListener. When scroll loading is on
 * and the footer is not in NO_MORE_DATA, a scroll that goes idle or starts a fling with the last
 * item visible calls startLoading, which puts the footer into REFRESHING. onPullUpRefreshComplete
 * resets the footer, and setHasMoreData(false) marks it NO_MORE_DATA, which stops further
 * triggers.
 */
package com.seldero.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;
import android.widget.ListView;

import com.seldero.view.pullrefresh.ILoadingLayoutNew.State;

public class PullToRefreshListViewNew extends PullToRefreshBaseNew<ListView>
        implements OnScrollListener {

    private ListView mListView;
    /**
     * Created lazily by setScrollLoadEnabled(true) and null until then, so every use checks for
     * null first.
     */
    private LoadingLayoutNew mLoadMoreFooterLayout;

    /**
     * Client listener that gets each scroll callback after this class has handled it; null means
     * none.
     */
    private AbsListView.OnScrollListener mScrollListener;

    public PullToRefreshListViewNew(Context context) {
        this(context, null);
    }

    public PullToRefreshListViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshListViewNew(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        // Pull-up loading is off by default; footer loading has to be switched on separately
        // through setScrollLoadEnabled.
        setPullLoadEnabled(false);
    }

    private boolean hasMoreData() {
        // True when no footer exists yet or the footer is in any state other than NO_MORE_DATA, so
        // only setHasMoreData(false) on a created footer blocks scroll loading.
        return null == mLoadMoreFooterLayout
                || mLoadMoreFooterLayout.getState() != State.NO_MORE_DATA;
    }

    private boolean isFirstItemVisible() {
        Adapter adapter = mListView.getAdapter();
        // A missing or empty adapter counts as scrolled to the top, so pull-down is allowed on an
        // empty list.
        if (null == adapter || adapter.isEmpty()) {
            return true;
        } else {
            // With no children attached, top stays 0 and only the first-visible-position test
            // decides.
            int top = 0;
            if (mListView.getChildCount() > 0) {
                top = mListView.getChildAt(0).getTop();
            }
            // Ready only when position 0 is the first visible row and its top edge is not above
            // the list; a first child at top -12 is partly scrolled, so this returns false.
            if (top >= 0 && mListView.getFirstVisiblePosition() == 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    private boolean isLastItemVisible() {
        final Adapter adapter = mListView.getAdapter();

        if (null == adapter || adapter.isEmpty()) {
            return true;
        } else {
            final int lastItemPosition = adapter.getCount() - 1;
            final int lastVisiblePosition = mListView.getLastVisiblePosition();
            // Accepts the last position or the one before it; with 20 items lastItemPosition is
            // 19, so a last visible position of 18 or 19 goes on to the bottom-edge check.
            if (lastVisiblePosition >= lastItemPosition - 1) {
                final int childIndex = lastVisiblePosition
                        - mListView.getFirstVisiblePosition();
                // Clamps the child index to the attached child count so getChildAt is not asked
                // for an index past the last child.
                final int childCount = Math.min(childIndex,
                        mListView.getChildCount() - 1);
                final View lastVisibleChild = mListView.getChildAt(childCount);
                if (lastVisibleChild != null) {
                    return lastVisibleChild.getBottom() <= mListView
                            .getBottom();
                }
            }
        }
        return false;
    }

    @Override
    protected LoadingLayoutNew createHeaderLoadingLayout(Context context,
            AttributeSet attrs) {
        return new RotateLoadingLayoutNew(context);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv = new ListView(context);
        mListView = lv;
        // Registering here routes all list scroll events through onScroll and onScrollStateChanged
        // below.
        lv.setOnScrollListener(this);
        return lv;
    }

    @Override
    public LoadingLayoutNew getFooterLoadingLayout() {
        // With scroll loading on, the list footer takes the place of the base class footer.
        if (isScrollLoadEnabled()) {
            return mLoadMoreFooterLayout;
        } else {
            return super.getFooterLoadingLayout();
        }
    }

    @Override
    protected boolean isReadyForPullDown() {
        return isFirstItemVisible();
    }

    @Override
    protected boolean isReadyForPullUp() {
        return isLastItemVisible();
    }

    @Override
    public void onPullUpRefreshComplete() {
        super.onPullUpRefreshComplete();
        if (null != mLoadMoreFooterLayout) {
            mLoadMoreFooterLayout.setState(State.RESET);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (null != mScrollListener) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading starts only when scrolling settles or a fling begins while the last item is
        // visible; the touch-scroll state never triggers it.
        if (isScrollLoadEnabled() && hasMoreData()) {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                    || scrollState == OnScrollListener.SCROLL_STATE_FLING) {
                if (isReadyForPullUp()) {
                    startLoading();
                }
            }
        }
        // The client listener is called after the loading check, for every scroll state.
        if (null != mScrollListener) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void setHasMoreData(boolean hasMoreData) {
        // Passing true does nothing; NO_MORE_DATA stays until another state is set, as
        // onPullUpRefreshComplete or startLoading do.
        if (!hasMoreData) {
            if (null != mLoadMoreFooterLayout) {
                mLoadMoreFooterLayout.setState(State.NO_MORE_DATA);
            }
            // With scroll loading on this returns the same list footer, so it is set twice;
            // otherwise it marks the base class footer.
            LoadingLayoutNew footerLoadingLayout = getFooterLoadingLayout();
            if (null != footerLoadingLayout) {
                footerLoadingLayout.setState(State.NO_MORE_DATA);
            }
        }
    }

    /**
     * Replaces any earlier listener; the ListView itself keeps this class as its listener.
     */
    public void setOnScrollListener(
            AbsListView.OnScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        super.setScrollLoadEnabled(scrollLoadEnabled);

        if (scrollLoadEnabled) {
            if (null == mLoadMoreFooterLayout) {
                mLoadMoreFooterLayout = new FooterLoadingLayoutNew(getContext());
            }
            // The footer is added only once, as a non-selectable row with no data; enabling again
            // just shows the existing footer.
            if (null == mLoadMoreFooterLayout.getParent()) {
                mListView.addFooterView(mLoadMoreFooterLayout, null, false);
            }
            mLoadMoreFooterLayout.show(true);
        } else {
            if (null != mLoadMoreFooterLayout) {
                // Disabling hides the footer but leaves it in the list.
                mLoadMoreFooterLayout.show(false);
            }
        }
    }

    @Override
    protected void startLoading() {
        super.startLoading();
        // The footer state follows the base load start so the list shows its loading row.
        if (null != mLoadMoreFooterLayout) {
            mLoadMoreFooterLayout.setState(State.REFRESHING);
        }
    }
}

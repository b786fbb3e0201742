/*
 * Puts a WebView into the pull-to-refresh base and decides readiness from its scroll offset and
 * its scaled content height.
 */
package com.seldero.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.webkit.WebView;

public class PullToRefreshWebViewNew extends PullToRefreshBaseNew<WebView> {

    public PullToRefreshWebViewNew(Context context) {
        this(context, null);
    }

    public PullToRefreshWebViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshWebViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected WebView createRefreshableView(Context context, AttributeSet attrs) {
        return new WebView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        // Pull-down is allowed only at scroll offset zero.
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        // Content height is multiplied by the zoom scale and floored to get on-screen pixels; 1000
        // at scale 1.5 gives 1500.
        float exactContentHeight = FloatMath.floor(mRefreshableView.getContentHeight()
                * mRefreshableView.getScale());
        // With a view height of 800 in that example, pull-up is ready once scrollY reaches 700.
        return mRefreshableView.getScrollY() >= (exactContentHeight - mRefreshableView.getHeight());
    }

}

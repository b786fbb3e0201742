/*
 * Handles pull-down on the main article list. When online it drops the loaded pages and asks for
 * the first page again. When offline it ends the pull and shows a toast.
 */
package com.seldero.activity;

import android.view.View;
import android.widget.ListView;

import com.seldero.util.AppUtils;
import com.seldero.util.LogUtil;
import com.seldero.view.pullrefresh.PullToRefreshBaseNew;

final class ArticleRefreshListener implements
		PullToRefreshBaseNew.OnRefreshListener<ListView> {
	final MainActivity activity;
	
	ArticleRefreshListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh(
			PullToRefreshBaseNew<ListView> refreshView) {
		LogUtil.debug("devtag", "---onPullDownToRefresh---");
		try {
			if (AppUtils.isNetworkConnected(activity
					.context)) {
				// Nulling the list and adapter makes the handler's article case build new ones
				// rather than append to the old rows. articlePage restarts at 0.
				activity.articlePage = 0;
				activity.queryMoreButton.setVisibility(View.GONE);
				activity.mainListView.setVisibility(View.GONE);
				activity.articleList = null;
				activity.mainArticleAdapter = null;
				MainActivity.requestLoad(activity, 9);
			} else {
				// Ending the pull here stops the refresh indicator, because no load is requested
				// on this path.
				activity.mainPullList
						.onPullDownRefreshComplete();
				AppUtils.showToast(activity.context, "请检查网络!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBaseNew<ListView> refreshView) {
	}
}

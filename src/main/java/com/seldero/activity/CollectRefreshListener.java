/*
 * Handles a pull-down on the favourites list. When online, it clears all loaded state and reloads
 * from the start; when offline, it ends the refresh and shows a toast. Pull-up does nothing.
 */
package com.seldero.activity;

import android.view.View;
import android.widget.ListView;

import com.seldero.util.AppUtils;
import com.seldero.util.LogUtil;
import com.seldero.view.pullrefresh.PullToRefreshBaseNew;

final class CollectRefreshListener implements
		PullToRefreshBaseNew.OnRefreshListener<ListView> {

	final CollectActivity activity;

	CollectRefreshListener(CollectActivity collectActivity) {
		activity = collectActivity;
	}

	@Override
	public final void onPullDownToRefresh(
			PullToRefreshBaseNew<ListView> refreshView) {
		LogUtil.debug("chenggs", "---onPullDownToRefresh---");
		try {
			if (AppUtils.isNetworkConnected(activity.context)) {
				// Nulling articles and adapter makes CollectHandler build both afresh from the
				// next result instead of appending to the old list.
				activity.pageIndex = 0;
				activity.queryMoreButton.setVisibility(View.GONE);
				activity.listView.setVisibility(View.GONE);
				activity.articles = null;
				activity.adapter = null;
				activity.loadCollects();
			} else {
				activity.refreshListView.onPullDownRefreshComplete();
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

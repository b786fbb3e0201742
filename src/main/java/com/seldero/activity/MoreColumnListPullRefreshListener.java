/*
 * On a pull-down with a network, resets paging and drops the loaded articles and adapter, then
 * queries again. Offline it only closes the refresh and shows a toast.
 */
package com.seldero.activity;

import android.view.View;
import android.widget.ListView;

import com.seldero.util.AppUtils;
import com.seldero.util.LogUtil;
import com.seldero.view.pullrefresh.PullToRefreshBaseNew;
import com.seldero.view.pullrefresh.PullToRefreshBaseNew.OnRefreshListener;

/*下拉刷新监听事件*/
final class MoreColumnListPullRefreshListener implements OnRefreshListener<ListView> {
	final MoreColumnListActivity activity;

	MoreColumnListPullRefreshListener(MoreColumnListActivity act) {
		activity = act;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBaseNew<ListView> refreshView) {
		LogUtil.debug("zhangsan", "---onPullDownToRefresh---");
		try {
			if (AppUtils.isNetworkConnected(activity.context)) {
				// Resetting pageIndex to 0 and nulling articles and articleAdapter makes the reply
				// handler build a new list and adapter instead of appending to the old ones.
				activity.pageIndex = 0;
				activity.listView.setVisibility(View.GONE);
				activity.queryMoreButton.setVisibility(View.GONE);
				activity.articles = null;
				activity.articleAdapter = null;
				activity.queryArticles();
			} else {
				activity.pullRefreshList.onPullDownRefreshComplete();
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

/*
 * Handles a pull-down on the main list. With a network it flags subscriptions for reload and asks
 * the activity for request 7. Offline it ends the refresh and shows a network toast.
 */
package com.seldero.activity;

import android.widget.ListView;

import com.seldero.api.AppConfig;
import com.seldero.util.AppUtils;
import com.seldero.util.LogUtil;
import com.seldero.view.pullrefresh.PullToRefreshBaseNew;
import com.seldero.view.pullrefresh.PullToRefreshBaseNew.OnRefreshListener;

/*下拉刷新监听事件*/
final class MainPullRefreshListener implements OnRefreshListener<ListView> {
	final MainActivity activity;

	MainPullRefreshListener(MainActivity act) {
		activity = act;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBaseNew<ListView> refreshView) {
		LogUtil.debug("zhangsan", "---onPullDownToRefresh---");
		try {
			if (AppUtils.isNetworkConnected(activity.context)) {
				AppConfig.reloadSubscriptions = true;
				MainActivity.requestLoad(activity, 7);
			} else {
				// Offline, no request will arrive to finish the refresh, so the pull state is
				// closed here.
				activity.subscribePullList.onPullDownRefreshComplete();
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

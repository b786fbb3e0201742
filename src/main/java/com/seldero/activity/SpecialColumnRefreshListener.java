/*
 * Handles pull-down on the special column list. When online it resets the column paging and
 * requests the first page again. When offline it ends the pull and shows a toast.
 */
package com.seldero.activity;

import android.view.View;
import android.widget.ListView;

import com.seldero.util.AppUtils;
import com.seldero.util.LogUtil;
import com.seldero.view.pullrefresh.PullToRefreshBaseNew;

final class SpecialColumnRefreshListener implements
		PullToRefreshBaseNew.OnRefreshListener<ListView> {
	final MainActivity activity;
	
	SpecialColumnRefreshListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh(
			PullToRefreshBaseNew<ListView> refreshView) {
		LogUtil.debug("devtag", "---onPullDownToRefresh---");
		try {
			if (AppUtils.isNetworkConnected(activity
					.context)) {
				// Clearing specialColumns and its adapter lets the handler's column case start a
				// new list and adapter rather than append. The page counter restarts at 0.
				activity.specialColumnPage = 0;
				activity.queryMoreSpecialButton.setVisibility(View.GONE);
				activity.specialColumnListView.setVisibility(View.GONE);
				activity.specialColumns = null;
				activity.specialColumnAdapter = null;
				MainActivity.requestLoad(activity, 6);
			} else {
				activity.specialColumnPullList
						.onPullDownRefreshComplete();
				AppUtils.showToast(activity.context, "请检查网络!");
			}
		} catch (Exception e) {
			// Any exception from the network check or the views is printed and dropped.
			e.printStackTrace();
		}
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBaseNew<ListView> refreshView) {
	}
}

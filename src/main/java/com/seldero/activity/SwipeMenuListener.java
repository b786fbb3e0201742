/*
 * Reacts to swipes and taps on the search history list. Opening a row closes the others, and
 * tapping a front view opens a column list for that search term. Tapping a back view deletes the
 * entry.
 */
package com.seldero.activity;

import android.content.Intent;
import android.view.View;

import com.seldero.api.AppConfig;
import com.seldero.bean.Menu;
import com.seldero.util.AppUtils;
import com.seldero.util.LogUtil;

import java.util.LinkedList;

final class SwipeMenuListener extends com.soyea.library.swipelistview.BaseSwipeListViewListener {
	final MainActivity activity;
	
	SwipeMenuListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onOpened(int position) {
		// Closing every other opened row keeps at most one row swiped open.
		activity.swipeArticleList.closeOtherOpenedItems(position);
	}

	@Override
	public final void onStartOpen(int position, int action) {
		LogUtil.debug("devtag", String.format("onStartOpen %d - action %d",
				position, action));
	}

	@Override
	public final void onStartClose(int position) {
		LogUtil.debug("devtag", String.format("onStartClose %d", position));
	}

	@Override
	public final void onClickFrontView(int position) {
		LogUtil.debug("devtag", String.format("onClickFrontView %d", position));
		Intent intent = new Intent(activity.context,
		MoreColumnListActivity.class);
		Menu currentMenu = new Menu();
		currentMenu.setText(activity.searchHistory.get(position));
		Menu parentMenu = new Menu();
		parentMenu.setText("最新");
		intent.putExtra("CURRENTMENU", currentMenu);
		intent.putExtra("CURRENTPARENTMENU", parentMenu);
		intent.putExtra("JUMPTYPE", AppConfig.appVersion);
		activity.context.startActivity(intent);
	}

	@Override
	public final void onClickBackView(int position) {
		LogUtil.debug("devtag", "---onClickBackView---");
		// History is reread from preferences and written back after the removal, so the stored
		// list changes before the views do.
		activity.searchHistoryCache = (LinkedList<String>) AppUtils.readObjectFromPrefs(AppUtils.searchHistoryKey,
				activity.context);
		// With an int argument, LinkedList.remove drops the entry at that index, not a matching
		// string.
		activity.searchHistoryCache.remove(position);
		AppUtils.writeObjectToPrefs(activity.searchHistoryCache, AppUtils.searchHistoryKey, activity.context);
		activity.searchHistoryAdapter.removeView(position);
		activity.swipeArticleList.closeOpenedItems();
		// The list height is recomputed with pageSize after the row goes, and the clean button is
		// hidden once no history remains.
		AppUtils.adjustListViewHeight(activity.swipeArticleList, activity.pageSize);
		if (activity.searchHistory.size() == 0) {
			activity.cleanHistoryButton.setVisibility(View.GONE);
		}
	}
}

/*
 * Applies results for the column article list. Message 8 appends a page of articles, builds or
 * refreshes the adapter, and updates the search count and the more button. Message 3 only ends the
 * pull refresh, and 36 and 37 show or hide the jump-to-top button.
 */
package com.seldero.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.seldero.adapter.ArticleListAdapter;
import com.seldero.bean.Article;
import com.seldero.util.LoadingDialog;
import com.seldero.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

final class MoreColumnListHandler extends Handler {
	final MoreColumnListActivity activity;

	MoreColumnListHandler(MoreColumnListActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The dialog is dismissed for every message, including the scroll messages 36 and 37.
		LoadingDialog.dismissDialog();
		switch (msg.what) {
			case 3:
				activity.pullRefreshList.onPullDownRefreshComplete();
				break;
			case 8:
				activity.pullRefreshList.onPullDownRefreshComplete();
				MoreColumnListActivity.setLastUpdateTime(activity, activity.pullRefreshList);
				List<Article> items = (List<Article>) msg.obj;
				if (items != null && items.size() > 0) {
					activity.listView.setVisibility(View.VISIBLE);
					// pageIndex is a running count of loaded items and the start of the next
					// request. For example, pages of 10 and then 4 items leave it at 14.
					activity.pageIndex += items.size();
					if (activity.articles != null) {
						activity.articles.addAll(items);
					} else {
						activity.articles = new ArrayList<Article>();
						activity.articles.addAll(items);
					}
					if (activity.articleAdapter == null) {
						// A new adapter is built only when none exists; a pull refresh nulls it,
						// so that refresh starts a fresh one.
						activity.articleAdapter = new ArticleListAdapter(activity.context, activity.articles, activity.handler, activity.jumpType);
					} else {
						activity.articleAdapter.notifyDataSetChanged();
					}
					if (activity.jumpType == 1) {
						int quantity = items.size();
						activity.searchNumLineView.setVisibility(View.VISIBLE);
						activity.searchNumView.setText(quantity + "篇->");
					}
					activity.listView.setAdapter(activity.articleAdapter);
					// setAdapter returns the list to the top, so it moves to the first new row.
					activity.listView.setSelection(activity.pageIndex - items.size());
					activity.listView.setFocusable(false);
				} else {
					if (items != null && items.size() == 0 && activity.jumpType == 1) {
						activity.searchNumLineView.setVisibility(View.VISIBLE);
						activity.searchNumView.setText("0篇->");
					}
				}
				// Only a full page (size equal to pageSize) shows the more button. With pageSize
				// 10, a reply of 7 items, an empty reply or null hides it.
				if (items != null && items.size() == activity.pageSize) {
					activity.queryMoreButton.setVisibility(View.VISIBLE);
				} else {
					activity.queryMoreButton.setVisibility(View.GONE);
				}
				break;
			case 36:
				LogUtil.debug("zhangsan", "---滚动底部监听---");
				activity.jumpTopButton.setVisibility(View.VISIBLE);
				break;
			case 37:
				LogUtil.debug("zhangsan", "---滚动上部监听---");
				activity.jumpTopButton.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

}

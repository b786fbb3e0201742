/*
 * Updates the favourites list on the UI thread. Message 113 carries a page of articles: they are
 * appended to the activity's list, the adapter is created or refreshed, and the list scrolls to
 * the first new row. The load-more button is shown only after a full page. Message 3 ends the
 * refresh with an error toast, and 36 and 37 show or hide the jump-to-top button.
 */
package com.seldero.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.seldero.adapter.ArticleListAdapter;
import com.seldero.bean.Article;
import com.seldero.util.AppUtils;
import com.seldero.util.LoadingDialog;
import com.seldero.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

final class CollectHandler extends Handler {
	final CollectActivity activity;

	CollectHandler(CollectActivity collectActivity) {
		activity = collectActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);

		switch (message.what) {
		default:
			break;
		case 3:
			LoadingDialog.dismissDialog();
			activity.refreshListView.onPullDownRefreshComplete();
			AppUtils.showToast(activity.context, "查询失败！");
			break;
		case 113:
			List<Article> currentList = (List<Article>)message.obj;
			LoadingDialog.dismissDialog();
			LogUtil.debug("chenggs", "文章查询返回刷新ui");
			activity.refreshListView.onPullDownRefreshComplete();
			// The refresh indicator is closed and the update time recorded even when the page is
			// empty or null.
			CollectActivity.setLastUpdateTime(activity, activity.refreshListView);

			if (currentList != null && currentList.size() > 0) {

				activity.listView.setVisibility(View.VISIBLE);
				// pageIndex counts the articles received since the last pull-down reset.
				activity.pageIndex += currentList.size();
				if (activity.articles != null) {
					activity.articles.addAll(currentList);
				} else {
					activity.articles = new ArrayList<Article>();
					activity.articles.addAll(currentList);
				}
				if (activity.adapter == null) {
					activity.adapter = new ArticleListAdapter(activity.context, activity.articles, activity.handler);
				} else {
					activity.adapter.notifyDataSetChanged();
				}

				activity.listView.setAdapter(activity.adapter);
				// pageIndex minus the page size is the index of the first new row: with 20 rows
				// shown and a page of 10, pageIndex becomes 30 and the list selects row 20.
				if (((activity.pageIndex - currentList.size()) >= 0)
						&& ((activity.pageIndex - currentList.size()) < activity.articles.size())) {
					LogUtil.debug("chenggs",
							"start-articlesTemp.size():"
									+ (activity.pageIndex - currentList.size()));
					this.activity.listView.setSelection(activity.pageIndex
							- currentList.size());
				}
				activity.listView.setFocusable(false);
				// A new click listener is attached after each non-empty page, and it reads this
				// handler's activity.
				activity.listView
						.setOnItemClickListener(new CollectItemClickListener(
								this));
			}

			// A page of exactly pageSize means more may follow; a shorter, empty or null page
			// hides the button.
			if (currentList != null && currentList.size() == activity.pageSize) {
				activity.queryMoreButton.setVisibility(View.VISIBLE);
			} else {
				activity.queryMoreButton.setVisibility(View.GONE);
			}
			break;
		case 36:
			activity.jumpTopButton.setVisibility(View.VISIBLE);
			break;
		case 37:
			activity.jumpTopButton.setVisibility(View.GONE);
			break;

		}
	}
}

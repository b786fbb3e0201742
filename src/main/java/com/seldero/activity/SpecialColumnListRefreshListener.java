/*
 * Pull-to-refresh listener for SpecialColumnListActivity. When the network is up, a pull-down
 * resets paging and list state on the activity and calls loadArticles; this path does not itself
 * call onPullDownRefreshComplete. Without network it stops the indicator and shows a toast.
 * Pull-up does nothing, and any exception in the pull-down path is only printed.
 */
package com.seldero.activity;

import android.view.View;
import android.widget.ListView;

import com.seldero.util.AppUtils;
import com.seldero.util.LogUtil;
import com.seldero.view.pullrefresh.PullToRefreshBaseNew;

/**
 * Pull-down restarts the list from the first item.
 */
final class SpecialColumnListRefreshListener
  implements PullToRefreshBaseNew.OnRefreshListener<ListView>
{
  SpecialColumnListRefreshListener(SpecialColumnListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onPullDownToRefresh(PullToRefreshBaseNew<ListView> refreshView)
  {
    LogUtil.debug("chenggs", "---onPullDownToRefresh---");
    try
    {
      if (AppUtils.isNetworkConnected(this.activity.context))
      {
        // Clearing articles and the adapter makes the handler build both again from the first
        // batch.
        this.activity.pageNum = 0;
        // The list and the load-more button are hidden before the reload, so the old rows are not
        // shown after articles and the adapter are cleared.
        this.activity.listView.setVisibility(View.GONE);
        this.activity.queryMoreButton.setVisibility(View.GONE);
        this.activity.articles = null;
        this.activity.articleAdapter = null;
        // Reloads the article list (9) and, when a column was given, its detail (16).
        this.activity.loadArticles(9);
        if (this.activity.currentColumn != null)
          this.activity.loadArticles(16);
        return;
      }
      // Without network the refresh indicator must still be stopped, or it keeps spinning.
      this.activity.pullRefreshView.onPullDownRefreshComplete();
      AppUtils.showToast(this.activity.context, "请检查网络!");
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public final void onPullUpToRefresh(PullToRefreshBaseNew<ListView> refreshView)
  {
  }

  final SpecialColumnListActivity activity;
}

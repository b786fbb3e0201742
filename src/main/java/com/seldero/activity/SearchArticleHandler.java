/*
 * Takes search results posted as message 8 and merges them into the activity's article list. It
 * appends the batch, advances the paging index, creates the adapter on first use or refreshes it
 * afterwards, shows the batch count, sets up the swipe list view, and toggles the load more
 * button. A batch as large as the page size is taken to mean more results may follow. The list
 * view gets a new swipe listener that reads rows back through this handler's activity.
 */
package com.seldero.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.seldero.adapter.ArticleSearchListAdapter;

import java.util.ArrayList;
import java.util.List;

final class SearchArticleHandler extends Handler
{
    SearchArticleHandler(SerachArticleListActivity activity2)
    {
        super();
        activity = activity2;
    }

    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what) {
            case 8:
                List articles = (List)msg.obj;
                if (articles != null && articles.size() > 0)
                {
                    // pageIndex counts items received, not pages: after two full batches of 10 it
                    // is 20, and the next request passes it as its index.
                    activity.pageIndex = activity.pageIndex + articles.size();
                    // The list is created only once, so later batches append to the same list the
                    // adapter was built over.
                    if (activity.articles != null)
                    {
                        activity.articles.addAll(articles);
                    } else
                    {
                        activity.articles = new ArrayList();
                        activity.articles.addAll(articles);
                    }
                    if (activity.adapter == null)
                    {
                        activity.adapter = new ArticleSearchListAdapter(activity.context, activity.articles, activity.listHandler);
                    } else
                    {
                        // The adapter already wraps activity.articles, so notifying it is enough
                        // to show the appended rows.
                        activity.adapter.notifyDataSetChanged();
                    }
                    // The count shown is this batch's size, not the running total.
                    int searchCount = articles.size();
                    activity.searchNumLineView.setVisibility(View.VISIBLE);
                    activity.searchNumView.setText((new StringBuilder(String.valueOf(searchCount))).append("\u7BC7->").toString());
                    int width = activity.getWindowManager().getDefaultDisplay().getWidth();
                    activity.articleList.setDivider(null);
                    activity.articleList.setChoiceMode(1);
                    activity.articleList.setSwipeMode(3);
                    activity.articleList.setSwipeActionLeft(0);
                    // The offset is 80% of the screen width, so a 1080 pixel wide screen gives
                    // 864.
                    activity.articleList.setOffsetLeft(width * 8 / 10);
                    activity.articleList.setSwipeOpenOnLongPress(false);
                    activity.articleList.setAdapter(activity.adapter);
                    activity.articleList.setFocusable(false);
                    // A new listener is attached for each batch; it reaches the activity and its
                    // list through this handler.
                    activity.articleList.setSwipeListViewListener(new SearchArticleSwipeListener(this));
                    com.seldero.util.AppUtils.getInstance();
                    // This runs after the adapter is set, so it sees the rows just added.
                    com.seldero.util.AppUtils.adjustListViewHeight(activity.articleList, 0);
                } else
                if (articles != null && articles.size() == 0)
                {
                    // An empty batch still shows the count line, with a zero count.
                    activity.searchNumLineView.setVisibility(View.VISIBLE);
                    activity.searchNumView.setText("0\u7BC7->");
                }
                // A null result hides the button, as a short batch does; only a full page keeps it
                // visible.
                if (articles != null && articles.size() == activity.pageSize)
                {
                    activity.loadMoreButton.setVisibility(View.VISIBLE);
                } else
                {
                    activity.loadMoreButton.setVisibility(View.GONE);
                }
                break;
        }
    }

    final SerachArticleListActivity activity;
}

/*
 * Responds to swipe list events for search results. Every callback except onOpened logs its
 * position, and a tap on a row's front view opens ArticleActivity for the article at that
 * position. It reaches the activity, its context and the article list through the handler that
 * created it, so it reads the same list that the handler appends to.
 */
package com.seldero.activity;

import android.content.Intent;

import com.seldero.bean.Article;
import com.seldero.util.LogUtil;

final class SearchArticleSwipeListener extends com.soyea.library.swipelistview.BaseSwipeListViewListener
{
    SearchArticleSwipeListener(SearchArticleHandler handler)
    {
        super();
        this.handler = handler;
    }

    public final void onOpened(int position)
    {
    }

    public final void onStartOpen(int position, int action)
    {
        LogUtil.debug("chenggs", String.format("onStartOpen %d - action %d", new Object[] {
            Integer.valueOf(position), Integer.valueOf(action)
        }));
    }

    public final void onStartClose(int position)
    {
        LogUtil.debug("chenggs", String.format("onStartClose %d", new Object[] {
            Integer.valueOf(position)
        }));
    }

    public final void onClickFrontView(int position)
    {
        LogUtil.debug("chenggs", String.format("onClickFrontView %d", new Object[] {
            Integer.valueOf(position)
        }));
        // The position indexes activity.articles directly, which matches the rows because the
        // adapter was built over that same list.
        Intent intent = new Intent(handler.activity.context, ArticleActivity.class);
        // The receiving screen gets only the article id, under the ARTICLES key.
        intent.putExtra("ARTICLES", ((Article)handler.activity.articles.get(position)).getId());
        handler.activity.context.startActivity(intent);
    }

    public final void onClickBackView(int position)
    {
        LogUtil.debug("chenggs", String.format("onClickBackView %d", new Object[] {
            Integer.valueOf(position)
        }));
    }

    final SearchArticleHandler handler;
}

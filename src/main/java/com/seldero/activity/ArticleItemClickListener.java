/*
 * Opens the article screen when a row of the main article list is tapped, after first marking that
 * row read in the adapter.
 */
package com.seldero.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seldero.util.LogUtil;

final class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivityHandler handler;
	
	ArticleItemClickListener(MainActivityHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		LogUtil.debug("devtag", "选择文章positon:" + position);
		// Header rows come before the data in list positions, so position minus header count gives
		// the article index. With one header, a tap on position 3 maps to articleList entry 2.
		int headerViewsCount = handler.activity.mainListView
				.getHeaderViewsCount();
		handler.activity.mainArticleAdapter.changeReadState(position
				- headerViewsCount);
		Intent intent = new Intent(handler.activity.context, ArticleActivity.class);
		intent.putExtra("ARTICLES", handler.activity.articleList.get(position
				- headerViewsCount).getId());
		handler.activity.context.startActivity(intent);
	}
}

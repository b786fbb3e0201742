/*
 * Opens the article screen for a tapped row of the subscription list after marking it read,
 * passing that article's id as the ARTICLES extra.
 */
package com.seldero.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SubscribeArticleClickListener implements AdapterView.OnItemClickListener {
	final MainActivityHandler handler;

	SubscribeArticleClickListener(MainActivityHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The position is used directly as the index into moreArticles and the adapter, with no
		// header offset.
		handler.activity.articleAdapter.changeReadState(position);
		Intent intent = new Intent(handler.activity.context,
		ArticleActivity.class);
		intent.putExtra("ARTICLES", handler.activity.moreArticles.get(position).getId());
		handler.activity.context.startActivity(intent);
	}
}

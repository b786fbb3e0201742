/*
 * Opens ArticleActivity for the tapped row, passing that article's id as the ARTICLES extra. The
 * position indexes articles directly, so the rows must line up with that list.
 */
package com.seldero.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seldero.bean.Article;

final class MoreColumnListItemClickListener implements AdapterView.OnItemClickListener {
	final MoreColumnListActivity activity;

	MoreColumnListItemClickListener(MoreColumnListActivity act) {
		activity = act;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.context, ArticleActivity.class);
		intent.putExtra("ARTICLES", ((Article) activity.articles.get(position)).getId());
		activity.context.startActivity(intent);
	}
}

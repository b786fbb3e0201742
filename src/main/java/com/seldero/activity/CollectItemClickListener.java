/*
 * Opens the tapped favourite in ArticleActivity, passing its id as the ARTICLES extra, and first
 * marks the row as read in the adapter.
 */
package com.seldero.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seldero.bean.Article;
import com.seldero.util.LogUtil;

final class CollectItemClickListener implements AdapterView.OnItemClickListener {
	final CollectHandler parent;

	CollectItemClickListener(CollectHandler collectHandler) {
		parent = collectHandler;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		LogUtil.debug("chenggs", "选择文章positon:" + position);
		// List positions count header rows, so the header count is subtracted to index
		// activity.articles; with one header, position 3 maps to article 2.
		int count = this.parent.activity.listView.getHeaderViewsCount();
		this.parent.activity.adapter.changeReadState(position - count);

		Intent intent = new Intent(this.parent.activity.context,
				ArticleActivity.class);
		intent.putExtra("ARTICLES",
				((Article) this.parent.activity.articles.get(position - count))
						.getId());
		this.parent.activity.context.startActivity(intent);
	}
}

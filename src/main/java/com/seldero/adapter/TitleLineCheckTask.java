/*
 * Runs after a title has been laid out and hides the row's remark when the title takes exactly two
 * lines, showing it for any other line count. Setting the visibility both ways matters because
 * holders are reused across rows.
 */
package com.seldero.adapter;

import android.view.View;

import com.seldero.util.LogUtil;

final class TitleLineCheckTask implements Runnable {
	private final ArticleViewHolder holder;
	final ArticleListAdapter adapter;

	TitleLineCheckTask(ArticleListAdapter adapter, ArticleViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void run() {
		LogUtil.debug("trace", "hodler.tv_title.getLineCount():" + holder.title.getLineCount());
		if (holder.title.getLineCount() == 2) {
			holder.remark.setVisibility(View.GONE);
		} else {
			holder.remark.setVisibility(View.VISIBLE);
		}
	}
}

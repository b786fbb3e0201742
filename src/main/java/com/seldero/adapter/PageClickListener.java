/*
 * Turns a tap on an article page into a Handler message with what 2 and the page position in arg1.
 * The message is sent through the handler field of the owning ArticlePagerAdapter.
 */
package com.seldero.adapter;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.seldero.util.LogUtil;

final class PageClickListener implements OnClickListener {
	private final int position;

	PageClickListener(ArticlePagerAdapter paramArticlePagerAdapter, int position) {
		this.adapter = paramArticlePagerAdapter;
		this.position = position;
	}

	final ArticlePagerAdapter adapter;
	@Override
	public final void onClick(View paramView) {
		LogUtil.debug("appdev", "点击的：" + this.position);
		Message localMessage = new Message();
		localMessage.what = 2;
		localMessage.arg1 = this.position;
		adapter.handler.sendMessage(localMessage);
	}
}

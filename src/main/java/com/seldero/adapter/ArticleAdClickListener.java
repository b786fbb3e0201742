/*
 * Click listener for a page of ArticleAdPagerAdapter; each click logs the stored url under the
 * trace tag and then opens it.
 */
package com.seldero.adapter;

import android.view.View;

import com.seldero.util.AppUtils;
import com.seldero.util.LogUtil;

/**
 * Opens the ad's url through AppUtils with the pager's context. The url is fixed when the page is
 * built.
 */
final class ArticleAdClickListener implements View.OnClickListener{

	final ArticleAdPagerAdapter adapter;
	private final String url;

	ArticleAdClickListener(ArticleAdPagerAdapter adapter, String url) {
		this.adapter = adapter;
		this.url = url;
	}

	@Override
	public final void onClick(View v) {
		LogUtil.debug("trace",url);
		// adapter.context is read at click time, not when the listener is made.
		AppUtils.openUrl(adapter.context, url);		
	}
}

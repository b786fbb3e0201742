/*
 * Click listener for one page of AdPagerAdapter. Each click opens the URL captured at construction
 * through AppUtils.openUrl, using the adapter's context.
 */
package com.seldero.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.seldero.util.AppUtils;

final class AdPagerClickListener implements OnClickListener {
	private final String url;
	final AdPagerAdapter adapter;

	AdPagerClickListener(AdPagerAdapter adapter, String url) {
		this.adapter = adapter;
		this.url = url;
	}

	@Override
	public final void onClick(View view) {
		AppUtils.openUrl(adapter.context, this.url);
	}
}

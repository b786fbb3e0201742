package com.seldero.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.seldero.util.AppUtils;

final class AdClickListener2 implements OnClickListener {
	private final String url;
	final AdPagerAdapter adapter;

	AdClickListener2(AdPagerAdapter adapter, String url) {
		this.adapter = adapter;
		this.url = url;
	}

	@Override
	public final void onClick(View view) {
		AppUtils.getInstance();
		AppUtils.openUrl(adapter.context, this.url);
	}
}

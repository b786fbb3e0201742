/*
 * Supplies one ViewPagerItemViewPhoneView per picture URL to a ViewPager and tracks the attached
 * pages in a map keyed by position. A tap on a page is forwarded by PageClickListener, which reads
 * this adapter's handler field and posts to it.
 */
package com.seldero.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.seldero.util.LogUtil;
import com.seldero.view.ViewPagerItemViewPhoneView;

import java.util.ArrayList;
import java.util.HashMap;

public final class ArticlePagerAdapter extends PagerAdapter {

	private Context context;
	private ArrayList<String> articlePicUrls = new ArrayList<String>();
	Handler handler;
 
	
	/**
	 * Live page views by position. An entry is added when a page is first built and added to the
	 * container, and it is removed in destroyItem.
	 */
	private HashMap<Integer, ViewPagerItemViewPhoneView> viewCache;
	
	public ArticlePagerAdapter(Context context, Handler handler,
			ArrayList<String> articlePicsUrl) {
		super();
		this.context = context;
		this.handler = handler;
		this.articlePicUrls = articlePicsUrl;
		LogUtil.debug("appdev", "this.articlePicsUrl:"+this.articlePicUrls.size());
		
		viewCache = new HashMap<Integer, ViewPagerItemViewPhoneView>();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		ViewPagerItemViewPhoneView piv = (ViewPagerItemViewPhoneView) object;
		LogUtil.debug("appdev", "---destroyItem--回收"+position);
		// Recycles the page before detaching it. The view removed is the cached one for this
		// position, and dropping its cache entry means the next visit builds a new view.
		piv.recycle();
		((ViewPager) container).removeView(viewCache.get(position));
		viewCache.remove(position);
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return this.articlePicUrls.size();
	}
	
	@Override
	public Object instantiateItem(View container, int position) {

		
		ViewPagerItemViewPhoneView piv = null;
		
		// A page still in the cache is reloaded in place and is not added to the container a
		// second time.
		if (viewCache.containsKey(position)) {
			piv = viewCache.get(position);
			piv.reload(position);
		} else {
			piv = new ViewPagerItemViewPhoneView(context, handler);
			piv.setData(this.articlePicUrls.get(position), position,
					this.articlePicUrls.size());
			viewCache.put(position, piv);
			((ViewPager) container).addView(piv);
		}
		
		piv.setOnClickListener(new PageClickListener(this, position));

		return piv;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}

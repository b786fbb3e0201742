/*
 * Feeds a looping ad carousel to a ViewPager. Each requested position is folded onto the ad list,
 * and a new page view is inflated with that ad's title. The page's picture is fetched through a
 * Volley ImageLoader backed by BitmapCache. Pages are never reused: destroyItem only detaches
 * them, so coming back to a page inflates it and loads its image again.
 */
package com.seldero.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.seldero.R;
import com.seldero.bean.AdBean;
import com.seldero.catche.BitmapCache;

import java.util.List;

public final class AdPagerAdapter extends PagerAdapter{
	
	Context context;
	/**
	 * Index of the ad used by the latest instantiateItem call. The pager also builds neighbouring
	 * pages, so this need not be the page on screen.
	 */
	int currentIndex;
	
	private List<AdBean> ads;
	
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	
	public AdPagerAdapter(Context context, List<AdBean> articles) {
		this.context = context;
		this.ads = articles;
		
		// Each adapter instance opens its own Volley request queue; only the bitmap cache comes
		// from BitmapCache.getInstance().
		requestQueue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(requestQueue, BitmapCache.getInstance());
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView((View)object);
	}

	@Override
	public void finishUpdate(View container) {
		
	}

	// practically endless so the pages can be swiped round in a loop
	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// Folds the virtual position onto the list: with 3 ads, position 7 gives 7 % 3 = 1. The
		// list must be non-empty, because a size of zero makes the modulo throw
		// ArithmeticException.
		currentIndex = position%ads.size();
		View view = LayoutInflater.from(context).inflate(R.layout.viewpageitem, null);
		ImageView imageView=(ImageView) view.findViewById(R.id.iv_activityPic);
		TextView textView=(TextView) view.findViewById(R.id.tv_activityText);
		String title = ads.get(currentIndex).getTitle();
		String url = ads.get(currentIndex).getUrl();
		textView.setText(title+"");
		
		String picUrl = "http://app-server.example"+ads.get(currentIndex).getFilePath();
		
		// The same drawable is shown while the image loads and also if the load fails.
		ImageListener imageListener = ImageLoader.getImageListener(imageView,
				R.drawable.mr_big, R.drawable.mr_big);
		imageLoader.get(picUrl, imageListener);
		
        ((ViewPager)container).addView(view, 0);
		
		imageView.setOnClickListener(new AdPagerClickListener(this, url));
		
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view==obj;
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

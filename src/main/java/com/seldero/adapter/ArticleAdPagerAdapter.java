/*
 * Feeds a ViewPager an endlessly repeating carousel of ad pages built from a list of
 * ArticleAdBean. getCount reports a huge page count, and instantiateItem folds each page index
 * back into the list with a modulo. It then inflates the page, fills the title and remark, starts
 * a Volley image load backed by the shared BitmapCache, and attaches a click listener that carries
 * the ad's url. destroyItem removes the same view that instantiateItem returned, and
 * isViewFromObject matches the two by identity.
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
import com.seldero.bean.ArticleAdBean;
import com.seldero.catche.BitmapCache;
import com.seldero.util.LogUtil;

import java.util.List;

public final class ArticleAdPagerAdapter extends PagerAdapter {

	Context context;
	private List<ArticleAdBean> articles;
	private ImageLoader imageLoader;
	private RequestQueue requestQueue;
	int currentPosition;

	public ArticleAdPagerAdapter(Context context, List<ArticleAdBean> articles) {
		this.context = context;
		this.articles = articles;
		// Each adapter instance builds its own Volley queue, while the bitmap cache behind the
		// ImageLoader is the BitmapCache singleton that the list adapters in this package also
		// use.
		requestQueue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(requestQueue, BitmapCache.getInstance());
	}

	@Override
	public final int getCount() {
		// Integer.MAX_VALUE pages means swiping practically never reaches an end; no ads, no pages.
		return articles.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		// Example: 3 ads, page 7 maps to ad 1. An empty list has no pages to build. ViewPager
		// also builds neighbouring pages, so this holds the most recently built page, not the
		// visible one.
		currentPosition = position % articles.size();// 指定显示数据
		View view = LayoutInflater.from(context).inflate(R.layout.articleviewpageitem, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.iv_articleAdPic);
		TextView ad_title = (TextView) view.findViewById(R.id.tv_articleAdtitle);
		TextView ad_remark = (TextView) view.findViewById(R.id.tv_articleAdremark);
		String title = articles.get(currentPosition).getTitle();
		String remark = articles.get(currentPosition).getRemark();
		final String url=articles.get(currentPosition).getUrl();
		// Concatenating with an empty string turns a null title or remark into the text "null"
		// rather than passing null to setText.
		ad_title.setText("" + title);
		ad_remark.setText("" + remark);
		// The bean's file path is appended to the fixed media host prefix to form the image URL.
		String imgUrl = "http://media.example" + articles.get(currentPosition).getFilePath();
		LogUtil.debug("trace", "imgUrl:" + imgUrl);
		// mr_big shows while the image loads and stays if the request fails.
		ImageListener listener = ImageLoader.getImageListener(imageView, R.drawable.mr_big, R.drawable.mr_big);
		imageLoader.get(imgUrl, listener);
		((ViewPager) container).addView(view, 0);
		// The url is captured when the page is built, so a tap opens the ad this page shows even
		// after currentPosition has moved on.
		view.setOnClickListener(new ArticleAdClickListener(this,url));
		return view;

	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key object, so reference equality is
		// the match.
		return view == object;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {

		((ViewPager) container).removeView((View) object);
	}

	@Override
	public final void finishUpdate(View container) {

	}

	@Override
	public final int getItemPosition(Object object) {
		// The base PagerAdapter reports every page as unchanged, so notifyDataSetChanged does not
		// rebuild pages that already exist.
		return super.getItemPosition(object);
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public final Parcelable saveState() {
		// No pager state is saved, and restoreState ignores whatever it is given.
		return null;
	}

	@Override
	public final void startUpdate(View container) {

	}
}

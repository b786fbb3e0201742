/*
 * Backs a search result ListView with a list of Article beans passed in by the caller and kept by
 * reference, so changeReadState writes into the caller's own list. getView reuses rows through an
 * ArticleSearchViewHolder kept in each view's tag, fills the text fields and styles the title by
 * its read flag. It loads the row picture through a Volley ImageLoader backed by the BitmapCache
 * instance. Each adapter builds its own request queue in the constructor.
 */
package com.seldero.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.seldero.R;
import com.seldero.bean.Article;
import com.seldero.catche.BitmapCache;

import java.util.List;

/**
 * Adapter for the search result list. Each row shows one Article: title, remark, source, publish
 * time and an optional image.
 */
public class ArticleSearchListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
	private List<Article> articles;
	private Context mContext;
	private Handler mHandler;
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;

	public ArticleSearchListAdapter(Context context, List<Article> model, Handler handler) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		articles = model;
		mHandler = handler;
		// Volley.newRequestQueue creates and starts a separate queue for every adapter instance.
		mQueue = Volley.newRequestQueue(mContext);
		// Loaded bitmaps go to the cache returned by BitmapCache.getInstance(), so every loader
		// that uses that instance sees them.
		mImageLoader = new ImageLoader(mQueue, BitmapCache.getInstance());
	}

	/**
	 * Marks a row as read and redraws the list. An index at or beyond the list size is ignored.
	 */
	public void changeReadState(int index) {
		if (articles != null && articles.size() > index) {
			articles.get(index).setRead(true);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// Assumes a non-null list: changeReadState checks for null, but this method does not.
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so the same article gets a new id when the list shifts.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleSearchViewHolder holder = null;
		// Views are inflated and looked up only when no recycled row is offered. On reuse, the
		// holder stored in the tag is read back.
		if (convertView == null) {
			holder = new ArticleSearchViewHolder();

			convertView = mInflater.inflate(R.layout.article4searchlistitem, null);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_article);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.remark = (TextView) convertView.findViewById(R.id.tv_remark);
			holder.source = (TextView) convertView.findViewById(R.id.tv_source);
			holder.pubTime = (TextView) convertView.findViewById(R.id.tv_Pubtime);
			convertView.setTag(holder);
		} else {
			holder = (ArticleSearchViewHolder) convertView.getTag();
		}
		// Prefixing with "" turns any value into text, so a null field shows as "null".
		holder.title.setText("" + articles.get(position).getTitle());
		// Read rows take the text_style_normal appearance. Unread rows only get their color set to
		// black, so other appearance attributes left from a reused row are not reset.
		if (articles.get(position).isRead()) {
			holder.title.setTextAppearance(mContext, R.style.text_style_normal);
		} else {
			holder.title.setTextColor(mContext.getResources().getColor(R.color.black));
		}
		holder.remark.setText("" + articles.get(position).getRemark());
		holder.source.setText("" + articles.get(position).getSource());
		holder.pubTime.setText("" + articles.get(position).getPubtime());
		// A row reused before its earlier picture arrived drops that load.
		if (holder.imageRequest != null) {
			holder.imageRequest.cancelRequest();
		}
		// The image is requested only when a path is present. mr_small is shown while it loads and
		// when it fails, and a row without a path shows it too.
		if (!TextUtils.isEmpty(articles.get(position).getFilePathMaps())) {
			// The stored path is appended as is, with no separator added between host and path.
			String imgUrl = "http://media.example" + articles.get(position).getFilePathMaps();
			ImageListener listener = ImageLoader.getImageListener(holder.image, R.drawable.mr_small,
					R.drawable.mr_small);
			// The returned container is kept in the holder so that a later reuse of this row can
			// cancel it.
			holder.imageRequest = mImageLoader.get(imgUrl, listener);
		} else {
			holder.image.setImageResource(R.drawable.mr_small);
		}

		return convertView;
	}
}

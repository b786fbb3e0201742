/*
 * Binds a list of Article beans to list rows and recycles row views through an ArticleViewHolder
 * stored as the view tag. Each getView call fills the title, remark, source and publish time, and
 * styles the title by read state. It also posts a TitleLineCheckTask that hides the remark when
 * the title wraps to two lines, and loads the row picture through a per-adapter Volley queue and
 * the shared BitmapCache. The list is held by reference, so changeReadState and removeAllView
 * change the caller's list and then refresh.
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
import com.seldero.util.AppUtils;

import java.util.List;

public class ArticleListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
	private List<Article> articles;
	private Context mContext;
	private Handler mHandler;
	private RequestQueue mQueue;
	/**
	 * Set only by the four-argument constructor; any value other than 1 leaves pubtime as the raw
	 * string.
	 */
	private int jumpType = 0;
	private ImageLoader mImageLoader;

	public ArticleListAdapter(Context context, List<Article> list, Handler mHandler) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		articles = list;
		this.mHandler = mHandler;
		mQueue = Volley.newRequestQueue(mContext);
		mImageLoader = new ImageLoader(mQueue, BitmapCache.getInstance());
	}

	public ArticleListAdapter(Context context, List<Article> list, Handler mHandler, int type) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		articles = list;
		this.mHandler = mHandler;
		this.jumpType = type;
		mQueue = Volley.newRequestQueue(mContext);
		mImageLoader = new ImageLoader(mQueue, BitmapCache.getInstance());
	}

	/**
	 * A null list, or an index at or past the list's end, is ignored without a refresh.
	 */
	public void changeReadState(int index) {
		if (articles != null && articles.size() > index) {
			articles.get(index).setRead(true);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so an id names a different article once the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder holder = null;
		// With no row to recycle, inflate the layout and cache its child views in a new holder set
		// as the tag; otherwise reuse the holder from the tag.
		if (convertView == null) {
			final ArticleViewHolder tmpHolder = new ArticleViewHolder();
			convertView = mInflater.inflate(R.layout.articlelistitem, null);
			tmpHolder.image = (ImageView) convertView.findViewById(R.id.iv_article);
			tmpHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
			tmpHolder.remark = (TextView) convertView.findViewById(R.id.tv_remark);
			tmpHolder.source = (TextView) convertView.findViewById(R.id.tv_source);
			tmpHolder.pubTime = (TextView) convertView.findViewById(R.id.tv_Pubtime);
			holder = tmpHolder;
			convertView.setTag(holder);
		} else {
			holder = (ArticleViewHolder) convertView.getTag();
		}

		holder.title.setText("" + articles.get(position).getTitle());
		// Both branches change the title colour, so a recycled row does not keep the previous
		// article's read or unread look.
		if (articles.get(position).isRead()) {
			holder.title.setTextAppearance(mContext, R.style.text_style_normal);
		} else {
			holder.title.setTextColor(mContext.getResources().getColor(R.color.black));
		}
		holder.remark.setText("" + articles.get(position).getRemark());
		// Posted rather than run now, because getLineCount only reflects the new text after the
		// view has been laid out again.
		holder.title.post(new TitleLineCheckTask(this,holder));
		holder.source.setText("" + articles.get(position).getSource());
		String pubTime = articles.get(position).getPubtime();
		// With jumpType 1, pubtime must be a decimal count of milliseconds; a null or non-numeric
		// value makes parseLong throw NumberFormatException.
		if (jumpType == 1) {
			pubTime = "" + AppUtils.formatDate(Long.parseLong(pubTime));
		}
		holder.pubTime.setText("" + pubTime);
		// A row reused before its earlier picture arrived drops that load.
		if (holder.imageRequest != null) {
			holder.imageRequest.cancelRequest();
		}
		// The image is requested only when a path is present. mr_small is the placeholder while it
		// loads and on error, and a row without a path shows it too.
		if (!TextUtils.isEmpty(articles.get(position).getFilePathMaps())) {
			String imgUrl = "http://media.example" + articles.get(position).getFilePathMaps();
			ImageListener listener = ImageLoader.getImageListener(holder.image, R.drawable.mr_small,
					R.drawable.mr_small);
			// The returned container is stored so a later reuse of this row can cancel the
			// request.
			holder.imageRequest = mImageLoader.get(imgUrl, listener);
		} else {
			holder.image.setImageResource(R.drawable.mr_small);
		}

		return convertView;
	}

	/**
	 * Clears the caller's list as well, since the adapter holds the same list object.
	 */
	public void removeAllView() {
		articles.clear();
		this.notifyDataSetChanged();
	}
}

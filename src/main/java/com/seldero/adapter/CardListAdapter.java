/*
 * Binds one CardS object to list rows: parallel lists of comments, article ids and titles, plus a
 * single user name and photo. getView fills a CardViewHolder per row with the comment text,
 * formatted creation time, user name and photo, and an article title link.
 * CardArticleClickListener and CardDeleteClickListener read cards, mContext and mHandler back from
 * this adapter, which is why those fields are package-visible. Remove drops the same index from
 * all three lists to keep them aligned.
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
import com.seldero.bean.CardS;
import com.seldero.bean.Comments;
import com.seldero.catche.BitmapCache;
import com.seldero.util.AppUtils;

public class CardListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;
	/**
	 * The comments, article id and title lists are indexed by the same row position, but getCount
	 * uses the comments list alone.
	 */
	CardS cards;
	Context mContext;
	Handler mHandler;
	String mTId;

	public CardListAdapter(Context context, CardS list, Handler handler) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		cards = list;
		mHandler = handler;
		mQueue = Volley.newRequestQueue(mContext);
		mImageLoader = new ImageLoader(mQueue, BitmapCache.getInstance());
	}

	public void Remove(int position) {
		// Any exception, such as an index past a list's end, is printed and swallowed, and no
		// refresh is triggered here. If it fails partway, the lists already shortened stay
		// shortened.
		try {
			cards.getComments().remove(position);
			cards.getArticleId().remove(position);
			cards.getTitle().remove(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return cards.getComments().size();
	}

	@Override
	public Object getItem(int position) {
		return cards.getComments().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder holder = null;
		if (convertView == null) {
			holder = new CardViewHolder(this);
			convertView = mInflater.inflate(R.layout.cardlistitem, null);
			holder.picture = (ImageView) convertView.findViewById(R.id.card_iv_article);
			holder.subtitle = (TextView) convertView.findViewById(R.id.card_name);
			holder.time = (TextView) convertView.findViewById(R.id.card_tv_time);
			holder.title = (TextView) convertView.findViewById(R.id.card_context);
			holder.source = (TextView) convertView.findViewById(R.id.card_tv_source);
			holder.count = (TextView) convertView.findViewById(R.id.card_del);
			convertView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}

		// Only a non-empty name that is not the literal string "null" is written to the row.
		if (!TextUtils.isEmpty(cards.getUserName()) && cards.getUserName() != null && !cards.getUserName().equals(null)
				&& !cards.getUserName().equals("null")) {
			holder.subtitle.setText("" + cards.getUserName());
		}

		holder.title.setText("" + ((Comments) cards.getComments().get(position)).getContent());
		// The comment's createDate is cast to long before AppUtils formats it.
		String time = AppUtils.formatDate((long) ((Comments) cards.getComments().get(position)).getCreateDate());
		holder.time.setText("" + time);
		// With a photo path, mr_small covers loading and errors; without one, the logo is set as
		// the view's background.
		if (!TextUtils.isEmpty(cards.getUserPhoto()) && !cards.getUserPhoto().equals(null)) {
			String imgUrl = "http://media.example" + cards.getUserPhoto();
			ImageListener listener = ImageLoader.getImageListener(holder.picture, R.drawable.mr_small,
					R.drawable.mr_small);
			mImageLoader.get(imgUrl, listener);
		} else {
			holder.picture.setBackgroundResource(R.drawable.ebpm_logo);
		}
		// An empty title clears both the text and the click listener, so a recycled row neither
		// shows nor opens the previous row's article.
		if (!TextUtils.isEmpty((CharSequence) cards.getTitle().get(position))) {
			holder.source.setText("" + (String) cards.getTitle().get(position));
			holder.source.setOnClickListener(new CardArticleClickListener(this, position));
		} else {
			holder.source.setText("");
			holder.source.setOnClickListener(null);
		}
		// A new listener is made on every bind so that it captures the position currently shown.
		holder.count.setOnClickListener(new CardDeleteClickListener(this, position));
		return convertView;
	}
}

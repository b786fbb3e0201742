/*
 * Binds SpecialColumn beans to rows that show a title, a latest-entry label and time, an entry
 * count and a picture. Rows reuse a SpecialColumnViewHolder kept as the view tag. Each bind
 * cancels the row's earlier image request before it may start a new one through a per-adapter
 * Volley queue and the shared BitmapCache. changeReadState marks one entry in the caller's list as
 * read and refreshes so its title loses the unread colour.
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
import com.seldero.bean.SpecialColumn;
import com.seldero.catche.BitmapCache;
import com.seldero.util.AppUtils;

import java.util.List;

public class SpecialColumnListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
	private List<SpecialColumn> specialColums;
	private Context mContext;
	private Handler mHandler;
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;

	public SpecialColumnListAdapter(Context context, List<SpecialColumn> list, Handler handler) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		specialColums = list;
		mHandler = handler;
		mQueue = Volley.newRequestQueue(mContext);
		mImageLoader = new ImageLoader(mQueue, BitmapCache.getInstance());
	}

	public void changeReadState(int index) {
		// Ignored when the list is null or the index is at or past its end.
		if (specialColums != null && specialColums.size() > index) {
			specialColums.get(index).setRead(true);
			notifyDataSetChanged();

		}
	}

	@Override
	public int getCount() {
		return specialColums.size();
	}

	@Override
	public Object getItem(int position) {
		return specialColums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpecialColumnViewHolder holder = null;
		if (convertView == null) {
			holder = new SpecialColumnViewHolder(this);
			convertView = mInflater.inflate(R.layout.specialcolumnlistitem, null);
			holder.picture = (ImageView) convertView.findViewById(R.id.iv_sp_column);
			holder.title = (TextView) convertView.findViewById(R.id.tv_sp_column_title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.tv_sp_column_new);
			holder.time = (TextView) convertView.findViewById(R.id.tv_lately_recordtime);
			holder.count = (TextView) convertView.findViewById(R.id.tv_lately_recordnumber);
			convertView.setTag(holder);
		} else {
			holder = (SpecialColumnViewHolder) convertView.getTag();
		}
		holder.title.setText("" + specialColums.get(position).getTitle());
		// Both branches set the title colour, so a recycled row always reflects this entry's read
		// state.
		if (specialColums.get(position).isRead()) {
			holder.title.setTextAppearance(mContext, R.style.text_style_normal);
		} else {
			holder.title.setTextColor(mContext.getResources().getColor(R.color.black));
		}
		// A loginId that is empty or the literal string "null" counts as absent: the label and
		// time show fixed placeholder text and cludeDate is not read.
		if (TextUtils.isEmpty(specialColums.get(position).getLoginId())
				|| "null".equals(specialColums.get(position).getLoginId())) {
			holder.subtitle.setText("最新：无");
			holder.time.setText("无");
		} else {
			holder.subtitle.setText("最新：" + specialColums.get(position).getLoginId());
			String time = AppUtils.formatDate(specialColums.get(position).getCludeDate());
			holder.time.setText("" + time);
		}

		// The count sits between a fixed prefix and suffix; string concatenation prints a null
		// count as "null".
		holder.count.setText("收录资讯：" + specialColums.get(position).getCounta() + "篇");
		// A row reused before its earlier picture arrived drops that load.
		if (holder.imageRequest != null) {
			holder.imageRequest.cancelRequest();
		}
		// The image is requested only when a path is present. mr_small is the placeholder while it
		// loads and on error, and a row without a path shows it too.
		if (!TextUtils.isEmpty(specialColums.get(position).getFilePath())) {
			String imgUrl = "http://media.example" + specialColums.get(position).getFilePath();
			ImageListener listener = ImageLoader.getImageListener(holder.picture, R.drawable.mr_small,
					R.drawable.mr_small);
			// The container is kept so the next reuse of this row can cancel it.
			holder.imageRequest = mImageLoader.get(imgUrl, listener);
		} else {
			holder.picture.setImageResource(R.drawable.mr_small);
		}
		return convertView;
	}

}

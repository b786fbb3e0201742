/*
 * Shows the comments held in a PL object, capped at maxNum rows. Each row takes the commenter name
 * from a parallel name list when that list reaches the row's index. It also shows the formatted
 * creation date and content from the PLBean, and a floor number counted from 1 when num is 1.
 * setPL swaps the data without refreshing, so a notifyDataSetChanged call has to follow it.
 */
package com.seldero.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.seldero.R;
import com.seldero.bean.PL;
import com.seldero.bean.PLBean;
import com.seldero.catche.BitmapCache;
import com.seldero.util.AppUtils;

public class PlListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
	private Context mContext;
	private Handler mHandler;
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;
	private PL mPL;
	/**
	 * A value of 1 turns on floor numbering; any other value leaves that label empty.
	 */
	int num;
	int maxNum;

	public PlListAdapter(Context context, PL pl, Handler handler, int n, int maxNum) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mPL = pl;
		mHandler = handler;
		this.num = n;
		this.maxNum = maxNum;
		mQueue = Volley.newRequestQueue(mContext);
		mImageLoader = new ImageLoader(mQueue, BitmapCache.getInstance());
	}

	public void setPL(PL pl) {
		mPL = pl;
	}

	@Override
	public int getCount() {
		// Example: 12 comments with maxNum 5 give 5 rows, while 3 comments give 3.
		return mPL.getComments().size() > maxNum ? maxNum : mPL.getComments().size();
	}

	@Override
	public Object getItem(int position) {
		return mPL.getComments().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlViewHolder holder = null;
		if (convertView == null) {
			holder = new PlViewHolder(this);
			convertView = mInflater.inflate(R.layout.pllistitem, null);
			holder.title = (TextView) convertView.findViewById(R.id.commentName);
			holder.subtitle = (TextView) convertView.findViewById(R.id.js);
			holder.time = (TextView) convertView.findViewById(R.id.createDate);
			holder.source = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (PlViewHolder) convertView.getTag();
		}
		// The name list may be null or shorter than the comments list; those rows get an empty
		// name instead of an index error.
		if (mPL.getCommentName() != null && mPL.getCommentName().size() > position) {
			holder.title.setText((CharSequence) mPL.getCommentName().get(position));
		} else {
			holder.title.setText("");
		}
		String time = AppUtils.formatDate((long) ((PLBean) mPL.getComments().get(position)).getCreateDate());
		holder.time.setText(time);
		holder.source.setText(((PLBean) mPL.getComments().get(position)).getContent());
		if (num == 1) {
			// Position 0 is shown as floor 1.
			holder.subtitle.setText("" + (position + 1) + "楼");
		} else {
			holder.subtitle.setText("");
		}

		return convertView;
	}
}

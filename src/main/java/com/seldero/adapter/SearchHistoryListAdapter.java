/*
 * Lists search history strings in a SwipeListView, one text row per entry, reusing rows through a
 * SearchHistoryViewHolder kept as the tag. The LinkedList is held by reference, so removeView and
 * removeAllView edit the caller's list before refreshing, while setListInfo swaps in a different
 * list.
 */
package com.seldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldero.R;
import com.soyea.library.swipelistview.SwipeListView;

import java.util.LinkedList;

public class SearchHistoryListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
	private LinkedList<String> searchList;
	private Context mContext;

	public SearchHistoryListAdapter(Context context, LinkedList<String> list) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		searchList = list;
	}

	@Override
	public int getCount() {
		return searchList.size();
	}

	@Override
	public Object getItem(int position) {
		return searchList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchHistoryViewHolder holder = null;
		if (convertView == null) {
			holder = new SearchHistoryViewHolder(this);
			convertView = mInflater.inflate(R.layout.searchhistroylistitem, null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_searchhis);
			convertView.setTag(holder);
		} else {
			holder = (SearchHistoryViewHolder) convertView.getTag();
		}
		// Hands the reused row and its position to the SwipeListView; the parent has to be a
		// SwipeListView, or the cast throws ClassCastException.
		if (position < getCount()) {
			((SwipeListView) parent).recycle(convertView, position);
		}
		holder.title.setText("" + searchList.get(position));
		return convertView;
	}

	public void removeAllView() {
		searchList.clear();
		this.notifyDataSetChanged();
	}

	public void removeView(int index) {
		// index must lie within 0 to size minus 1, or LinkedList.remove throws
		// IndexOutOfBoundsException.
		searchList.remove(index);
		this.notifyDataSetChanged();
	}

	public void setListInfo(LinkedList<String> list) {
		searchList = list;
		notifyDataSetChanged();
	}
}

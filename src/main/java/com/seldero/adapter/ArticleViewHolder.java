/*
 * Caches one list row's child views and its in-flight image request, for use by ArticleListAdapter
 * and TitleLineCheckTask.
 */
package com.seldero.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

final class ArticleViewHolder {
	ImageView image;
	ImageLoader.ImageContainer imageRequest;
	TextView title;
	TextView remark;
	TextView source;
	TextView pubTime;
}

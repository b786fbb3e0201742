/*
 * Holds a row's image and text views plus its pending Volley image container, the same shape as
 * ArticleViewHolder.
 */
package com.seldero.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

final class ArticleSearchViewHolder {
	ImageView image;
	ImageLoader.ImageContainer imageRequest;
	TextView title;
	TextView remark;
	TextView source;
	TextView pubTime;

}

/*
 * Opens ArticleActivity for the card row it was built for and passes that row's article id as the
 * ARTICLES extra. The id is looked up by the stored position when the tap happens, not when the
 * row is bound.
 */
package com.seldero.adapter;

import android.content.Intent;
import android.view.View;

import com.seldero.activity.ArticleActivity;

final class CardArticleClickListener implements View.OnClickListener{
	final CardListAdapter adapter;
	private final int position;
	CardArticleClickListener(CardListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Intent intent=new Intent();
		intent.setClass(adapter.mContext, ArticleActivity.class);
		intent.putExtra("ARTICLES",(String) adapter.cards.getArticleId().get(position));
		adapter.mContext.startActivity(intent);
	}
}

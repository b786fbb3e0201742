/*
 * Item click listener for the list owned by the activity of a SpecialColumnHandler. It turns the
 * tapped list position into an index in activity.articles and asks the article adapter to mark
 * that index read. It then starts ArticleActivity with that article's id under the ARTICLES extra.
 * All activity access goes through handler.activity.
 */
package com.seldero.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seldero.bean.Article;

/**
 * Opens the tapped article and marks it read.
 */
final class SpecialColumnArticleClickListener
  implements AdapterView.OnItemClickListener
{
  SpecialColumnArticleClickListener(SpecialColumnHandler specialcolumnhandler)
  {
    this.handler = specialcolumnhandler;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // List positions include header rows: with one header, position 1 is article 0.
    int pos = position - this.handler.activity.listView.getHeaderViewsCount();
    // The read state changes before the article opens.
    this.handler.activity.articleAdapter.changeReadState(pos);
    Intent intent = new Intent(this.handler.activity.context, ArticleActivity.class);
    // The same pos indexes both articleAdapter and articles, so both are read in one order here.
    intent.putExtra("ARTICLES", ((Article)this.handler.activity.articles.get(pos)).getId());
    this.handler.activity.context.startActivity(intent);
  }

  final SpecialColumnHandler handler;
}

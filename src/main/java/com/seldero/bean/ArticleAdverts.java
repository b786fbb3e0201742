/*
 * Wraps a list of ArticleAdBean for the article detail carousel; the list starts empty, not null.
 */
package com.seldero.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情轮播图片组
 *
 */

public class ArticleAdverts implements Serializable {

	private List<ArticleAdBean> adverts = new ArrayList<ArticleAdBean>();

	public List<ArticleAdBean> getArticleAdverts() {
		return adverts;
	}

	/**
	 * Keeps the caller's list itself, so later changes to it show through the getter; null is
	 * stored too.
	 */
	public void setArticleAdverts(List<ArticleAdBean> adverts) {
		this.adverts = adverts;
	}

}

/*
 * Serializable holder whose article list starts empty rather than null and is returned directly,
 * not copied.
 */
package com.seldero.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 文章列表
 */
public class Articles implements Serializable {
	private ArrayList<Article> articleList = new ArrayList<Article>();
	public ArrayList<Article> getArticleList() {
		return articleList;
	}
}
